/*
 * Keeps a folder of asset, structure and schematic files in sync between a server and its players,
 * and lets permitted players replace or remove those files over the network. The server builds a
 * manifest of path, SHA-1 hash and size for each allowed file, caches it, and sends it on demand
 * and to everyone after each change. Clients ask for bodies by hash and receive them in chunks, at
 * most once per player until the next manifest. Uploads arrive in ordered chunks, are put together
 * per player, checked for format in a temporary file, then moved over the target. Every change
 * clears the manifest cache, refreshes any structure caches involved and sends the manifest again.
 */
package velneno.content;

import velneno.VelneNo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * File sync for Danny's AoT content on VelneNo servers.
 *
 * <p>The manifest (path + sha1 + size of every synced file) is sent on join
 * and on every change, and clients request file bodies by hash; bodies are
 * streamed in chunks and deduplicated per player by hash.
 *
 * <p>Server safety: uploads and restores require VelneNo.canEdit, paths must
 * match {@link #ALLOWED} and resolve inside the content folder, uploads are
 * format-validated before they replace a file, and structure edits refresh
 * the cached structure templates.
 */
public final class OcContentSync {
    /** The only synced locations. */
    private static final Pattern ALLOWED = Pattern.compile(
        "^("
            + "assets/dannys-aot/[a-z0-9_./-]+\\.(png|ogg|json)"
            + "|data/dannys-aot/structure/[a-z0-9_/-]+\\.nbt"
            + "|schematics/[a-z0-9_-]+\\.nbt"
            + ")$"
    );

    /**
     * Size cap of 16 MiB for one file, used both when building the manifest and when accepting
     * uploads.
     */
    public static final int MAX_FILE_BYTES = 16 * 1024 * 1024;
    /**
     * Largest upload chunk the decoder accepts, so clients must send at most 30,000 bytes per
     * upload packet.
     */
    public static final int UPLOAD_CHUNK = 30_000;
    /**
     * Download chunk size of 512 KiB; the file payload decoder uses the same cap, so server chunks
     * always fit.
     */
    public static final int DOWNLOAD_CHUNK = 512 * 1024;
    /**
     * Caps both the manifest length and the number of hashes in one request, on encode paths by
     * construction and on decode paths by an explicit check.
     */
    public static final int MAX_ENTRIES = 2048;
    /**
     * Lowercase hex only, so hashes must match the output of sha1(byte[]) exactly.
     */
    private static final Pattern SHA1 = Pattern.compile("^[0-9a-f]{40}$");

    /**
     * Path set stored through setRemoteView; volatile so a reader on another thread sees the
     * latest set.
     */
    private static volatile Set<String> remoteView;
    public static volatile boolean serverPackActive;

    /**
     * At most one upload in progress per player, keyed by player UUID and replaced whenever a
     * chunk at offset 0 arrives.
     */
    private static final Map<UUID, Upload> UPLOADS = new ConcurrentHashMap<>();
    /**
     * Hashes already sent to each player; cleared when a new manifest goes to that player so
     * changed files can be fetched again.
     */
    private static final Map<UUID, Set<String>> SERVED = new ConcurrentHashMap<>();
    /**
     * Per relative path: the size and modification time last hashed, so unchanged files are not
     * read and validated again on each rebuild.
     */
    private static final Map<String, Hashed> HASHES = new ConcurrentHashMap<>();
    /**
     * Last built manifest, or null when it must be rebuilt; set to null by every change path
     * before the manifest is sent again.
     */
    private static volatile List<Entry> manifestCache;

    private OcContentSync() {}

    public record Entry(String path, String sha1, int size) {}

    /**
     * The usable flag records whether validation passed; failing files are cached too, so their
     * warning is logged once per change rather than on every rebuild.
     */
    private record Hashed(long size, long modified, String sha1, boolean usable) {}

    /**
     * Buffer is allocated at the declared total up front; received is both the byte count so far
     * and the offset the next chunk must start at.
     */
    private static final class Upload {
        final String path;
        final byte[] data;
        int received;
        Upload(String path, byte[] data) { this.path = path; this.data = data; }
    }

    // ---- network payloads ----

    public record ManifestPayload(List<Entry> entries) implements class_8710 {
        public static final class_8710.class_9154<ManifestPayload> TYPE = new class_8710.class_9154<>(id("content_manifest"));
        /**
         * Wire layout: entry count, then path (capped at 256 chars), hash (40 chars) and size for
         * each entry.
         */
        public static final class_9139<class_2540, ManifestPayload> CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_10804(value.entries.size());
                for (Entry e : value.entries) {
                    buf.method_10788(e.path(), 256);
                    buf.method_10788(e.sha1(), 40);
                    buf.method_10804(e.size());
                }
            },
            buf -> {
                int n = buf.method_10816();
                // Checked before allocating the list, so a bad count cannot force a huge
                // allocation.
                if (n < 0 || n > MAX_ENTRIES) throw new IllegalArgumentException("Too many content entries: " + n);
                List<Entry> entries = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    entries.add(new Entry(buf.method_10800(256), buf.method_10800(40), buf.method_10816()));
                }
                return new ManifestPayload(entries);
            }
        );

        @Override public class_8710.class_9154<ManifestPayload> method_56479() { return TYPE; }
    }

    /** Client asks for file bodies by hash. */
    public record RequestPayload(List<String> sha1s) implements class_8710 {
        public static final class_8710.class_9154<RequestPayload> TYPE = new class_8710.class_9154<>(id("content_request"));
        public static final class_9139<class_2540, RequestPayload> CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_10804(value.sha1s.size());
                for (String s : value.sha1s) buf.method_10788(s, 40);
            },
            buf -> {
                int n = buf.method_10816();
                // Same bound as the manifest, since a client has no reason to ask for more hashes
                // than the manifest holds.
                if (n < 0 || n > MAX_ENTRIES) throw new IllegalArgumentException("Too many content requests: " + n);
                List<String> sha1s = new ArrayList<>(n);
                for (int i = 0; i < n; i++) sha1s.add(buf.method_10800(40));
                return new RequestPayload(sha1s);
            }
        );

        @Override public class_8710.class_9154<RequestPayload> method_56479() { return TYPE; }
    }

    /** One chunk of one file body. */
    public record FilePayload(String sha1, int total, int offset, byte[] data) implements class_8710 {
        public static final class_8710.class_9154<FilePayload> TYPE = new class_8710.class_9154<>(id("content_file"));
        public static final class_9139<class_2540, FilePayload> CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_10788(value.sha1, 40);
                buf.method_10804(value.total);
                buf.method_10804(value.offset);
                buf.method_10813(value.data);
            },
            buf -> new FilePayload(buf.method_10800(40), buf.method_10816(), buf.method_10816(), buf.method_10803(DOWNLOAD_CHUNK))
        );

        @Override public class_8710.class_9154<FilePayload> method_56479() { return TYPE; }
    }

    public record UploadPayload(String path, int total, int offset, byte[] data) implements class_8710 {
        public static final class_8710.class_9154<UploadPayload> TYPE = new class_8710.class_9154<>(id("content_upload"));
        public static final class_9139<class_2540, UploadPayload> CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_10788(value.path, 256);
                buf.method_10804(value.total);
                buf.method_10804(value.offset);
                buf.method_10813(value.data);
            },
            buf -> new UploadPayload(buf.method_10800(256), buf.method_10816(), buf.method_10816(), buf.method_10803(UPLOAD_CHUNK))
        );

        @Override public class_8710.class_9154<UploadPayload> method_56479() { return TYPE; }
    }

    public record DeletePayload(String path) implements class_8710 {
        public static final class_8710.class_9154<DeletePayload> TYPE = new class_8710.class_9154<>(id("content_delete"));
        public static final class_9139<class_2540, DeletePayload> CODEC = class_9139.method_56437(
            (buf, value) -> buf.method_10788(value.path, 256),
            buf -> new DeletePayload(buf.method_10800(256))
        );

        @Override public class_8710.class_9154<DeletePayload> method_56479() { return TYPE; }
    }

    // ---- wiring ----

    public static void register() {
        // Manifest and file bodies go server to client; requests, uploads and deletes go client to
        // server.
        PayloadTypeRegistry.playS2C().register(ManifestPayload.TYPE, ManifestPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(FilePayload.TYPE, FilePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestPayload.TYPE, RequestPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UploadPayload.TYPE, UploadPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(DeletePayload.TYPE, DeletePayload.CODEC);

        // Receivers hand work to the server thread with execute, so file writes and structure
        // refreshes never run on the network thread.
        ServerPlayNetworking.registerGlobalReceiver(UploadPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> handleUpload(player, payload));
        });
        ServerPlayNetworking.registerGlobalReceiver(DeletePayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> handleDelete(player, payload.path()));
        });
        ServerPlayNetworking.registerGlobalReceiver(RequestPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> handleRequest(player, payload.sha1s()));
        });
    }

    // ---- catalog ----

    public static boolean isAllowedPath(String path) {
        // Cheap rejections come first; the pattern alone would accept ".." or doubled slashes
        // because its character class allows dots and slashes.
        if (path == null || path.length() > 256 || path.contains("..") || path.contains("//")
            || !ALLOWED.matcher(path).matches()) {
            return false;
        }
        // Catches hidden segments the pattern lets through: a final segment such as .x.png matches
        // the pattern but is rejected here.
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || segment.startsWith(".")) return false;
        }
        return true;
    }

    public static boolean isSha1(String value) {
        return value != null && SHA1.matcher(value).matches();
    }

    /**
     * Returns null when the path is not allowed or when the normalized target would leave the
     * normalized root.
     */
    public static Path resolveUnder(Path root, String path) {
        if (!isAllowedPath(path)) return null;
        Path base = root.toAbsolutePath().normalize();
        Path target = base.resolve(path).normalize();
        return target.startsWith(base) ? target : null;
    }

    /** Maps a catalog path to the asset kind it must validate as. */
    public static OcAssetKind kindFor(String path) {
        // Anything not .ogg, .png or .nbt falls through to MODEL, which under ALLOWED can only be
        // a .json file.
        if (path.endsWith(".ogg")) return OcAssetKind.SOUND;
        if (path.endsWith(".png")) return OcAssetKind.TEXTURE;
        if (path.endsWith(".nbt")) return OcAssetKind.SCHEMATIC;
        return OcAssetKind.MODEL;
    }

    public static String sha1(byte[] data) {
        try {
            // SHA-1 is a digest every Java platform must provide; any failure is rethrown
            // unchecked. Output is 40 lowercase hex chars, matching SHA1.
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Set<String> remoteView() {
        return remoteView;
    }

    public static void setRemoteView(Set<String> paths) {
        remoteView = paths;
    }

    /** Server side: every synced file currently on disk, hashed (cached by size and mtime). */
    public static List<Entry> manifest() {
        List<Entry> cached = manifestCache;
        if (cached != null) {
            return cached;
        }
        // Only the three top folders are walked; paths are made relative to the root with forward
        // slashes so they compare equal to client paths on any OS.
        Path root = OcContent.root().toAbsolutePath().normalize();
        List<Entry> out = new ArrayList<>();
        for (String top : List.of("assets", "data", "schematics")) {
            Path dir = root.resolve(top);
            // Once the cap is reached, the remaining top folders are skipped as well.
            if (!Files.isDirectory(dir) || out.size() >= MAX_ENTRIES) continue;
            try (Stream<Path> walk = Files.walk(dir)) {
                for (Path file : walk.filter(Files::isRegularFile).toList()) {
                    String rel = root.relativize(file).toString().replace('\\', '/');
                    if (!isAllowedPath(rel)) continue;
                    try {
                        long size = Files.size(file);
                        // Empty files and files over 16 MiB are left out, so the int cast of size
                        // below cannot overflow.
                        if (size <= 0 || size > MAX_FILE_BYTES) continue;
                        long modified = Files.getLastModifiedTime(file).toMillis();
                        Hashed h = HASHES.get(rel);
                        // A file is hashed and validated again only when its size or modification
                        // time differs from the cached record.
                        if (h == null || h.size != size || h.modified != modified) {
                            String problem = OcAssetCatalog.problemWith(file);
                            if (problem != null) {
                                VelneNo.LOGGER.warn("Not sending content/{} to players: {}", rel, problem);
                            }
                            h = new Hashed(size, modified, sha1(Files.readAllBytes(file)), problem == null);
                            HASHES.put(rel, h);
                        }
                        if (h.usable) out.add(new Entry(rel, h.sha1, (int) size));
                    } catch (IOException ignored) {
                    }
                    if (out.size() >= MAX_ENTRIES) break;
                }
            } catch (IOException e) {
                VelneNo.LOGGER.warn("Could not list content for sync: {}", e.toString());
            }
        }
        // Sorting by path gives every player the same order no matter how the file system lists
        // files.
        out.sort((a, b) -> a.path().compareTo(b.path()));
        List<Entry> result = List.copyOf(out);
        manifestCache = result;
        return result;
    }

    public static void sendManifest(class_3222 player) {
        if (!ServerPlayNetworking.canSend(player, ManifestPayload.TYPE)) return;
        // Clearing the served set first lets this player fetch again any body whose hash they
        // already had.
        SERVED.remove(player.method_5667());
        ServerPlayNetworking.send(player, new ManifestPayload(manifest()));
    }

    public static void broadcastManifest(MinecraftServer server) {
        // Dropped before sending so the first sendManifest rebuilds from disk and the other
        // players reuse that build.
        manifestCache = null;
        for (class_3222 player : server.method_3760().method_14571()) {
            sendManifest(player);
        }
    }

    /**
     * Drops a player's partial upload and sent-hash record, so neither map keeps entries for
     * players who have gone.
     */
    public static void forget(UUID player) {
        UPLOADS.remove(player);
        SERVED.remove(player);
    }

    // ---- server packets ----

    private static void handleUpload(class_3222 player, UploadPayload p) {
        UUID id = player.method_5667();
        // A player without edit rights silently loses any partial upload and gets no message.
        if (!VelneNo.canEdit(player)) {
            UPLOADS.remove(id);
            return;
        }
        if (!isAllowedPath(p.path()) || p.total() <= 0 || p.total() > MAX_FILE_BYTES
            || p.offset() < 0 || p.data().length == 0) {
            UPLOADS.remove(id);
            fail(player, p.path(), "not an allowed Danny's AoT asset path or size");
            return;
        }
        // A chunk at offset 0 always starts a fresh buffer; any later chunk must continue the
        // stored upload.
        Upload upload = p.offset() == 0
            ? new Upload(p.path(), new byte[p.total()])
            : UPLOADS.get(id);
        // Each chunk must name the same path and total and begin exactly where the last one ended.
        // Example: a 70,000 byte file arrives as 30,000 at 0, 30,000 at 30,000, then 10,000 at
        // 60,000.
        if (upload == null || !upload.path.equals(p.path()) || upload.data.length != p.total()
            || p.offset() != upload.received || p.offset() + p.data().length > p.total()) {
            UPLOADS.remove(id);
            fail(player, p.path(), "the upload arrived out of order; try again");
            return;
        }
        UPLOADS.put(id, upload);
        System.arraycopy(p.data(), 0, upload.data, p.offset(), p.data().length);
        upload.received += p.data().length;
        // In the example, received reaches 70,000 after the third chunk, equal to the buffer
        // length, so the file is stored.
        if (upload.received == upload.data.length) {
            UPLOADS.remove(id);
            store(player, upload.path, upload.data);
        }
    }

    /**
     * Checks the path again against the content root before anything is written, since it becomes
     * a file system path here.
     */
    private static void store(class_3222 player, String path, byte[] data) {
        Path target = resolveUnder(OcContent.root(), path);
        if (target == null) {
            fail(player, path, "path outside the content folder");
            return;
        }
        // Writing to a sibling temp file and moving it over the target means a failed write or
        // failed check leaves the existing file as it was.
        Path temp = target.resolveSibling(target.getFileName() + ".upload");
        try {
            Files.createDirectories(target.getParent());
            Files.write(temp, data);
            OcAssetCatalog.validateFormat(kindFor(path), temp);
            Files.move(temp, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // The temp file is removed on an IOException; a failure to delete is ignored so the
            // player still gets the original reason.
            try {
                Files.deleteIfExists(temp);
            } catch (IOException ignored) {
            }
            fail(player, path, e.getMessage());
            return;
        }
        VelneNo.LOGGER.info("{} replaced content {} ({} bytes)", player.method_7334().getName(), path, data.length);
        afterChange(player.field_13995, path);
        player.method_43496(class_2561.method_43470("Content Studio: replaced " + path + " for everyone on this server."));
    }

    /**
     * Deleting a replaced file brings back the content mod's own copy, as the message to the
     * player says; a missing file counts as success.
     */
    private static void handleDelete(class_3222 player, String path) {
        if (!VelneNo.canEdit(player)) return;
        Path target = resolveUnder(OcContent.root(), path);
        if (target == null) {
            fail(player, path, "not an allowed Danny's AoT asset path");
            return;
        }
        try {
            Files.deleteIfExists(target);
        } catch (IOException e) {
            fail(player, path, e.getMessage());
            return;
        }
        VelneNo.LOGGER.info("{} restored content {}", player.method_7334().getName(), path);
        afterChange(player.field_13995, path);
        player.method_43496(class_2561.method_43470("Content Studio: restored Danny's AoT's original " + path + " for everyone."));
    }

    private static void handleRequest(class_3222 player, List<String> sha1s) {
        // The served set outlives this request, so a hash asked for twice is sent once until the
        // next manifest for this player.
        Set<String> served = SERVED.computeIfAbsent(player.method_5667(), k -> new HashSet<>());
        Map<String, Entry> byHash = new HashMap<>();
        for (Entry e : manifest()) {
            // When two paths share the same bytes, the first path in sorted order serves that
            // hash.
            byHash.putIfAbsent(e.sha1(), e);
        }
        Path root = OcContent.root();
        for (String sha1 : sha1s) {
            Entry entry = byHash.get(sha1);
            // A hash is marked as served before its file is read, even if the checks below then
            // skip it.
            if (entry == null || !served.add(sha1)) continue; // unknown hash / dedup
            Path file = resolveUnder(root, entry.path());
            byte[] data = null;
            try {
                data = file == null ? null : Files.readAllBytes(file);
            } catch (IOException ignored) {
            }
            // The file is hashed again after reading; if it changed after the manifest was built,
            // nothing is sent for that hash.
            if (data == null || !sha1.equals(sha1(data))) continue;
            // Example: 1,200,000 bytes go out as chunks at offsets 0, 524,288 and 1,048,576, the
            // last one 151,424 bytes long.
            for (int offset = 0; offset < data.length; offset += DOWNLOAD_CHUNK) {
                int end = Math.min(data.length, offset + DOWNLOAD_CHUNK);
                ServerPlayNetworking.send(player, new FilePayload(sha1, data.length, offset,
                    Arrays.copyOfRange(data, offset, end)));
            }
        }
    }

    /** Changed assets are also copied into the resource-pack files. */
    private static void afterChange(MinecraftServer server, String path) {
        // Only asset paths affect the resource pack, so data and schematic changes skip the copy.
        if (path.startsWith("assets/")) {
            OcResourceSync.copyPackFiles();
        }
        contentChanged(server, path);
    }

    /** Content changed on disk: refreshes structures and resends the manifest. */
    public static void contentChanged(MinecraftServer server, String path) {
        // Cache is cleared before the structure refresh so the manifest sent afterwards reflects
        // the file now on disk.
        manifestCache = null;
        if (path.startsWith("data/dannys-aot/structure/")) {
            // Strips the folder prefix and the .nbt suffix; a file under the structure folder at
            // towers/a.nbt gives the name towers/a.
            String name = path.substring("data/dannys-aot/structure/".length(), path.length() - ".nbt".length());
            refreshStructure(server, name);
        }
        broadcastManifest(server);
    }

    /** Drops cached copies of a dannys-aot structure template so newly
     * generated chunks use the edited file. */
    private static void refreshStructure(MinecraftServer server, String name) {
        // Generator caches are cleared first, then the world datapack is installed again and the
        // server's template for the id is unloaded and loaded again.
        invalidateDaotStructure(name);
        OcAssetCatalog.installWorldDatapack(server);
        class_2960 id = class_2960.method_60655("dannys-aot", name);
        server.method_27727().method_15087(id);
        // When the reload finds a template, its size is logged as proof the new file is in use.
        server.method_27727().method_15094(id)
            .ifPresent(template -> VelneNo.LOGGER.info("Structure {} is now {} (applies to newly generated chunks).",
                id, template.method_15160().method_23854()));
    }

    /**
     * Used for every rejection from upload and delete; the text always says replace, even for a
     * delete.
     */
    private static void fail(class_3222 player, String path, String reason) {
        player.method_43496(class_2561.method_43470("Content Studio: could not replace " + path + ": " + reason));
    }

    // Reflective clears of Danny's AoT generator caches. Each nulls only the
    // named fields; missing classes or fields are ignored.
    private static void invalidateDaotStructure(String name) {
        try {
            // The shared template map is cleared by name for any structure; reflection errors of
            // any kind are swallowed, so a missing class or field changes nothing.
            Field f = Class.forName("daot.world.ParadisChunkGenerator").getDeclaredField("templateCache");
            f.setAccessible(true);
            if (f.get(null) instanceof Map<?, ?> cache) cache.remove(name);
        } catch (Throwable ignored) {
        }
        // Only these names have their own single-template caches; for the utgard or chapel name
        // both of that generator's templates are cleared.
        switch (name) {
            case "docks1" -> resetStatic("daot.world.OverworldDocksGenerator", "templateLoadAttempted", "docksTemplate");
            case "returnpillar" -> resetStatic("daot.world.ParadisReturnPillarGenerator", "templateLoadAttempted", "pillarTemplate");
            case "utgard", "chapel" -> resetStatic("daot.world.TitanCountryStructureGenerator", "templatesLoadAttempted", "chapelTemplate", "utgardTemplate");
            default -> {
            }
        }
    }

    /**
     * Nulls each template field, then resets the load flag so the generator loads its templates
     * again on next use. A missing template field throws before the flag is reset, so the flag
     * then stays set.
     */
    private static void resetStatic(String className, String flag, String... templates) {
        try {
            Class<?> type = Class.forName(className);
            for (String templateField : templates) {
                Field template = type.getDeclaredField(templateField);
                template.setAccessible(true);
                template.set(null, null);
            }
            Field loaded = type.getDeclaredField(flag);
            loaded.setAccessible(true);
            loaded.setBoolean(null, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * All payload ids share the velneno namespace.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("velneno", path);
    }
}
