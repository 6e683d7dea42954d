/*
 * Defines the preset wire format and the server handlers. Clients send an ActionPayload (action
 * code plus id or name) or an ImportPayload (a gzip-compressed file); the server checks
 * VelneNo.canEdit, runs the matching OcPresets call on the server thread, and replies with a
 * StatePayload holding the message, the error flag and the full preset list. Export and preview
 * also send a FilePayload with the raw preset bytes. The action constants are shared with the
 * client-side path that calls OcPresets in-process, so both paths agree on the codes.
 */
package velneno.preset;

import velneno.VelneNo;
import velneno.net.NecNetworking;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Wire format and server handlers for preset actions. Every request is
 * ignored unless VelneNo.canEdit allows the sending player.
 */
public final class OcPresetNet {

    /** action values shared by the payload and the in-process API. */
    public static final int LIST = 0;
    public static final int SAVE = 1;
    public static final int LOAD = 2;
    public static final int DELETE = 3;
    /** The chosen preset travels back as a file for the client filesystem. */
    public static final int EXPORT = 4;
    /** Same as EXPORT, but the file is handed to the client for preview instead of saved. */
    public static final int PREVIEW = 5;

    /** Cap on the compressed upload. */
    public static final int MAX_IMPORT_GZIP = 30_000;

    private OcPresetNet() {
    }

