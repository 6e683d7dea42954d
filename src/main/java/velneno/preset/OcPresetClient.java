package velneno.preset;

import velneno.VelneNo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

/**
 * Client side of preset actions: each request goes to the server while the
 * client is connected, otherwise straight to the in-process OcPresets API.
 */
@Environment(EnvType.CLIENT)
public final class OcPresetClient {

    /** Callbacks the editor screen registers for state pushed by the server. */
    public interface Listener {
        void onState(String message, boolean error, List<OcPresets.Info> presets);

        void onExported(Path file);

        default void onPreview(String id, byte[] data) {
        }
    }

    /**
     * At most one listener at a time; setListener replaces it. It may be null when no editor
     * screen is open, so every callback checks it first.
     */
    private static Listener listener;

    private OcPresetClient() {
    }

    /** Registers network receivers. */
    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(OcPresetNet.StatePayload.TYPE,
                (payload, context) -> context.client().execute(() -> {
                    if (listener != null) {
                        listener.onState(payload.message(), payload.error(), payload.presets());
                    }
                }));
        ClientPlayNetworking.registerGlobalReceiver(OcPresetNet.FilePayload.TYPE,
                (payload, context) -> context.client().execute(() -> {
                    // Preview files go only to onPreview and are never written to disk.
                    if (payload.preview()) {
                        if (listener != null) {
                            listener.onPreview(payload.id(), payload.data());
                        }
                        return;
                    }
                    try {
                        // The export is saved even when no listener is set. A save failure is
                        // reported through onState with a null preset list, so listeners must
                        // accept null there.
                        Path file = writeExport(payload.fileName(), payload.data());
                        if (listener != null) {
                            listener.onExported(file);
                        }
                    } catch (IOException e) {
                        if (listener != null) {
                            listener.onState("Could not save the exported file: " + e.getMessage(),
                                    true, null);
                        }
                    }
                }));
    }

    public static void setListener(Listener next) {
        listener = next;
    }

    /** True when the client is connected to a server. */
    public static boolean onServer() {
        return class_310.method_1551().method_1562() != null;
    }

    /** True when preset actions can be performed in this context. */
    public static boolean available() {
        // Local play is always allowed. On a server, actions are allowed only if the server
        // accepts the action channel.
        return !onServer() || ClientPlayNetworking.canSend(OcPresetNet.ActionPayload.TYPE);
    }

    /**
     * Packet mirror of the /preset subcommands. {id} and {name} are
     * whichever the action needs.
     */
    public static void request(int action, String id, String name, boolean confirmed) {
        if (onServer()) {
            // The codec writes both strings unconditionally, so a null id or name is sent as an
            // empty string.
            ClientPlayNetworking.send(new OcPresetNet.ActionPayload(action,
                    id == null ? "" : id, name == null ? "" : name, confirmed));
            return;
        }
        OcPresets.Result outcome = switch (action) {
            // LIST does nothing locally. deliver then reports success with an empty message and
            // the current list.
            case OcPresetNet.LIST -> new OcPresets.Result(true, "");
            case OcPresetNet.SAVE -> OcPresets.save(name, author(), confirmed);
            case OcPresetNet.LOAD -> OcPresets.load(id);
            case OcPresetNet.DELETE -> OcPresets.delete(id);
            case OcPresetNet.EXPORT -> {
                try {
                    Path file = writeExport(OcPresets.exportFileName(id),
                            OcPresets.exportBytes(id));
                    if (listener != null) {
                        listener.onExported(file);
                    }
                    // A null result tells deliver that onExported already reported this action, so
                    // no onState follows.
                    yield null;
                } catch (IOException e) {
                    yield new OcPresets.Result(false, e.getMessage());
                }
            }
            case OcPresetNet.PREVIEW -> {
                try {
                    byte[] bytes = OcPresets.exportBytes(id);
                    if (listener != null) {
                        listener.onPreview(id, bytes);
                    }
                    yield null;
                } catch (IOException e) {
                    yield new OcPresets.Result(false, e.getMessage());
                }
            }
            // An unknown action produces no callback at all.
            default -> null;
        };
        deliver(outcome);
    }

    /** Imports a chosen .velneno file from the client filesystem. */
    public static void importFile(Path file, String name, boolean confirmed) throws IOException {
        byte[] bytes = Files.readAllBytes(file);
        // MAX_FILE_BYTES is 512 KB, the same cap the server applies after inflating an upload.
        if (bytes.length > OcPresets.MAX_FILE_BYTES) {
            throw new IOException("The file is larger than 512 KB.");
        }
        if (onServer()) {
            byte[] gzip = OcPresetNet.gzip(bytes);
            // The compressed size is checked against the limit the server's codec reads, so an
            // oversized upload fails here and is never sent.
            if (gzip.length > OcPresetNet.MAX_IMPORT_GZIP) {
                throw new IOException("The file is too large to send to the server.");
            }
            ClientPlayNetworking.send(new OcPresetNet.ImportPayload(name, gzip, confirmed));
            return;
        }
        deliver(OcPresets.importPreset(bytes, name, author(), confirmed));
    }

    /** Delivers a local-mode outcome through the same listener the server uses. */
    private static void deliver(OcPresets.Result outcome) {
        // A null outcome means the local action already reported itself
        // (preview fired onPreview, export fired onExported).
        if (outcome == null && listener != null) {
            return;
        }
        if (listener != null) {
            listener.onState(outcome == null ? "" : outcome.message(),
                    outcome != null && !outcome.ok(), OcPresets.list());
        }
    }

    private static String author() {
        return class_310.method_1551().method_1548().method_1676();
    }

    private static Path writeExport(String fileName, byte[] data) throws IOException {
        // A null or empty name, or one that reduces to an empty base, is saved as "preset.velneno".
        String base = OcPresets.nameFromFileName(fileName == null ? "" : fileName);
        if (base.isEmpty()) {
            base = "preset";
        }
        Path dir = OcPresets.exportDir();
        Files.createDirectories(dir);
        Path target = dir.resolve(base + ".velneno");
        // Files.write with default options creates the file or truncates it, so an earlier export
        // with the same base name is replaced.
        Files.write(target, data);
        VelneNo.LOGGER.info("Exported preset to {}", target);
        return target;
    }
}
