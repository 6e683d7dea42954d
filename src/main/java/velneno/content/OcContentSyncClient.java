package velneno.content;

import velneno.VelneNo;
import velneno.VelneNoClient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_310;

/**
 * Client half of server content sync.
 *
 * <p><b>Integrated server</b> (you are the host): when your own change is
 * echoed back in a new manifest, it is flagged as ours so resources are not
 * reloaded a second time. Changes from other clients reload resources.</p>
 *
 * <p><b>Remote server</b>: download the replacement manifest into a local
 * cache, keyed by content hash, and expose it as a freshly built resource
 * pack in {@code resourcepacks/velneno-server}, then reload resources. Cached
 * files are reused as long as the hash still matches the manifest, and files
 * untouched for 30 days are pruned.</p>
 */
@Environment(EnvType.CLIENT)
public final class OcContentSyncClient {

    /**
     * Directory under resourcepacks that apply and cleanUpStalePack delete and rebuild as a whole,
     * so nothing else should be stored in it.
     */
    public static final String SERVER_PACK_FOLDER = "velneno-server";

    /** Refuse to download more than this many bytes of replacements at once. */
    private static final long MAX_TOTAL_BYTES = 256L * 1024 * 1024;

    /**
     * Last remote manifest, holding only entries that passed validation; emptied on disconnect.
     */
    private static List<OcContentSync.Entry> manifest = List.of();
    /**
     * Partial downloads keyed by sha1, each buffer sized from the total announced by its first
     * chunk.
     */
    private static final Map<String, byte[]> incoming = new HashMap<>();
    /**
     * Bytes received so far per sha1; the next chunk must start exactly at this offset.
     */
    private static final Map<String, Integer> received = new HashMap<>();
    /**
     * Hashes requested and not yet cached; apply runs as soon as this set empties.
     */
    private static final Set<String> pending = new HashSet<>();
    private static String appliedSignature = "";

    /** Host integrated-server pack signature last seen (echo detection). */
    private static String hostSignature;
    /**
     * Set just before a local change is published, so the next integrated manifest counts as our
     * echo; cleared after every integrated manifest.
     */
    private static boolean hostEchoExpected;

    private OcContentSyncClient() {}

