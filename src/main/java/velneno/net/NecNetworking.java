/*
 * Registers the mod's payload types and the server handler for config updates sent by clients, and
 * pushes config snapshots and screen-open requests to players. An update runs as a task on the
 * server: the sender is checked with VelneNo.canEdit, then the JSON is parsed, applied through
 * NecConfig and saved. After that the DAOT values and the new snapshot go to every online player.
 * The open-screen and open-studio helpers send a SyncPayload first and the open request second, so
 * the client has current values when it is asked to open the screen.
 */
package velneno.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import daot.network.ModNetworking;

import velneno.VelneNo;
import velneno.config.Nec;
import velneno.config.NecConfig;
import velneno.content.OcContentSync;
import velneno.preset.OcPresetNet;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class NecNetworking {
  private NecNetworking() {}

  public static void registerServer() {
    // The content and preset networking register first; the four payload types and the update
    // receiver follow.
    OcContentSync.register();
    OcPresetNet.register();
    PayloadTypeRegistry.playS2C().register(SyncPayload.ID, SyncPayload.CODEC);
    PayloadTypeRegistry.playS2C().register(OpenPayload.ID, OpenPayload.CODEC);
    PayloadTypeRegistry.playS2C().register(StudioPayload.ID, StudioPayload.CODEC);
    PayloadTypeRegistry.playC2S().register(UpdatePayload.ID, UpdatePayload.CODEC);
    ServerPlayNetworking.registerGlobalReceiver(UpdatePayload.ID, (payload, context) -> {
      class_3222 player = context.player();
      // Every check and config change below runs inside the task passed to the server's execute,
      // in the order shown.
      context.server().execute(() -> {
        if (!VelneNo.canEdit(player)) {
          // When this check is false, a sender without edit rights gets no reply at all: no
          // message, no kick and no resync.
          if (!Nec.b("protect.rejectIllegalUpdates")) return;
          player.method_43496(class_2561.method_43470("You need OP to change daot-overlyconfigured."));
          // A kick also needs its own check; the chat message above goes out either way.
          if (Nec.b("protect.kickIllegalUpdates"))
            player.field_13987.method_52396(class_2561.method_43470("Illegal DAOT OC config packet."));
          // Sends back the unchanged server snapshot with canEdit false, so the client gets the
          // server's values in place of its rejected edit.
          sendSync(player, false);
          return;
        }
        try {
          // getAsJsonObject throws if the text is not a JSON object, and so can applyNetwork; the
          // catch then only logs, so nothing is saved or broadcast.
          JsonObject json = JsonParser.parseString(payload.json()).getAsJsonObject();
          NecConfig.applyNetwork(json);
          NecConfig.save();
          if (Nec.b("protect.logConfigEdits"))
            VelneNo.LOGGER.info("{} saved {}", player.method_7334().getName(), "daot-overlyconfigured");
          // The DAOT values are re-sent before the snapshot, and both go to all players rather
          // than only the sender.
          resyncDaot(context.server());
          broadcastSync(context.server());
        } catch (Exception e) {
          VelneNo.LOGGER.error(
              "Failed to apply config update from {}", player.method_7334().getName(), e);
        }
      });
    });
  }

  public static void sendSync(class_3222 player, boolean canEdit) {
    // canEdit is sent exactly as the caller passes it; broadcastSync works it out per player with
    // VelneNo.canEdit.
    ServerPlayNetworking.send(
        player, new SyncPayload(NecConfig.snapshotNetwork().toString(), canEdit));
  }

  /** Syncs the config, then asks the client to open the config screen. */
  public static void sendOpenScreen(class_3222 player, boolean canEdit) {
    sendSync(player, canEdit);
    ServerPlayNetworking.send(player, new OpenPayload(canEdit));
  }

  /** Syncs the config, then asks the client to open the studio. */
  public static void sendOpenStudio(class_3222 player, boolean canEdit) {
    sendSync(player, canEdit);
    ServerPlayNetworking.send(player, new StudioPayload(canEdit));
  }

  public static void broadcastSync(MinecraftServer server) {
    for (class_3222 player : server.method_3760().method_14571())
      sendSync(player, VelneNo.canEdit(player));
  }

  /**
   * Re-sends the DAOT values to every player. Each category is wrapped on its own, so one failing
   * can never stop the others from being sent.
   */
  public static void resyncDaot(MinecraftServer server) {
    resync("ODM config", () -> {
      for (class_3222 player : server.method_3760().method_14571())
        ModNetworking.sendConfigToPlayer(player);
    });
    resync("allowODM", () -> ModNetworking.broadcastAllowODM(server));
    resync("realisticODM", () -> ModNetworking.broadcastRealisticODM(server));
    resync("grassODM", () -> ModNetworking.broadcastGrassODM(server));
    resync("chargedODMAttacks", () -> ModNetworking.broadcastChargedODMAttacks(server));
    resync("allowShifting", () -> ModNetworking.broadcastAllowShifting(server));
    resync("allowThunderSpears", () -> ModNetworking.broadcastAllowThunderSpears(server));
    resync("weatherAffectsODM", () -> ModNetworking.broadcastWeatherAffectsODM(server));
    resync("kineticODMdamage", () -> ModNetworking.broadcastKineticOdmDamage(server));
    resync("realisticResourceUse", () -> ModNetworking.broadcastRealisticResourceUse(server));
  }

  /**
   * Catches Throwable, so an Error is caught too; only t.toString() is logged, with no stack
   * trace.
   */
  private static void resync(String what, Runnable action) {
    try {
      action.run();
    } catch (Throwable t) {
      VelneNo.LOGGER.warn("Could not re-send DAOT {}: {}", what, t.toString());
    }
  }

  /**
   * Carries the network config snapshot as JSON text, plus whether the receiving player may edit
   * it.
   */
  public record SyncPayload(String json, boolean canEdit) implements class_8710 {
    public static final class_8710.class_9154<SyncPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("velneno", "sync"));
    public static final class_9139<class_2540, SyncPayload> CODEC =
        class_9139.method_56437(
            (buf, value) -> {
              // The same 1_000_000 limit is given to the write and the read, and the string goes
              // before the boolean, matching the decoder's read order.
              buf.method_10788(value.json, 1_000_000);
              buf.method_52964(value.canEdit);
            },
            buf -> new SyncPayload(buf.method_10800(1_000_000), buf.readBoolean()));

    @Override
    public class_8710.class_9154<SyncPayload> method_56479() {
      return ID;
    }
  }

  /**
   * Carries only the edit flag; the config itself travels in the SyncPayload sent just before
   * this.
   */
  public record OpenPayload(boolean canEdit) implements class_8710 {
    public static final class_8710.class_9154<OpenPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("velneno", "open"));
    public static final class_9139<class_2540, OpenPayload> CODEC =
        class_9139.method_56437(
            (buf, value) -> buf.method_52964(value.canEdit),
            buf -> new OpenPayload(buf.readBoolean()));

    @Override
    public class_8710.class_9154<OpenPayload> method_56479() {
      return ID;
    }
  }

  public record StudioPayload(boolean canEdit) implements class_8710 {
    public static final class_8710.class_9154<StudioPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("velneno", "studio"));
    public static final class_9139<class_2540, StudioPayload> CODEC =
        class_9139.method_56437(
            (buf, value) -> buf.method_52964(value.canEdit),
            buf -> new StudioPayload(buf.readBoolean()));

    @Override
    public class_8710.class_9154<StudioPayload> method_56479() {
      return ID;
    }
  }

  /**
   * Sent by the client; the receiver in registerServer applies its JSON only after the permission
   * check.
   */
  public record UpdatePayload(String json) implements class_8710 {
    public static final class_8710.class_9154<UpdatePayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("velneno", "update"));
    public static final class_9139<class_2540, UpdatePayload> CODEC =
        class_9139.method_56437(
            (buf, value) -> buf.method_10788(value.json, 1_000_000),
            buf -> new UpdatePayload(buf.method_10800(1_000_000)));

    @Override
    public class_8710.class_9154<UpdatePayload> method_56479() {
      return ID;
    }
  }
}
