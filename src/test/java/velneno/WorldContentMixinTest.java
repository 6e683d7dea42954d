package velneno;

import daot.DannysAot;
import daot.network.ModNetworking;
import daot.network.ODMHookUpdatePayload;
import host.game.Game;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1646;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3288;
import net.minecraft.class_3492;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;
import velneno.content.OcContent;
import velneno.content.OcContentSync;
import velneno.content.OcResourceSync;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Issue 10: the world generation and content mixins, on the target mod's generators and the game's managers. */
class WorldContentMixinTest {
    private static MinecraftServer server;
    private static class_3218 overworld;
    private static class_3218 paradis;
    /** The x of the next chunk to load, at z=0: beyond the view of the player at the spawn, within 1000 blocks of it. */
    private static int chunkX = 20;

    @BeforeAll
    static void start() {
        Game.start();
        server = VelneNo.server();
        overworld = server.method_30002();
        paradis = server.method_3847(DannysAot.PARADIS);
    }

    @AfterEach
    void restore() {
        NecConfig.load();
    }

    @AfterAll
    static void stop() {
        Game.stop();
    }

    private static void set(String id, Object value) {
        NecValues.setRaw(id, value);
    }

    /** The game loads the chunk: it is forced, and the world ticks. */
    private static void load(class_3218 world, int x, int z) {
        Game.onServer(p -> world.setChunkForced(x, z, true));
        Game.ticks(1);
    }

    /** Whether loading the chunk put a structure on top of its corner column. */
    private static boolean places(class_3218 world, int x) {
        int before = Game.onServer(p -> world.method_8624(class_2902.class_2903.field_13203, x << 4, 0));
        load(world, x, 0);
        return Game.onServer(p -> world.method_8624(class_2902.class_2903.field_13203, x << 4, 0)) > before;
    }

    @Test
    void structureSwitchesAndRaritiesDecideWhatIsPlaced() {
        assertFalse(places(overworld, chunkX++));
        set("world.dockRarity", 1);
        assertTrue(places(overworld, chunkX++));
        set("world.dockRarity", 10);
        set("world.structureRarityMult", 0.05);
        assertTrue(places(overworld, chunkX++));
        set("world.docksEnabled", false);
        assertFalse(places(overworld, chunkX++));

        set("world.pillarRarity", 1);
        assertFalse(places(paradis, chunkX++));
        set("world.pillarMinDistance", 0);
        assertTrue(places(paradis, chunkX++));
        set("world.pillarsEnabled", false);
        assertFalse(places(paradis, chunkX++));

        assertFalse(places(paradis, chunkX++));
        set("world.chapelRarity", 1);
        assertTrue(places(paradis, chunkX++));
        set("world.chapelEnabled", false);
        set("world.utgardRarity", 1);
        assertTrue(places(paradis, chunkX++));
        set("world.utgardEnabled", false);
        assertFalse(places(paradis, chunkX++));
    }

    @Test
    void iceburstVeinsFollowTheirSwitchRarityAndSize() {
        Supplier<Integer> ore = () -> {
            int x = chunkX++ << 4;
            load(overworld, x >> 4, 0);
            return Game.onServer(p -> {
                int n = 0;
                for (int i = 0; i < 64 * 9; i++) {
                    if (overworld.method_8320(new class_2338(x + 8 + i % 3, 16 + i / 9, 8 + i / 3 % 3)).method_27852(DannysAot.ICEBURST_ORE)) n++;
                }
                return n;
            });
        };
        set("world.iceburstRarity", 1);
        set("world.iceburstVeinSize", 5);
        set("world.iceburstEnabled", false);
        assertEquals(0, ore.get());
        set("world.iceburstEnabled", true);
        assertEquals(5, ore.get());
    }

    @Test
    void villagesGetTheSetNumberOfVillagers() {
        // Chunks x=26 and x=76 at z=2 are districts.
        set("world.villagersPerVillage", 3);
        assertEquals(3, villagersAfterLoading(26));
        set("world.villagesEnabled", false);
        assertEquals(0, villagersAfterLoading(76));
    }

    private static int villagersAfterLoading(int chunk) {
        load(paradis, chunk, 2);
        int x = (chunk << 4) + 8;
        return Game.onServer(p -> paradis.method_8390(class_1646.class, new class_238(x - 40, 0, 0, x + 40, 200, 80), v -> true).size());
    }