    /**
     * Removes a pack left from a previous session and prunes the cache before any manifest can
     * arrive.
     */
    public static void register() {
        cleanUpStalePack();
        pruneCache();

        // Handlers hand their work to the client thread via execute, so the static maps and sets
        // are only touched from that thread.
        ClientPlayNetworking.registerGlobalReceiver(OcContentSync.ManifestPayload.TYPE,
                (payload, context) -> context.client()
                        .execute(() -> onManifest(payload.entries())));
        ClientPlayNetworking.registerGlobalReceiver(OcContentSync.FilePayload.TYPE,
                (payload, context) -> context.client()
                        .execute(() -> onFile(payload)));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                client.execute(OcContentSyncClient::onDisconnect));
    }

    /** True while this client is connected to a remote server that accepts uploads. */
    public static boolean isRemote() {
        class_310 mc = class_310.method_1551();
        // All four are required: a connection, not hosting, server sync received, and the server
        // accepting the upload payload.
        return mc.method_1562() != null && !mc.method_1496()
                && VelneNoClient.receivedServerSync && ClientPlayNetworking.canSend(OcContentSync.UploadPayload.TYPE);
    }

    /** Stream a file upload to the server in chunks. */
    public static void upload(String path, Path file) throws IOException {
        if (!OcContentSync.isAllowedPath(path)) {
            throw new IOException("This asset cannot be replaced on a server.");
        }
        byte[] bytes = Files.readAllBytes(file);
        // Same MAX_FILE_BYTES (16 × 1024 × 1024) bound that onManifest and onFile enforce, so
        // anything uploaded can be downloaded again.
        if (bytes.length == 0 || bytes.length > OcContentSync.MAX_FILE_BYTES) {
            throw new IOException("Files must be between 1 byte and 16 MB.");
        }
        // A 70000-byte file goes out at offsets 0, 30000 and 60000, the last chunk 10000 bytes;
        // each chunk carries total and offset so the receiver can check order.
        int chunk = OcContentSync.UPLOAD_CHUNK;
        for (int off = 0; off < bytes.length; off += chunk) {
            int end = Math.min(bytes.length, off + chunk);
            ClientPlayNetworking.send(new OcContentSync.UploadPayload(path, bytes.length,
                    off, Arrays.copyOfRange(bytes, off, end)));
        }
    }

    /** Ask the server to remove its replacement; the new manifest flows back. */
    public static void delete(String path) {
        ClientPlayNetworking.send(new OcContentSync.DeletePayload(path));
    }

    /**
     * A change was published on the integrated server. The change is announced
     * on the integrated server's thread; the echoed manifest is then expected
     * to be ours, so {@link #onManifest} does not reload resources for it.
     */
    public static void notifyHostChange(String path) {
        class_1132 server = class_310.method_1551().method_1576();
        if (server == null) return;
        // Set before the server task is queued so the manifest it produces is already recognised
        // as ours.
        hostEchoExpected = true;
        server.execute(() -> OcContentSync.contentChanged(server, path));
    }

    // -------------------------------------------------------------------
    // Manifest handling
    // -------------------------------------------------------------------

    private static void onManifest(List<OcContentSync.Entry> raw) {
        class_310 mc = class_310.method_1551();
        List<OcContentSync.Entry> valid = new ArrayList<>();
        Set<String> paths = new LinkedHashSet<>();
        // Entries failing the path, hash or size checks are dropped silently; the rest keep
        // manifest order.
        for (OcContentSync.Entry entry : raw) {
            if (OcContentSync.isAllowedPath(entry.path())
                    && OcContentSync.isSha1(entry.sha1())
                    && entry.size() > 0 && entry.size() <= OcContentSync.MAX_FILE_BYTES) {
                valid.add(entry);
                paths.add(entry.path());
            }
        }

        if (mc.method_1496()) {
            // Integrated server: local resources already reflect every change.
            OcContentSync.setRemoteView(null);
            // Only assets/ entries go into the signature, so changes to other paths never trigger
            // a reload here.
            String signature = signature(assetsOf(valid));
            // The first manifest (hostSignature null) only records the signature; later ones
            // reload only when assets changed and no local echo is expected.
            if (hostSignature != null && !hostSignature.equals(signature)
                    && !hostEchoExpected) {
                reloadResources(); // another client published a change
            }
            hostEchoExpected = false;
            hostSignature = signature;
            return;
        }

        // The remote view gets every valid path, including the non-asset ones left out of the
        // pack.
        OcContentSync.setRemoteView(Set.copyOf(paths));
        manifest = List.copyOf(valid);

        // Every asset counts toward the limit, cached or not, since all of them end up in the
        // pack.
        long total = 0;
        Set<String> missing = new LinkedHashSet<>();
        for (OcContentSync.Entry entry : assetEntries()) {
            total += entry.size();
            if (!Files.isRegularFile(cacheFile(entry.sha1()))) {
                missing.add(entry.sha1());
            }
        }
        // Returns before pending or the pack change, although manifest and the remote view have
        // already been replaced.
        if (total > MAX_TOTAL_BYTES) {
            VelneNo.LOGGER.warn("Server content replacements total {} MB, over the "
                    + "256 MB limit; not downloading them.", total / (1024 * 1024));
            return;
        }

        // Partial buffers for hashes still wanted are kept, so an in-flight stream can continue
        // across a new manifest.
        pending.clear();
        pending.addAll(missing);
        incoming.keySet().retainAll(pending);
        received.keySet().retainAll(pending);

        // Everything already cached: build at once without a round trip.
        if (pending.isEmpty()) {
            apply();
        } else {
            ClientPlayNetworking.send(new OcContentSync.RequestPayload(List.copyOf(pending)));
        }
    }

    private static void onFile(OcContentSync.FilePayload payload) {
        String sha1 = payload.sha1();
        // Chunks for hashes not requested, or already finished, are ignored.
        if (!pending.contains(sha1)) return;
        if (payload.total() <= 0 || payload.total() > OcContentSync.MAX_FILE_BYTES) return;

        byte[] buffer = incoming.computeIfAbsent(sha1, k -> new byte[payload.total()]);
        int have = received.getOrDefault(sha1, 0);
        // Any gap, overlap, overrun or changed total drops the partial file; the hash stays
        // pending and a chunk at offset 0 starts it again.
        if (buffer.length != payload.total()
                || payload.offset() != have
                || payload.offset() + payload.data().length > buffer.length) {
            incoming.remove(sha1);
            received.remove(sha1);
            return; // out-of-order or corrupt stream
        }
        System.arraycopy(payload.data(), 0, buffer, payload.offset(), payload.data().length);
        have += payload.data().length;
        received.put(sha1, have);
        if (have < buffer.length) return;

        // Buffers are dropped before the hash check, so a mismatch leaves nothing behind and the
        // hash stays pending.
        incoming.remove(sha1);
        received.remove(sha1);
        if (!sha1.equals(OcContentSync.sha1(buffer))) {
            VelneNo.LOGGER.warn("Discarded a server content file whose hash did not match.");
            return;
        }
        try {
            Path target = cacheFile(sha1);
            Files.createDirectories(target.getParent());
            // The cache name only ever appears with complete content, which the isRegularFile
            // checks elsewhere rely on.
            Path temp = target.resolveSibling(sha1 + ".part");
            Files.write(temp, buffer);
            Files.move(temp, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            VelneNo.LOGGER.warn("Could not cache server content file: {}", e.toString());
            return;
        }
        // Removed from pending only once on disk; a failed write keeps it pending so apply never
        // runs without it.
        pending.remove(sha1);
        if (pending.isEmpty()) apply();
    }

    /** Rebuild the server pack from the cache and reload resources. */
    private static void apply() {
        List<OcContentSync.Entry> assets = assetEntries();
        String signature = signature(assets);
        Path pack = serverPackDir();
        // An empty asset set means no pack directory at all.
        boolean wantPack = !assets.isEmpty();

        // Applying the same replacement set again must not rebuild the pack
        // (which would trigger a second reload).
        if (signature.equals(appliedSignature)
                && wantPack == Files.isDirectory(pack)) {
            return;
        }

        try {
            // Rebuilt from scratch so files dropped from the manifest disappear from the pack.
            OcResourceSync.deleteTree(pack);
            if (wantPack) {
                Files.createDirectories(pack);
                Files.writeString(pack.resolve("pack.mcmeta"), """
                        {
                          "pack": {
                            "pack_format": 34,
                            "description": "Content replacements from this server (daot-overlyconfigured)"
                          }
                        }
                        """);
                for (OcContentSync.Entry entry : assets) {
                    Path target = OcContentSync.resolveUnder(pack, entry.path());
                    Path cached = cacheFile(entry.sha1());
                    // Paths that do not resolve under the pack, or hashes missing from the cache,
                    // are skipped instead of failing the build.
                    if (target == null || !Files.isRegularFile(cached)) continue;
                    Files.createDirectories(target.getParent());
                    Files.copy(cached, target, StandardCopyOption.REPLACE_EXISTING);
                    // Touch so time-based cache pruning keeps what is in use.
                    try {
                        Files.setLastModifiedTime(cached,
                                FileTime.fromMillis(System.currentTimeMillis()));
                    } catch (IOException ignored) {}
                }
            }
        } catch (IOException e) {
            // appliedSignature stays unchanged here, so the next apply attempts the build again.
            VelneNo.LOGGER.warn("Could not build the server content pack: {}", e.toString());
            return;
        }

        appliedSignature = signature;
        OcContentSync.serverPackActive = wantPack;
        reloadResources();
    }

    private static void onDisconnect() {
        manifest = List.of();
        pending.clear();
        incoming.clear();
        received.clear();
        hostSignature = null;
        hostEchoExpected = false;
        OcContentSync.setRemoteView(null);
        // Checked before cleanup; resources reload only if a pack was actually removed.
        boolean hadPack = Files.isDirectory(serverPackDir());
        cleanUpStalePack();
        // Reset so an identical asset set on the next server is not skipped as already applied.
        appliedSignature = "";
        if (hadPack) reloadResources();
    }

    // -------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------

    private static List<OcContentSync.Entry> assetEntries() {
        return assetsOf(manifest);
    }

    private static List<OcContentSync.Entry> assetsOf(List<OcContentSync.Entry> entries) {
        List<OcContentSync.Entry> assets = new ArrayList<>();
        for (OcContentSync.Entry entry : entries) {
            if (entry.path().startsWith("assets/")) assets.add(entry);
        }
        return assets;
    }

    /**
     * Two entries give "assets/a=h1;assets/b=h2;"; listing them in the other order yields a
     * different signature.
     */
    private static String signature(List<OcContentSync.Entry> assets) {
        // Built from the path + sha1 pairs in manifest order, for change detection.
        StringBuilder sb = new StringBuilder();
        for (OcContentSync.Entry entry : assets) {
            sb.append(entry.path()).append('=').append(entry.sha1()).append(';');
        }
        return sb.toString();
    }

    private static Path cacheDir() {
        return FabricLoader.getInstance().getGameDir()
                .resolve("velneno").resolve("server-cache");
    }

    /**
     * Files are named by hash alone, so identical content under different paths or servers shares
     * one cache file.
     */
    private static Path cacheFile(String sha1) {
        return cacheDir().resolve(sha1);
    }

    /** Drop cached replacements untouched for 30 days. */
    private static void pruneCache() {
        Path dir = cacheDir();
        if (!Files.isDirectory(dir)) return;
        // 1000 × 60 × 60 × 24 × 30 = 2,592,000,000 ms, beyond int range, hence the long literal
        // 1000L.
        long cutoff = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 30;
        try (Stream<Path> files = Files.list(dir)) {
            // A failure on one file skips only that file.
            for (Path file : files.toList()) {
                try {
                    if (Files.isRegularFile(file)
                            && Files.getLastModifiedTime(file).toMillis() < cutoff) {
                        Files.delete(file);
                    }
                } catch (IOException ignored) {}
            }
        } catch (IOException ignored) {}
    }

    public static Path serverPackDir() {
        return FabricLoader.getInstance().getGameDir()
                .resolve("resourcepacks").resolve(SERVER_PACK_FOLDER);
    }

    private static void cleanUpStalePack() {
        try {
            OcResourceSync.deleteTree(serverPackDir());
        } catch (IOException ignored) {}
        OcContentSync.serverPackActive = false;
    }

    private static void reloadResources() {
        class_310 mc = class_310.method_1551();
        mc.method_1520().method_14445();
        mc.method_1521();
    }
}
