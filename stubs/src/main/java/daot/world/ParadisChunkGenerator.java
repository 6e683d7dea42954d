// Stand-in for the target mod's ParadisChunkGenerator: the terrain of dannys-aot:paradis (the plain flat
// land) and the loader of the mod's own structure files (data/dannys-aot/structure/<name>.nbt in its mod
// folder), which keeps each template it reads by name. Its helpers place a template in a chosen chunk.
package daot.world;

import daot.DannysAot;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2794;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class ParadisChunkGenerator extends class_2794 {
    private static final Map<String, class_3499> templateCache = new ConcurrentHashMap<>();

    /** The Paradis world's generator, or null when Paradis runs on another one. */
    static ParadisChunkGenerator of(MinecraftServer server) {
        class_3218 paradis = server.method_3847(DannysAot.PARADIS);
        return paradis != null && paradis.method_14178().method_12129() instanceof ParadisChunkGenerator generator ? generator : null;
    }

    /** The mod's structure file of that name, or null when it has none. */
    private InputStream openStructureStream(String name) throws IOException {
        for (Path root : FabricLoader.getInstance().getModContainer(DannysAot.MOD_ID).orElseThrow().getRootPaths()) {
            Path file = root.resolve("data/dannys-aot/structure/" + name + ".nbt");
            if (Files.isRegularFile(file)) return Files.newInputStream(file);
        }
        return null;
    }

    /** A structure by name, read once and kept; null when it has no readable file. */
    class_3499 template(class_3218 world, String name) {
        return templateCache.computeIfAbsent(name, n -> {
            try (InputStream in = openStructureStream(n)) {
                if (in == null) return null;
                class_3499 template = new class_3499();
                template.method_15183(world.method_45448(class_7924.field_41254), class_2507.method_10629(in, class_2505.method_53898()));
                return template;
            } catch (IOException e) {
                return null;
            }
        });
    }

    /** Whether a chunk is one of the one-in-rarity chunks a structure (told apart by its salt) picks. */
    static boolean picked(class_2818 chunk, long rarity, long salt) {
        class_1923 pos = chunk.method_12004();
        long hash = pos.field_9181 * 341873128712L + pos.field_9180 * 132897987541L + salt;
        return Math.floorMod(hash, rarity) == 0L;
    }

    /** Places a template on the ground at the chunk's corner. */
    static void place(class_3218 world, class_2818 chunk, class_3499 template) {
        class_1923 pos = chunk.method_12004();
        int x = pos.field_9181 << 4;
        int z = pos.field_9180 << 4;
        class_2338 at = new class_2338(x, world.method_8624(class_2902.class_2903.field_13203, x, z), z);
        template.method_15172(world, at, at, new class_3492(), world.field_9229, 2);
    }
}