    @Test
    void structureOverlayReplacesTheModsStructureButJunkDoesNot() throws Exception {
        Path jar = FabricLoader.getInstance().getModContainer("dannys-aot").orElseThrow().getRootPaths().get(0)
                .resolve("data/dannys-aot/structure/chapel.nbt");
        class_2487 nbt = class_2507.method_30613(jar, class_2505.method_53898());
        class_2487 dirt = new class_2487();
        dirt.method_10582("Name", "minecraft:dirt");
        class_2499 palette = new class_2499();
        palette.add(dirt);
        nbt.method_10566("palette", palette);
        Path overlay = OcContent.root().resolve("data/dannys-aot/structure/chapel.nbt");
        Files.createDirectories(overlay.getParent());
        set("world.chapelRarity", 1);
        try {
            class_2507.writeCompressed(nbt, overlay);
            assertEquals(class_2246.field_10566, managerBlock());
            assertEquals(class_2246.field_10566, paradisBlock());
            Files.writeString(overlay, "not a structure");
            assertEquals(class_2246.field_10340, paradisBlock());
            assertEquals(class_2246.field_10340, managerBlock());
        } finally {
            Files.deleteIfExists(overlay);
            Game.onServer(p -> { OcContentSync.contentChanged(server, "data/dannys-aot/structure/chapel.nbt"); return null; });
        }
    }

    /** The block of the chapel the game's structure template manager loads, placed in the air. */
    private static class_2248 managerBlock() {
        class_2960 id = class_2960.method_60655("dannys-aot", "chapel");
        return Game.onServer(p -> {
            server.method_27727().method_15087(id);
            class_2338 at = new class_2338(100, 100, 100);
            server.method_27727().method_15094(id).orElseThrow().method_15172(overworld, at, at, new class_3492(), overworld.field_9229, 2);
            return overworld.method_8320(at).method_26204();
        });
    }

    /** The block of the chapel the Paradis generator places once the content folder has changed. */
    private static class_2248 paradisBlock() {
        Game.onServer(p -> { OcContentSync.contentChanged(server, "data/dannys-aot/structure/chapel.nbt"); return null; });
        int x = chunkX++ << 4;
        assertTrue(places(paradis, x >> 4));
        return Game.onServer(p -> paradis.method_8320(new class_2338(x, paradis.method_8624(class_2902.class_2903.field_13203, x, 0) - 1, 0)).method_26204());
    }

    @Test
    void contentPacksComeLastInTheEnabledPackList() throws Exception {
        Path packs = FabricLoader.getInstance().getGameDir().resolve("resourcepacks");
        OcResourceSync.copyPackFiles();
        for (String pack : List.of("velneno-server", "zz-user")) {
            Files.createDirectories(packs.resolve(pack));
            Files.writeString(packs.resolve(pack).resolve("pack.mcmeta"), "{\"pack\":{\"pack_format\":34,\"description\":\"\"}}");
        }
        var manager = class_310.method_1551().method_1520();
        try {
            OcContentSync.serverPackActive = true;
            manager.method_14445();
            manager.method_14447(List.of("file/velneno-server", "file/zz-user"));
            assertEquals(List.of("fabric", "file/zz-user", "file/velneno-content", "file/velneno-server"),
                    manager.method_14444().stream().map(class_3288::method_14463).toList());
            OcContentSync.serverPackActive = false;
            set("content.syncResourcePack", false);
            manager.method_14447(List.of("file/zz-user"));
            assertEquals(List.of("fabric", "file/zz-user"), List.copyOf(manager.method_29210()));
        } finally {
            OcResourceSync.deleteTree(packs.resolve("velneno-server"));
            OcResourceSync.deleteTree(packs.resolve("zz-user"));
            manager.method_14445();
        }
    }

    @Test
    void hookLatchParticlesFollowTheirSettings() {
        class_3222 player = server.method_3760().method_14571().get(0);
        class_2394 crit = (class_2394) class_7923.field_41180.method_10223(class_2960.method_60654("crit"));
        double x = player.method_23317(), y = player.method_23318() + 5, z = player.method_23321();
        ODMHookUpdatePayload latched = new ODMHookUpdatePayload(true, false, false, x, y, z, false, false, false, 0, 0, 0);
        ODMHookUpdatePayload free = new ODMHookUpdatePayload(false, false, false, 0, 0, 0, false, false, false, 0, 0, 0);
        Supplier<Integer> sent = () -> Game.onServer(p -> {
            int before = overworld.particlesSent(crit);
            ModNetworking.handleODMHookUpdate(player, latched);
            ModNetworking.handleODMHookUpdate(player, latched);
            ModNetworking.handleODMHookUpdate(player, free);
            return overworld.particlesSent(crit) - before;
        });
        assertEquals(8, sent.get());
        set("content.hookParticleCount", 3);
        assertEquals(3, sent.get());
        set("content.hookImpactParticles", false);
        assertEquals(0, sent.get());
    }
}