    /**
     * Registers two client-to-server and two server-to-client payload types with their codecs;
     * each receiver captures the player and hands the work to the server thread through execute.
     */
    public static void register() {
        PayloadTypeRegistry.playC2S().register(ActionPayload.TYPE, ActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ImportPayload.TYPE, ImportPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(StatePayload.TYPE, StatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(FilePayload.TYPE, FilePayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(ActionPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> handleAction(player, payload));
        });
        ServerPlayNetworking.registerGlobalReceiver(ImportPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> handleImport(player, payload));
        });
    }

    private static void handleAction(class_3222 player, ActionPayload payload) {
        // A player without edit rights gets no reply at all, not even a state update.
        if (!VelneNo.canEdit(player)) {
            return;
        }
        // The profile name is recorded as the author of a save and used as the log prefix.
        String who = player.method_7334().getName();
        OcPresets.Result outcome = switch (payload.action()) {
            case LIST -> null; // the reply StatePayload is the list
            case SAVE -> OcPresets.save(payload.name(), who, payload.confirmed());
            case LOAD -> OcPresets.load(payload.id());
            case DELETE -> OcPresets.delete(payload.id());
            // Export and preview read the same bytes; the preview flag in the FilePayload tells
            // the client whether to show them or write them to disk.
            case EXPORT, PREVIEW -> {
                try {
                    byte[] bytes = OcPresets.exportBytes(payload.id());
                    ServerPlayNetworking.send(player, new FilePayload(
                            payload.id(), OcPresets.exportFileName(payload.id()), bytes,
                            payload.action() == PREVIEW));
                    yield null; // FilePayload is the reply
                } catch (IOException e) {
                    yield new OcPresets.Result(false, e.getMessage());
                }
            }
            default -> null;
        };
        // Only successful actions are logged, and previews are left out; LIST never has an outcome
        // here.
        if (outcome != null && outcome.ok() && payload.action() != LIST
                && payload.action() != PREVIEW) {
            VelneNo.LOGGER.info("{}: {}", who, outcome.message());
        }
        // A load that succeeded changes live values, so every client is resynced before the state
        // reply goes out.
        if (outcome != null && outcome.ok() && payload.action() == LOAD) {
            afterLoad(player.field_13995);
        }
        // The state reply is sent for every accepted action, including LIST and the file actions,
        // whose null outcome becomes an empty, non-error message that only refreshes the list.
        sendState(player, outcome == null ? "" : outcome.message(), outcome != null && !outcome.ok());
    }

    private static void handleImport(class_3222 player, ImportPayload payload) {
        if (!VelneNo.canEdit(player)) {
            return;
        }
        OcPresets.Result outcome;
        try {
            // The inflated size is capped at MAX_FILE_BYTES, the same cap the client applies before
            // compressing.
            byte[] raw = gunzip(payload.gzip(), OcPresets.MAX_FILE_BYTES);
            outcome = OcPresets.importPreset(raw, payload.name(),
                    player.method_7334().getName(), payload.confirmed());
        } catch (IOException e) {
            // A bad gzip stream or an oversized file becomes an error reply, not an exception on
            // the server thread.
            outcome = new OcPresets.Result(false, "Not a preset file: " + e.getMessage());
        }
        if (outcome.ok()) {
            VelneNo.LOGGER.info("{}: {}", player.method_7334().getName(), outcome.message());
        }
        sendState(player, outcome.message(), !outcome.ok());
    }

    /** After a preset load, resyncs every client. */
    public static void afterLoad(MinecraftServer server) {
        // Both sync calls run for each successful load, whether it came from a command or a
        // packet.
        NecNetworking.resyncDaot(server);
        NecNetworking.broadcastSync(server);
    }

    private static void sendState(class_3222 player, String message, boolean error) {
        // The full list goes with every reply so the client can refresh without asking again.
        ServerPlayNetworking.send(player, new StatePayload(message, error, OcPresets.list()));
    }

    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The GZIP stream is closed before toByteArray so its trailer is written; reading the
        // buffer inside the try would leave a truncated stream.
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }

    /** Guarded inflate: a crafted gzip bomb cannot blow past the size cap. */
    public static byte[] gunzip(byte[] data, int maxBytes) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            // Asking for one byte past the cap tells a file of exactly maxBytes, which is
            // accepted, from a larger one, which is rejected, without inflating the rest.
            byte[] out = in.readNBytes(maxBytes + 1);
            if (out.length > maxBytes) {
                throw new IOException("the file is larger than 512 KB");
            }
            return out;
        }
    }

    private static class_2960 key(String path) {
        // All four payload ids share the velneno namespace.
        return class_2960.method_60655("velneno", path);
    }

    /** Action request: list needs nothing; save carries name+confirm; the rest carry id. */
    public record ActionPayload(int action, String id, String name, boolean confirmed)
            implements class_8710 {

        public static final class_8710.class_9154<ActionPayload> TYPE =
                new class_8710.class_9154<>(key("preset_action"));

        /**
         * The writer and reader must keep the same field order: varint action, id and name each
         * limited to 64 characters, then the confirm flag; the client sends empty strings in place
         * of null.
         */
        public static final class_9139<class_2540, ActionPayload> CODEC = class_9139.method_56437(
                (buf, value) -> {
                    buf.method_10804(value.action);
                    buf.method_10788(value.id, 64);
                    buf.method_10788(value.name, 64);
                    buf.method_52964(value.confirmed);
                },
                buf -> new ActionPayload(buf.method_10816(), buf.method_10800(64), buf.method_10800(64),
                        buf.readBoolean()));

        @Override
        public class_8710.class_9154<ActionPayload> method_56479() {
            return TYPE;
        }
    }

    /** Upload of a client-side .velneno file. */
    public record ImportPayload(String name, byte[] gzip, boolean confirmed)
            implements class_8710 {

        public static final class_8710.class_9154<ImportPayload> TYPE =
                new class_8710.class_9154<>(key("preset_import"));

        /**
         * The reader limits the byte array to MAX_IMPORT_GZIP, the same cap the client checks
         * before sending.
         */
        public static final class_9139<class_2540, ImportPayload> CODEC = class_9139.method_56437(
                (buf, value) -> {
                    buf.method_10788(value.name, 64);
                    buf.method_10813(value.gzip);
                    buf.method_52964(value.confirmed);
                },
                buf -> new ImportPayload(buf.method_10800(64), buf.method_10803(MAX_IMPORT_GZIP),
                        buf.readBoolean()));

        @Override
        public class_8710.class_9154<ImportPayload> method_56479() {
            return TYPE;
        }
    }

    /** Server -> client: action result plus the full list (drives refresh). */
    public record StatePayload(String message, boolean error, List<OcPresets.Info> presets)
            implements class_8710 {

        public static final class_8710.class_9154<StatePayload> TYPE =
                new class_8710.class_9154<>(key("preset_state"));

        public static final class_9139<class_2540, StatePayload> CODEC = class_9139.method_56437(
                (buf, value) -> {
                    buf.method_10788(value.message, 1024);
                    buf.method_52964(value.error);
                    // The list is written as a varint count followed by eight fields per entry, in
                    // the order the reader rebuilds OcPresets.Info.
                    buf.method_10804(value.presets.size());
                    for (OcPresets.Info info : value.presets) {
                        buf.method_10788(info.id(), 64);
                        buf.method_10788(info.name(), 64);
                        buf.method_10788(info.author(), 64);
                        buf.method_52974(info.created());
                        buf.method_10788(info.addonVersion(), 32);
                        buf.method_10804(info.settings());
                        buf.method_52964(info.builtIn());
                        buf.method_52964(info.backup());
                    }
                },
                buf -> {
                    String message = buf.method_10800(1024);
                    boolean error = buf.readBoolean();
                    int count = buf.method_10816();
                    // Reject an out-of-range count before allocating the list.
                    if (count < 0 || count > 221) {
                        throw new IllegalArgumentException("Too many presets: " + count);
                    }
                    List<OcPresets.Info> presets = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        presets.add(new OcPresets.Info(buf.method_10800(64), buf.method_10800(64),
                                buf.method_10800(64), buf.readLong(), buf.method_10800(32),
                                buf.method_10816(), buf.readBoolean(), buf.readBoolean()));
                    }
                    return new StatePayload(message, error, presets);
                });

        @Override
        public class_8710.class_9154<StatePayload> method_56479() {
            return TYPE;
        }
    }

    /** Server -> the requesting client: one raw preset file for the local folder. */
    public record FilePayload(String id, String fileName, byte[] data, boolean preview)
            implements class_8710 {

        public static final class_8710.class_9154<FilePayload> TYPE =
                new class_8710.class_9154<>(key("preset_file"));

        /**
         * The data array is read with MAX_FILE_BYTES as its limit, the same cap applied to
         * inflated uploads.
         */
        public static final class_9139<class_2540, FilePayload> CODEC = class_9139.method_56437(
                (buf, value) -> {
                    buf.method_10788(value.id, 64);
                    buf.method_10788(value.fileName, 128);
                    buf.method_10813(value.data);
                    buf.method_52964(value.preview);
                },
                buf -> new FilePayload(buf.method_10800(64), buf.method_10800(128),
                        buf.method_10803(OcPresets.MAX_FILE_BYTES), buf.readBoolean()));

        @Override
        public class_8710.class_9154<FilePayload> method_56479() {
            return TYPE;
        }
    }
}
