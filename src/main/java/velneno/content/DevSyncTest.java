/*
 * Runs a scripted client-side self test as a state machine that moves forward once per client
 * tick. The static step picks the current stage, ticks counts ticks since that stage began, and
 * failures counts every fail call. The operator run covers content upload and restore (steps 0-3),
 * then preset requests and replies (10-30), gameplay settings (40-47) and the transformation
 * checks (50-54). It then returns to steps 4-5 to leave the server and check the cleanup. The
 * non-operator run only checks that an upload, a delete and a preset save change nothing. Both
 * runs end by logging the failure count and calling method_1592.
 */
package velneno.content;

import com.zigythebird.playeranim.animation.PlayerAnimationController;
import com.zigythebird.playeranim.api.PlayerAnimationAccess;
import com.zigythebird.playeranimcore.animation.layered.IAnimation;
import com.zigythebird.playeranimcore.animation.layered.modifier.AbstractModifier;

import daot.AttackTitanEntity;
import daot.DannysAot;
import daot.network.TitanAbilityPayload;
import daot.network.TitanShiftPayload;

import velneno.VelneNo;
import velneno.config.Nec;
import velneno.net.NecNetworking;
import velneno.preset.OcPresetClient;
import velneno.preset.OcPresetDiff;
import velneno.preset.OcPresetNet;
import velneno.preset.OcPresets;
import velneno.shifter.OcTransformAnim;
import velneno.shifter.client.OcBitePace;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1576;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_5134;
import net.minecraft.class_5498;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * Self test for the content sync, presets and gameplay settings, run with -Dvelneno.syncTest=true
 * (or =nonop to check that a player without edit rights changes nothing).
 *
 * 1. Join and wait for the manifest.
 * 2. Upload a texture and a schematic.
 * 3. Check both are listed and the texture loads from the server pack.
 * 4. Delete them again: the server restores the originals.
 * 5. Run the preset, gameplay and transformation checks.
 * 6. Leave the server and check the server pack is gone again.
 */
@Environment(EnvType.CLIENT)
public final class DevSyncTest {

    /**
     * Path of the replaced texture as the server lists it; TEXTURE_ID names the same file as a
     * resource id so the client can ask which pack serves it.
     */
    private static final String TEXTURE_PATH = "assets/dannys-aot/textures/item/anti_titan_heavy_ammo.png";
    private static final class_2960 TEXTURE_ID = class_2960.method_60655(
            "dannys-aot", "textures/item/anti_titan_heavy_ammo.png");
    /**
     * Uploaded as a schematic. Like the texture, it must appear in the remote view after the
     * upload and be gone after the delete.
     */
    private static final String STRUCTURE_PATH = "data/dannys-aot/structure/docks1.nbt";
    /**
     * The source name servedBy returns when a resource comes from the synced server pack; every
     * "served by the server pack" check compares against it.
     */
    private static final String SERVER_PACK = "file/velneno-server";

    /**
     * Current stage of whichever tick handler is registered. 99 is set after an exception because
     * no branch handles it, so later ticks do nothing.
     */
    private static int step;
    /**
     * next() and each direct step jump reset this count, so exact checks such as ticks == 60 fire
     * once per stage.
     */
    private static int ticks;
    /**
     * Counted by fail and printed in each DONE line.
     */
    private static int failures;
    /**
     * Every preset listener callback raises this count; comparing it with seen shows whether a new
     * reply has arrived.
     */
    private static int states;
    /**
     * Snapshot of states taken right after a request is sent; a stage keeps waiting while states
     * still equals it.
     */
    private static int seen;

    private DevSyncTest() {
    }

    /** Registers the test when the velneno.syncTest property is set. */
    public static void registerIfEnabled() {
        // An unset property reads as the empty default, which leaves the test off.
        String mode = System.getProperty("velneno.syncTest", "");
        if (!mode.isEmpty()) {
            // The chat listener is added for any non-empty mode, but tick handlers only for "true"
            // and "nonop". Any other value records chat lines and runs nothing else.
            ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
                // Overlay messages are skipped. Only chat lines containing "turned off" are kept
                // in lastBar, for the disabled-slot check in step 43.
                if (!overlay && message.getString().contains("turned off")) {
                    lastBar = message.getString();
                }
            });
        }
        if (mode.equals("true")) {
            ClientTickEvents.END_CLIENT_TICK.register(DevSyncTest::tick);
        } else if (mode.equals("nonop")) {
            ClientTickEvents.END_CLIENT_TICK.register(DevSyncTest::tickNonOp);
        }
    }

    /**
     * Non-operator run: sends an upload, a delete and a preset save without edit rights, then
     * checks that none of them took effect.
     */
    private static void tickNonOp(class_310 mc) {
        ticks++;
        try {
            switch (step) {
                case 0 -> {
                    // Waits until field_1724 is set and the manifest has produced a remote view;
                    // until then remoteView returns null.
                    if (mc.field_1724 != null && OcContentSync.remoteView() != null) {
                        log("joined as a non-operator; manifest received");
                        next();
                    }
                }
                case 1 -> {
                    // Everything a non-operator sends must be ignored by the server
                    if (ticks > 100 && idle(mc)) {
                        OcContentSyncClient.upload(TEXTURE_PATH, inbox("test_texture.png"));
                        OcContentSyncClient.delete("assets/dannys-aot/sounds/titanshift.ogg");
                        // listen replaces the preset listener and seen takes a snapshot of states,
                        // so any answer to the save below makes the two differ.
                        listen();
                        seen = states;
                        OcPresetClient.request(OcPresetNet.SAVE,
                                "", "Hacked", false);
                        log("sent an upload, a restore and a preset save without edit rights");
                        next();
                    }
                }
                case 2 -> {
                    // Gives the server 200 ticks to act and then checks once; nothing is polled in
                    // between.
                    if (ticks > 200 && idle(mc)) {
                        Set<String> view = OcContentSync.remoteView();
                        String titanshift = servedBy(mc,
                                class_2960.method_60655("dannys-aot", "sounds/titanshift.ogg"), null);
                        // No reply and no stored file both count as ignored. Compare "Sync Preset"
                        // stored as sync-preset.velneno in the operator run.
                        if (states == seen && !Files.exists(serverPresets().resolve("hacked.velneno"))) {
                            log("OK the server ignored the preset save and did not answer");
                        } else {
                            fail("non-operator preset save: answered=" + (states != seen) + " message=" + lastMessage);
                        }
                        // Unchanged means the texture was never listed and the titanshift.ogg
                        // replacement is still listed and still served by the server pack.
                        if (!view.contains(TEXTURE_PATH)
                                && view.contains("assets/dannys-aot/sounds/titanshift.ogg")
                                && SERVER_PACK.equals(titanshift)) {
                            log("OK the server ignored both; nothing changed");
                        } else {
                            fail("non-operator changed content: texture listed=" + view.contains(TEXTURE_PATH)
                                    + " titanshift from " + titanshift);
                        }
                        log("DONE with " + failures + " failure(s)");
                        next();
                        // Logging DONE and calling method_1592 ends the run. next() moves to step
                        // 3, which the default branch ignores.
                        mc.method_1592();
                    }
                }
                default -> {
                }
            }
        } catch (Exception exception) {
            fail("exception " + exception);
            log("DONE with " + failures + " failure(s)");
            step = 99;
            mc.method_1592();
        }
    }

    /**
     * Test input files are read from config/velneno/content/inbox under the game directory and
     * must be placed there before the run.
     */
    private static Path inbox(String file) {
        return FabricLoader.getInstance().getGameDir().resolve("config/velneno/content/inbox").resolve(file);
    }

    /**
     * True when method_18506 returns null. Stages wait for this before sending requests or taking
     * readings.
     */
    private static boolean idle(class_310 mc) {
        return mc.method_18506() == null;
    }

    /**
     * Operator run. Steps 0-5 are handled here. The default branch passes steps 10-39 to
     * presetStep and 40-59 to gameplayStep, which passes 50 and above on to transformStep.
     */
    private static void tick(class_310 mc) {
        ticks++;
        try {
            switch (step) {
                case 0 -> {
                    if (mc.field_1724 != null && OcContentSync.remoteView() != null) {
                        log("joined; manifest received");
                        next();
                    }
                }
                case 1 -> {
                    if (ticks > 100 && idle(mc)) {
                        checkExistingServerFiles(mc);
                        Path texture = inbox("test_texture.png");
                        Path structure = inbox("test_structure.nbt");
                        // validateFormat runs before the upload, so a malformed inbox file shows
                        // up as an exception, which is counted as one failure.
                        OcAssetCatalog.validateFormat(OcAssetKind.TEXTURE, texture);
                        OcAssetCatalog.validateFormat(OcAssetKind.SCHEMATIC, structure);
                        OcContentSyncClient.upload(TEXTURE_PATH, texture);
                        OcContentSyncClient.upload(STRUCTURE_PATH, structure);
                        log("uploaded " + TEXTURE_PATH + " and " + STRUCTURE_PATH);
                        next();
                    }
                }
                // Polls every tick until both paths are listed and the texture bytes read back
                // through the resource manager equal the inbox file.
                case 2 -> {
                    Set<String> view = OcContentSync.remoteView();
                    // Read again on each tick because servedBy compares full contents. A pack
                    // serving other bytes yields MISMATCH(...), and the stage keeps waiting.
                    byte[] expected = Files.readAllBytes(inbox("test_texture.png"));
                    if (idle(mc)
                            && view.contains(TEXTURE_PATH)
                            && view.contains(STRUCTURE_PATH)
                            && SERVER_PACK.equals(servedBy(mc, TEXTURE_ID, expected))) {
                        log("OK both uploads reached the server; the texture came back and is served by the server pack");
                        // delete them so the server restores the originals
                        OcContentSyncClient.delete(TEXTURE_PATH);
                        OcContentSyncClient.delete(STRUCTURE_PATH);
                        next();
                    } else if (ticks > 600) {
                        fail("uploads did not come back within 30s; texture listed=" + view.contains(TEXTURE_PATH)
                                + " structure listed=" + view.contains(STRUCTURE_PATH)
                                + " texture from " + servedBy(mc, TEXTURE_ID, expected));
                        OcContentSyncClient.delete(TEXTURE_PATH);
                        OcContentSyncClient.delete(STRUCTURE_PATH);
                        next();
                    }
                }
                case 3 -> {
                    Set<String> view = OcContentSync.remoteView();
                    String source = servedBy(mc, TEXTURE_ID, null);
                    // Restored means neither path is listed and the texture comes from a source
                    // other than the server pack. A source starting with "<" is "<missing>", which
                    // also fails.
                    if (idle(mc) && !view.contains(TEXTURE_PATH) && !view.contains(STRUCTURE_PATH)
                            && !SERVER_PACK.equals(source) && !source.startsWith("<")) {
                        log("OK restore reached the server; the original texture is back (from " + source + ")");
                        // Jumps to the preset flow instead of calling next(). Step 4 is reached
                        // later, through step 54's cleanup or a preset timeout.
                        step = 10;
                        ticks = 0;
                    } else if (ticks > 600) {
                        fail("restore not applied within 30s; texture from " + source);
                        // On timeout next() lands on step 4, so the preset, gameplay and transform
                        // stages are all skipped.
                        next();
                    }
                }
                case 4 -> {
                    // Leave the server
                    if (mc.field_1687 != null) {
                        // Done in a single tick: method_8525 on field_1687 if it is set, then
                        // method_18099, then the final check stage.
                        mc.field_1687.method_8525();
                    }
                    mc.method_18099();
                    next();
                }
                case 5 -> {
                    // Waits until field_1724 is null, 100 ticks have passed and idle holds.
                    if (mc.field_1724 == null && ticks > 100 && idle(mc)) {
                        boolean packGone = !Files.exists(OcContentSyncClient.serverPackDir());
                        String titanshift = servedBy(mc,
                                class_2960.method_60655("dannys-aot", "sounds/titanshift.ogg"), null);
                        // All three must hold: the server pack directory is deleted,
                        // titanshift.ogg no longer comes from it, and the remote view is back to
                        // null.
                        if (packGone && !SERVER_PACK.equals(titanshift) && OcContentSync.remoteView() == null) {
                            log("OK after leaving, the server pack is gone (titanshift.ogg now from " + titanshift + ")");
                        } else {
                            fail("after leaving: packGone=" + packGone + " titanshift from " + titanshift);
                        }
                        log("DONE with " + failures + " failure(s)");
                        next();
                        mc.method_1592();
                    }
                }
                default -> {
                    // Steps 10-39 go to presetStep and 40-59 to gameplayStep; any other value,
                    // such as 99, does nothing.
                    if (step >= 10 && step < 40) presetStep();
                    else if (step >= 40 && step < 60) gameplayStep(mc);
                }
            }
        } catch (Exception exception) {
            fail("exception " + exception);
            log("DONE with " + failures + " failure(s)");
            step = 99;
            mc.method_1592();
        }
    }

    /** Checks the server's pre-seeded replacements: unusable files are not listed, the rest is served by the server pack. */
    private static void checkExistingServerFiles(class_310 mc) throws Exception {
        // Called once from step 1 before any upload, so the view holds only the replacements the
        // server already had.
        Set<String> view = OcContentSync.remoteView();
        log("server lists " + view.size() + " replaced file(s): " + view);
        if (view.isEmpty()) {
            fail("expected the server's pre-seeded replacements in the manifest");
        }
        // These two paths are expected to be rejected by the server as unusable, so they must be
        // left out of the manifest.
        for (String junk : new String[]{"assets/dannys-aot/sounds/bladeswing.ogg",
                "data/dannys-aot/structure/house1.nbt"}) {
            if (view.contains(junk)) {
                fail("the server sent an unusable file: " + junk);
            } else {
                log("OK unusable " + junk + " was not sent");
            }
        }
        // Only paths starting with "assets/" are checked against the client resource manager; all
        // other paths are skipped.
        for (String path : view) {
            if (!path.startsWith("assets/")) {
                continue;
            }
            // Splits "assets/<namespace>/<path>" at the first slash after the prefix. For example,
            // assets/ns/sounds/x.ogg becomes the id ns:sounds/x.ogg.
            String rest = path.substring("assets/".length());
            int slash = rest.indexOf('/');
            class_2960 id = class_2960.method_60655(rest.substring(0, slash), rest.substring(slash + 1));
            String source = servedBy(mc, id, null);
            if (SERVER_PACK.equals(source)) {
                log("OK " + id + " downloaded and served by the server pack");
            } else {
                fail(id + " served by " + source + " instead of the server pack");
            }
        }
    }

    /**
     * Returns "<missing>" when no pack provides id. Returns "MISMATCH(<source>)" when expected is
     * given and the bytes differ. Otherwise returns the source name from method_14480, which
     * callers compare with SERVER_PACK.
     */
    private static String servedBy(class_310 mc, class_2960 id, byte[] expected) throws Exception {
        var resource = mc.method_1478().method_14486(id);
        if (resource.isEmpty()) {
            return "<missing>";
        }
        if (expected != null) {
            // try-with-resources closes the stream even when the mismatch branch returns early.
            try (var in = resource.get().method_14482()) {
                if (!Arrays.equals(in.readAllBytes(), expected)) {
                    return "MISMATCH(" + resource.get().method_14480() + ")";
                }
            }
        }
        return resource.get().method_14480();
    }

    // preset flow

    private static String lastMessage = "";
    /**
     * This field and the three below hold the latest values delivered by the preset listener; each
     * step reads them right after states changes.
     */
    private static boolean lastError;
    private static java.util.List<OcPresets.Info> lastList = java.util.List.of();
    private static Path lastExport;
    private static byte[] lastPreview;

    /**
     * Installs a listener that copies each callback into the last* fields and raises states. It
     * replaces any listener set before.
     */
    private static void listen() {
        OcPresetClient.setListener(new OcPresetClient.Listener() {
            @Override
            public void onState(String message, boolean error, java.util.List<OcPresets.Info> list) {
                lastMessage = message;
                lastError = error;
                // A null list keeps the previous one, so hasPreset checks the most recent list
                // actually received.
                if (list != null) {
                    lastList = list;
                }
                states++;
            }

            @Override
            public void onExported(Path path) {
                lastExport = path;
                states++;
            }

            @Override
            public void onPreview(String name, byte[] bytes) {
                lastPreview = bytes;
                states++;
            }
        });
    }

    private static Path serverPresets() {
        // The server is expected in a directory named server next to the client game dir, e.g.
        // run/client gives run/server/config/velneno/presets.
        return FabricLoader.getInstance().getGameDir().toAbsolutePath().normalize()
                .resolveSibling("server").resolve("config/velneno/presets");
    }

    private static boolean hasPreset(String name) {
        // Compares display names exactly against the last list received.
        return lastList.stream().anyMatch(info -> info.name().equals(name));
    }

    /**
     * Each call handles one tick. Step 10 sends the first save. Steps 11-19 each wait for a fresh
     * callback, check the reply to the previous step's request, send the next request and advance.
     * Step 30 only waits.
     */
    private static void presetStep() throws Exception {
        // Step 30 gives the chat commands sent in step 19 time to reach the server; after 40 ticks
        // the gameplay steps begin at 40.
        if (step == 30) {
            if (ticks > 40) {
                step = 40;
                ticks = 0;
            }
            return;
        }
        if (step == 10) {
            listen();
            seen = states;
            OcPresetClient.request(OcPresetNet.SAVE, "", "Sync Preset", false);
            step++;
            ticks = 0;
            return;
        }
        // No new callback yet: keep waiting. After 200 ticks (10s) the failure is recorded and the
        // run jumps to step 4, skipping the gameplay and transform checks.
        if (states == seen) {
            if (ticks > 200) {
                fail("preset step " + step + " got no answer within 10s");
                step = 4;
                ticks = 0;
            }
            return;
        }
        // Marks this callback as used, so the next step waits for a new one.
        seen = states;
        switch (step) {
            case 11 -> { // Save
                // A save counts only with no error, the name in the returned list, and
                // sync-preset.velneno stored on the server.
                expectPreset(!lastError && hasPreset("Sync Preset")
                        && Files.exists(serverPresets().resolve("sync-preset.velneno")),
                        "preset saved on the server: " + lastMessage);
                // Sends the identical unconfirmed save again, so step 12 can check that it is
                // refused.
                OcPresetClient.request(OcPresetNet.SAVE, "", "Sync Preset", false);
            }
            case 12 -> { // asks before overwriting
                expectPreset(lastError && lastMessage.contains("already exists"),
                        "saving over it without confirming is refused: " + lastMessage);
                // The preview is requested by the id sync-preset, not by the display name used
                // when saving.
                OcPresetClient.request(OcPresetNet.PREVIEW, "sync-preset", "", false);
            }
            case 13 -> { // preview comes from the server
                boolean ok = false;
                if (lastPreview != null) {
                    java.util.List<OcPresetDiff.Change> changes = OcPresetDiff.diff(
                            OcPresets.target(lastPreview, "sync-preset").values());
                    // An empty diff means the stored preset equals the live settings, which have
                    // not changed since the save in step 10.
                    ok = changes.isEmpty();
                    log("preview of the server preset lists " + changes.size() + " change(s)");
                }
                expectPreset(ok, "preview arrived from the server and matches the current settings");
                // The export reply arrives through onExported, which sets lastExport for step 14.
                OcPresetClient.request(OcPresetNet.EXPORT, "sync-preset", "", false);
            }
            case 14 -> { // export downloads a file
                // The export keeps the display name as its file name, unlike the server copy
                // sync-preset.velneno.
                expectPreset(lastExport != null && Files.exists(lastExport)
                        && lastExport.getFileName().toString().equals("Sync Preset.velneno"),
                        "export downloaded to " + lastExport);
                // import it back under another name
                OcPresetClient.importFile(lastExport, "Sync Import", false);
            }
            case 15 -> { // import uploads it to the server
                expectPreset(!lastError && hasPreset("Sync Import")
                        && Files.exists(serverPresets().resolve("sync-import.velneno")),
                        "import uploaded and stored on the server: " + lastMessage);
                // Loads the imported copy, so the backup made before the load holds the settings
                // that were live until then.
                OcPresetClient.request(OcPresetNet.LOAD, "sync-import", "", false);
            }
            case 16 -> { // load backs up first
                // The load must succeed and its message must say the settings were backed up.
                expectPreset(!lastError && lastMessage.startsWith("Loaded") && lastMessage.contains("backed up"),
                        "load on the server: " + lastMessage);
                // The backup is found by its backup flag; the next check expects its name to
                // mention "Sync Import".
                java.util.Optional<OcPresets.Info> backup =
                        lastList.stream().filter(OcPresets.Info::backup).findFirst();
                expectPreset(backup.isPresent() && backup.get().name().contains("Sync Import"),
                        "the server made a backup: " + backup.map(OcPresets.Info::name).orElse("none"));
                // "missing" is sent when no backup was found, so a request still goes out and step
                // 17 still gets a reply to check.
                OcPresetClient.request(OcPresetNet.DELETE,
                        backup.map(OcPresets.Info::id).orElse("missing"), "", false);
            }
            case 17 -> { // the backup can be deleted
                expectPreset(!lastError, "delete the backup: " + lastMessage);
                // Deletes by id, the same slug the server stored the file under.
                OcPresetClient.request(OcPresetNet.DELETE, "sync-preset", "", false);
            }
            case 18 -> {
                expectPreset(!lastError, "delete Sync Preset: " + lastMessage);
                OcPresetClient.request(OcPresetNet.DELETE, "sync-import", "", false);
            }
            case 19 -> {
                // After both deletes only built-in presets and backups may remain; any other entry
                // fails the check.
                expectPreset(!lastError && lastList.stream().noneMatch(i -> !i.builtIn() && !i.backup()),
                        "delete Sync Import; no saved presets left");
                if (lastExport != null) {
                    // The exported file sits on the client, so the test removes it here.
                    Files.deleteIfExists(lastExport);
                }
                // Removes the listener so late replies no longer change states.
                OcPresetClient.setListener(null);
                // the preset commands are only sent, their replies are not checked
                var connection = class_310.method_1551().method_1562();
                for (String command : new String[]{
                        "preset save Cmd Test", "preset save Cmd Test", "preset overwrite Cmd Test",
                        "preset load Base DAOT", "preset list", "preset delete Cmd Test", "preset load Nope"}) {
                    connection.method_45730("daotoverconfigured " + command);
                }
                log("sent the preset commands");
                // commands are not waited for, give the server time before the gameplay steps
                step = 30;
                ticks = 0;
                return;
            }
            default -> {
            }
        }
        // Reached by steps 11-18; each moves on by one and restarts the tick count used for the
        // reply timeout.
        step++;
        ticks = 0;
    }

    /**
     * Shared OK/FAIL logger, also used by every gameplay and transform check.
     */
    private static void expectPreset(boolean ok, String what) {
        if (ok) {
            log("OK " + what);
        } else {
            fail(what);
        }
    }

    // gameplay limits, abilities and titan stats

    private static void config(String json) {
        // Callers pass only the keys they change; step 43, for example, sends damageTakenMult on
        // its own.
        ClientPlayNetworking.send(new NecNetworking.UpdatePayload(json));
    }

    private static void command(class_310 mc, String command) {
        // Each caller passes the command text without a leading slash.
        mc.method_1562().method_45730(command);
    }

    /** Last chat message saying an ability is turned off. */
    private static String lastBar = "";
    /** Titan health between damage checks. */
    private static float health;
    /** Height the player and the test husk stand at in the transformation test. */
    private static final int SKY_Y = 290;
    /** Ticks the titan stayed locked in its transformation; -1 once the second shift is up. */
    private static int transformingTicks;

    /**
     * Reads the private field_2018 of class_329 from field_1705 through reflection. Any reflection
     * error becomes "<unreadable: ...>" text, so failure messages can still print.
     */
    private static String actionBar(class_310 mc) {
        try {
            Field field = class_329.class.getDeclaredField("field_2018");
            field.setAccessible(true);
            Object message = field.get(mc.field_1705);
            return message == null ? "" : ((class_2561) message).getString();
        } catch (Exception exception) {
            return "<unreadable: " + exception + ">";
        }
    }

    private static class_1309 summonedTitan(class_310 mc) {
        // Searches a box grown by 96 blocks around field_1724's box and returns the first
        // DannysAot.TITAN found there, or null.
        class_238 box = mc.field_1724.method_5829().method_1014(96.0);
        return mc.field_1687.method_8390(class_1309.class, box,
                entity -> entity.method_5864() == DannysAot.TITAN).stream().findFirst().orElse(null);
    }

    private static double speedModifier(class_1309 titan) {
        // Returns 0.0 when the attribute or the velneno:pure_speed modifier is missing, so step 47
        // can test for removal with == 0.0.
        class_1324 attribute = titan.method_5996(class_5134.field_23719);
        class_1322 modifier = attribute == null ? null
                : attribute.method_6199(class_2960.method_60655("velneno", "pure_speed"));
        return modifier == null ? 0.0 : modifier.comp_2449();
    }

    /**
     * Stages space their actions by exact tick values, which works because ticks rises by one per
     * call. Failures in steps 42 and 43 jump to step 46, so the settings are still reset.
     */
    private static void gameplayStep(class_310 mc) {
        switch (step) {
            case 40 -> { // setup: one shift per hour, Attack slot 1 off, pure speed x2
                // Resets SyncTester's shift count before the limit is enabled, so earlier shifts
                // do not use up the single allowed one.
                command(mc, "daotoverconfigured shiftlimit reset SyncTester");
                // maxShifts 1 in a 60-minute window with no cooldown should let the first shift
                // through and refuse the second. bypassCreative false keeps creative mode under
                // the limit. damageTakenMult 0 prepares the first damage check.
                config("{\"shiftlimit.enabled\":true,\"shiftlimit.bypassCreative\":false,"
                        + "\"shiftlimit.attack.maxShifts\":1,\"shiftlimit.attack.windowMinutes\":60,"
                        + "\"shiftlimit.attack.cooldownSeconds\":0,"
                        + "\"abilities.attack.slot1\":false,"
                        + "\"purestats.pure.speedMult\":2.0,\"tune.attack.damageTakenMult\":0.0}");
                command(mc, "gamemode creative SyncTester");
                command(mc, "spreadplayers 0 0 0 1 false SyncTester");
                command(mc, "daot bloodline set SyncTester eldian");
                command(mc, "daot shifter set SyncTester attack");
                // This NoAI titan, 40 blocks away, is the one summonedTitan finds for the speed
                // modifier checks in steps 41 and 47.
                command(mc, "summon dannys-aot:titan ~40 ~ ~ {NoAI:1b}");
                log("gameplay: limit 1 Attack Titan shift per hour, Attack slot 1 off, pure titan speed x2");
                next();
            }
            case 41 -> { // the speed modifier is on the titan
                // By tick 60 the settings and the summon have had time to apply; a missing titan
                // logs an amount of -1.0.
                if (ticks == 60) {
                    class_1309 titan = summonedTitan(mc);
                    double amount = titan == null ? -1.0 : speedModifier(titan);
                    // The check expects a modifier amount of 1.0 for the speedMult setting of 2.0.
                    expectPreset(titan != null && Math.abs(amount - 1.0) < 1e-6,
                            "pure titan got the x2 speed modifier (amount " + amount + ")");
                    // Stamina is filled 20 ticks before shift is pressed at tick 80.
                    command(mc, "daot shifter stamina fill SyncTester");
                } else if (ticks == 80) {
                    ClientPlayNetworking.send(new TitanShiftPayload());
                    log("gameplay: pressed shift");
                    next();
                }
            }
            case 42 -> { // first shift works
                class_1297 vehicle = mc.field_1724.method_5854();
                if (vehicle != null) {
                    // Compares the vehicle's simple class name with "AttackTitanEntity".
                    expectPreset(vehicle.getClass().getSimpleName().equals("AttackTitanEntity"),
                            "first shift worked: riding " + vehicle.getClass().getSimpleName());
                    next();
                } else if (ticks > 400) {
                    fail("first shift did not happen within 20s; action bar: " + actionBar(mc));
                    step = 46;
                    ticks = 0;
                }
            }
            case 43 -> { // Damage Taken multiplier
                class_1309 titan = (class_1309) mc.field_1724.method_5854();
                // Losing the vehicle at or before tick 130 is a failure and jumps to cleanup.
                if (titan == null && ticks <= 130) {
                    fail("lost the titan during the damage checks");
                    step = 46;
                    ticks = 0;
                } else if (ticks == 20) {
                    // Health is sampled 30 ticks before each reading, so the command's hit has had
                    // time to land.
                    health = titan.method_6032();
                    command(mc, "damage @e[type=dannys-aot:attack_titan,limit=1,sort=nearest] 20");
                } else if (ticks == 50) {
                    // With multiplier 0, a 20-point hit must leave health within 0.5 of the
                    // sample.
                    expectPreset(titan.method_6032() >= health - 0.5f,
                            "Damage Taken x0: a 20 damage hit did nothing (" + health + " -> " + titan.method_6032() + ")");
                    config("{\"tune.attack.damageTakenMult\":2.0}");
                } else if (ticks == 80) {
                    health = titan.method_6032();
                    command(mc, "damage @e[type=dannys-aot:attack_titan,limit=1,sort=nearest] 10");
                } else if (ticks == 110) {
                    // With multiplier 2, a 10-point hit should cost about 20; the check accepts
                    // anything between 15 and 25.
                    float lost = health - titan.method_6032();
                    expectPreset(lost > 15.0f && lost < 25.0f, "Damage Taken x2: a 10 damage hit took " + lost);
                    // slot 1 of Attack Titan is turned off
                    ClientPlayNetworking.send(new TitanAbilityPayload(1));
                } else if (ticks == 130) {
                    // Slot 1 was sent at tick 110. The refusal is caught as a chat line by the
                    // listener in registerIfEnabled.
                    expectPreset(lastBar.contains("Ground Smash is turned off"),
                            "slot 1 refused, told in chat: \"" + lastBar + "\"");
                    // shift back out of the titan
                    ClientPlayNetworking.send(new TitanShiftPayload());
                } else if (ticks == 160) {
                    // field_1832 is set true at tick 160 and false at 200, then a dismount command
                    // follows at 240 if still riding. leaveTitan uses the same sequence.
                    mc.field_1690.field_1832.method_23481(true);
                } else if (ticks == 200) {
                    mc.field_1690.field_1832.method_23481(false);
                } else if (ticks == 240) {
                    // The ride command is sent only when field_1724 is still riding after the
                    // shift payload and the key change.
                    if (mc.field_1724.method_5854() != null) {
                        command(mc, "ride SyncTester dismount");
                    }
                    next();
                }
            }
            case 44 -> { // out of the titan, then shift again
                if (ticks == 40) {
                    // Checked 40 ticks into the stage, before stamina is filled and shift is
                    // pressed again.
                    expectPreset(mc.field_1724.method_5854() == null, "left the titan (vehicle: "
                            + (mc.field_1724.method_5854() == null ? "none" : mc.field_1724.method_5854().getClass().getSimpleName()) + ")");
                    command(mc, "daot shifter stamina fill SyncTester");
                } else if (ticks == 60) {
                    ClientPlayNetworking.send(new TitanShiftPayload());
                    log("gameplay: pressed shift again");
                    next();
                }
            }
            case 45 -> { // limit: refused and told why
                if (ticks == 10) {
                    // Read 10 ticks after the second shift press, while the limit message should
                    // still be in the action bar.
                    String bar = actionBar(mc);
                    expectPreset(bar.contains("Shift limit reached"),
                            "second shift refused: \"" + bar + "\"");
                } else if (ticks == 160) {
                    // 150 ticks later field_1724 must still ride nothing, so the shift was refused
                    // and not just slow to start.
                    expectPreset(mc.field_1724.method_5854() == null, "still in human form after the refused shift");
                    next();
                }
            }
            case 46 -> { // cleanup
                // Turns the limit off again, re-enables slot 1 and puts speedMult and
                // damageTakenMult back to 1.0. This stage is also reached straight from failures
                // in steps 42 and 43.
                config("{\"shiftlimit.enabled\":false,\"shiftlimit.bypassCreative\":true,"
                        + "\"shiftlimit.attack.maxShifts\":0,"
                        + "\"abilities.attack.slot1\":true,"
                        + "\"purestats.pure.speedMult\":1.0,\"tune.attack.damageTakenMult\":1.0}");
                next();
            }
            case 47 -> { // the speed modifier goes away with the setting
                if (ticks == 60) {
                    class_1309 titan = summonedTitan(mc);
                    // The titan summoned in step 40 is still present, so this shows whether the
                    // modifier goes away while the entity lives.
                    expectPreset(titan != null && speedModifier(titan) == 0.0,
                            "speed modifier removed again after the setting went back to 1"
                            + " (titan " + (titan == null ? "missing" : titan.method_5628() + ", amount " + speedModifier(titan))
                            + ", setting " + Nec.d("purestats.pure.speedMult") + ")");
                    // Clears the gameplay state before the transform steps begin at 50, 20 ticks
                    // later.
                    command(mc, "daot shifter remove SyncTester attack");
                    command(mc, "daotoverconfigured shiftlimit reset SyncTester");
                    command(mc, "kill @e[type=dannys-aot:titan]");
                    command(mc, "kill @e[type=dannys-aot:attack_titan]");
                    command(mc, "gamemode survival SyncTester");
                } else if (ticks == 80) {
                    step = 50;
                    ticks = 0;
                }
            }
            // Steps 50 and above are passed on to transformStep.
            default -> transformStep(mc);
        }
    }

    // Attack Titan transformation: shift windup, transform lock and shift animation speed.
    // The defaults are Danny's AoT: 61 and 80 ticks.

    private static float biteSpeed;
    /**
     * Largest shift animation speed seen while the titan is transforming.
     */
    private static double shiftSpeed;
    /**
     * Ticks counted from the shift press until a titan is seen.
     */
    private static int windupTicks;

    /** Speed of the bite chop the player is playing, or -1 without a bite speed modifier. */
    private static float biteAnimationSpeed(class_310 mc) {
        // Looks up the animation layer registered under the odm id on field_1724.
        IAnimation layer = PlayerAnimationAccess.getPlayerAnimationLayer(mc.field_1724,
                class_2960.method_60655("dannys-aot", "odm"));
        if (layer instanceof PlayerAnimationController controller) {
            for (AbstractModifier modifier : controller.getModifiers()) {
                if (modifier instanceof OcBitePace.BiteSpeed bite) {
                    return bite.speed;
                }
            }
        }
        return -1.0f;
    }

    /** Highest speed of the shift animation playing on the titan, -1 without it. */
    private static double shiftAnimationSpeed(class_1297 titan) {
        // Anything that is not a GeckoLib animatable gives -1.
        if (!(titan instanceof GeoAnimatable animatable)) {
            return -1.0;
        }
        double best = -1.0;
        AnimatableManager<GeoAnimatable> manager = animatable.getAnimatableInstanceCache()
                .getManagerForId(titan.method_5628());
        for (AnimationController<GeoAnimatable> controller : manager.getAnimationControllers().values()) {
            RawAnimation raw = controller.getCurrentRawAnimation();
            // Only controllers whose current animation starts with a stage that OcTransformAnim
            // accepts as a shift animation are counted; the highest speed among them is kept.
            if (raw != null && !raw.getAnimationStages().isEmpty()
                    && OcTransformAnim.isShiftAnimation(raw.getAnimationStages().get(0).animationName())) {
                best = Math.max(best, controller.getAnimationSpeed());
            }
        }
        return best;
    }

    /** The living test husk, 60 blocks from where the player shifts, or null. */
    private static class_1576 husk(class_310 mc) {
        // The box spans x 2040-2080, y SKY_Y-40 to SKY_Y+10 and z -20 to 20, around the husk
        // summoned at x 2060, 60 blocks from the teleport point at x 2000.
        class_238 box = new class_238(2040, SKY_Y - 40, -20, 2080, SKY_Y + 10, 20);
        return mc.field_1687.method_8390(class_1576.class, box,
                entity -> entity.method_5805()).stream().findFirst().orElse(null);
    }

    /** Gets out of the shape the player is riding. */
    private static void leaveTitan(class_310 mc, int tick) {
        // Actions are relative to tick: the shift payload at tick, field_1832 true at +30, false
        // at +70, and a dismount command at +100 if still riding. Callers call it every tick and
        // check the result at 130.
        if (ticks == tick) {
            ClientPlayNetworking.send(new TitanShiftPayload());
        } else if (ticks == tick + 30) {
            mc.field_1690.field_1832.method_23481(true);
        } else if (ticks == tick + 70) {
            mc.field_1690.field_1832.method_23481(false);
        } else if (ticks == tick + 100 && mc.field_1724.method_5854() != null) {
            command(mc, "ride SyncTester dismount");
        }
    }

    /**
     * Runs the shift windup, transform lock and blast radius checks at a distant test cell. Step
     * 54 then resets the settings and sends the run back to step 4.
     */
    private static void transformStep(class_310 mc) {
        switch (step) {
            case 50 -> { // setup: shorter windup and transform lock, normal blast size
                if (ticks == 1) {
                    // switch the camera for the test
                    mc.field_1690.method_31043(class_5498.field_26665);
                    // Values of 40 and 30 ticks replace the defaults of 80 and 61 that step 54
                    // restores, so steps 51 can tell the settings took effect.
                    config("{\"shifter.transformTicks\":40,\"shifter.shiftWindupTicks\":30,"
                            + "\"shifter.transformExplosionRadius\":10.0,\"rules.griefing\":\"off\"}");
                    command(mc, "gamemode creative SyncTester");
                    command(mc, "daot shifter set SyncTester attack");
                    // keep the far test cell loaded
                    command(mc, "forceload add 1950 -16 2080 16");
                    command(mc, "kill @e[type=dannys-aot:attack_titan]");
                } else if (ticks == 40) {
                    // flat stone ground for the test
                    command(mc, "fill 1950 " + (SKY_Y - 1) + " -12 2072 " + (SKY_Y - 1)
                            + " 12 minecraft:stone");
                    // a husk 60 blocks from where the player shifts
                    command(mc, "summon husk 2060 " + SKY_Y + " 0 {NoAI:1b,PersistenceRequired:1b}");
                    command(mc, "tp SyncTester 2000 " + SKY_Y + " 0");
                } else if (ticks == 80) {
                    // nothing may block the shift
                    command(mc, "effect clear SyncTester");
                    // Stamina is filled 20 ticks before the shift press at tick 100.
                    command(mc, "daot shifter stamina fill SyncTester");
                } else if (ticks == 100) {
                    class_1576 husk = husk(mc);
                    // Health is logged here to show that the husk starts out unharmed.
                    expectPreset(husk != null, "husk placed 60 blocks away (health "
                            + (husk == null ? "-" : husk.method_6032()) + ")");
                    ClientPlayNetworking.send(new TitanShiftPayload());
                    // count the ticks until the titan appears
                    log("transform: Shift Windup Ticks 30, Transform Ticks 40, normal blast size, pressed shift");
                    // Counters are reset just before the shift press, so step 51 measures from
                    // this tick.
                    transformingTicks = 0;
                    windupTicks = 0;
                    biteSpeed = -1f;
                    shiftSpeed = -1.0;
                    next();
                }
            }
            case 51 -> { // the transformation window, the husk is unharmed
                // the titan the player rides, or a transforming one nearby
                AttackTitanEntity titan = mc.field_1724.method_5854() instanceof AttackTitanEntity riding ? riding
                        : mc.field_1687.method_8390(AttackTitanEntity.class, mc.field_1724.method_5829().method_1014(32),
                        AttackTitanEntity::isTransforming).stream().findFirst().orElse(null);
                // Each tick before any titan appears adds one windup tick and samples the bite
                // speed.
                if (titan == null && transformingTicks == 0) {
                    windupTicks++;
                    biteSpeed = Math.max(biteSpeed, biteAnimationSpeed(mc));
                }
                if (titan != null) {
                    // Runs once, on the first tick a transforming titan is seen: the configured 30
                    // windup ticks pass if 27 to 36 were counted.
                    if (transformingTicks == 0 && titan.isTransforming()) {
                        expectPreset(windupTicks >= 27 && windupTicks <= 36,
                                "Shift Windup Ticks 30: the titan appeared " + windupTicks
                                + " ticks after pressing shift (Danny's AoT: about 61)");
                        expectPreset(Math.abs(biteSpeed - 2.1f) < 0.001f,
                                "hand bite animation played at speed " + biteSpeed + " (expected 2.1)");
                    }
                    // While transforming, the lock length is counted and the method returns early,
                    // so the end-of-lock checks wait.
                    if (titan.isTransforming()) {
                        transformingTicks++;
                        shiftSpeed = Math.max(shiftSpeed, shiftAnimationSpeed(titan));
                        return;
                    }
                    // First tick after the lock: the configured 40 ticks pass if 34 to 46 were
                    // counted, the shift speed must be 2.0, and the husk must still have full
                    // health at radius 10.
                    if (transformingTicks > 0) {
                        expectPreset(transformingTicks >= 34 && transformingTicks <= 46,
                                "Transform Ticks 40: locked for " + transformingTicks + " ticks (Danny's AoT: 80)");
                        expectPreset(Math.abs(shiftSpeed - 2.0) < 1e-6,
                                "shift animation played at speed " + shiftSpeed + " (expected 2.0)");
                        class_1576 husk = husk(mc);
                        expectPreset(husk != null && husk.method_6032() >= husk.method_6063(),
                                "normal blast does not reach 60 blocks (husk "
                                + (husk == null ? "gone" : husk.method_6032() + " hp") + ")");
                        next();
                    }
                } else if (ticks > 600) {
                    fail("transform test: no titan within 30s; action bar: " + actionBar(mc));
                    step = 54;
                    ticks = 0;
                }
            }
            case 52 -> { // out again, the explosion size goes up
                // leaveTitan acts from tick 1 to 101; the settings change waits until tick 130.
                leaveTitan(mc, 1);
                if (ticks == 130) {
                    expectPreset(mc.field_1724.method_5854() == null, "left the titan before the second shift");
                    // The second shift uses radius 20 from the same spot at x 2000, so the blast
                    // can reach the husk.
                    config("{\"shifter.transformExplosionRadius\":20.0}");
                    command(mc, "effect clear SyncTester");
                    command(mc, "daot shifter stamina fill SyncTester");
                    command(mc, "tp SyncTester 2000 " + SKY_Y + " 0");
                } else if (ticks == 160) {
                    ClientPlayNetworking.send(new TitanShiftPayload());
                    log("transform: Shift Explosion Size 20, pressed shift");
                    next();
                }
            }
            case 53 -> { // size 20 reaches the husk
                if (!(mc.field_1724.method_5854() instanceof AttackTitanEntity)) {
                    // transformingTicks stays at or above 0 until the shape is up; only then can
                    // the 600-tick timeout fail this stage.
                    if (transformingTicks >= 0 && ticks > 600) {
                        fail("transform test: second shift did not happen within 30s; action bar: " + actionBar(mc));
                        next();
                    }
                    return;
                }
                if (transformingTicks >= 0) {
                    // the shape is up, check the blast 40 ticks later
                    transformingTicks = -1;
                    ticks = 0;
                } else if (ticks == 40) {
                    class_1576 husk = husk(mc);
                    // A husk that is gone or has lost health both count as reached.
                    expectPreset(husk == null || husk.method_6032() < husk.method_6063(),
                            "size 20 blast reaches 60 blocks (husk "
                            + (husk == null ? "killed" : husk.method_6032() + " hp") + ")");
                    next();
                }
            }
            case 54 -> { // cleanup
                // Leaves the shape the same way as step 52 before the settings are reset at tick
                // 130.
                leaveTitan(mc, 1);
                if (ticks == 130) {
                    // Puts back 80 transform ticks, 61 windup ticks, radius 10 and griefing
                    // "inherit".
                    config("{\"shifter.transformTicks\":80,\"shifter.shiftWindupTicks\":61,"
                            + "\"shifter.transformExplosionRadius\":10.0,\"rules.griefing\":\"inherit\"}");
                    // remove the test husk
                    command(mc, "kill @e[type=minecraft:husk]");
                    command(mc, "kill @e[type=dannys-aot:attack_titan]");
                    command(mc, "daot shifter remove SyncTester attack");
                    // stop keeping the test cell loaded
                    command(mc, "forceload remove 1950 -16 2080 16");
                    command(mc, "spreadplayers 0 0 0 1 false SyncTester");
                    command(mc, "gamemode survival SyncTester");
                    mc.field_1690.method_31043(class_5498.field_26664);
                } else if (ticks == 160) {
                    // Returns to step 4 in tick, which leaves the server and runs the final server
                    // pack check.
                    step = 4;
                    ticks = 0;
                }
            }
            default -> {
            }
        }
    }

    private static void next() {
        // Every stage timeout and exact-tick check depends on ticks being reset here.
        step++;
        ticks = 0;
    }

    private static void log(String message) {
        // All log lines carry the "SYNC TEST" prefix; fail lines use the error level.
        VelneNo.LOGGER.info("SYNC TEST {}", message);
    }

    private static void fail(String message) {
        // The count is printed in the DONE line at the end of each run.
        failures++;
        VelneNo.LOGGER.error("SYNC TEST FAIL {}", message);
    }
}
