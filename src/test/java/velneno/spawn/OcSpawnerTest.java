/*
 * Drives the custom titan spawn engine in a running game through Game, with settings changed by
 * NecValues.setRaw. It reads the results mostly from the text of /daotoverconfigured spawn, which
 * report polls tick by tick. Each test starts the game in daytime with the target mod's natural
 * spawns off. Afterwards it stops the game, reloads the settings and deletes the saved regions
 * file, so regions made in one test do not appear in the next. The tests cover packs and caps,
 * per-cycle limits, rule rejects, structure queries, region commands and their saving, the census,
 * distance despawn and pure titan stats.
 */
package velneno.spawn;

import daot.DannysAot;
import host.game.Game;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_5134;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;
import velneno.net.NecNetworking;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/** The titan spawn engine, its rules and regions, the census, distance despawn and pure titan stats, in the running game. */
class OcSpawnerTest {
    /**
     * The prefix for every region subcommand. Its trailing space lets the subcommand be appended
     * directly.
     */
    private static final String R = "/daotoverconfigured region ";
    /**
     * The region file under the saved world. The region test expects it to survive a restart, and
     * stop deletes it.
     */
    private static final Path REGIONS =
            FabricLoader.getInstance().getGameDir().resolve("saves/world/data/velneno_regions.dat");

    /** Day (the world keeps its time), and the target mod's natural spawns off: the titans here are the engine's and the test's own. */
    @BeforeEach
    void start() {
        Game.start();
        NecValues.setRaw("spawn.enabled", false);
        Game.run("/time set day");
    }

    @AfterEach
    void stop() throws IOException {
        Game.stop();
        NecConfig.load();
        Files.deleteIfExists(REGIONS);
    }

    /** The engine on for one kind alone, in packs of two, every spot in range valid and every roll won. */
    private static void engineFor(String kind, int cap) {
        // The time budget is 20000 microseconds, 20 ms.
        NecValues.setRaw("spawn.custom.enabled", true);
        NecValues.setRaw("spawn.enabled", true);
        NecValues.setRaw("spawn.custom.budgetMicros", 20000);
        NecValues.setRaw("spawn.custom.baseChance", 1.0);
        NecValues.setRaw("spawn.custom.packMin", 2);
        NecValues.setRaw("spawn.custom.packMax", 2);
        NecValues.setRaw("spawn.where.minPlayerDistance", 0.0);
        // engineFor("sawney", 2), for example, sets sawney's weight override to 1 and every other
        // kind's to 0, then caps sawney at 2.
        for (OcTitanKind k : OcTitanKind.values()) NecValues.setRaw(k.weightOverrideId, k.key.equals(kind) ? 1 : 0);
        NecValues.setRaw("spawn.cap.titan." + kind, cap);
    }

    /** The spawn report once it holds the text, the game ticking meanwhile. */
    private static String report(String text) {
        String out = "";
        // The text starts empty, so the loop runs at least once. Each pass ticks once before
        // asking for the report, for up to 200 ticks.
        for (int i = 0; i < 200 && !out.contains(text); i++) {
            Game.ticks(1);
            out = String.join("\n", Game.run("/daotoverconfigured spawn"));
        }
        // If the text never appears, the test fails and shows the last report.
        if (!out.contains(text)) fail("no '" + text + "' in:\n" + out);
        return out;
    }

    private static class_1308 place(class_1299<? extends class_1308> type, double dx) {
        return Game.onServer(p -> {
            class_1308 mob = type.method_5883(p.method_51469());
            // The mob is placed dx blocks along x from the player that Game.onServer hands over,
            // at height 65.
            mob.method_5808(p.method_23317() + dx, 65, p.method_23321(), 0, 0);
            p.method_51469().method_8649(mob);
            return mob;
        });
    }

    @Test
    void engineSpawnsPacksAroundThePlayerUpToTheCapAndReportsTheCycle() {
        engineFor("sawney", 2);
        // With packs of two and a cap of 2, the first cycle that spawns one pack already reaches
        // the cap.
        assertTrue(report(" 1 spawned").contains("titans: 2 /"));
        Game.ticks(45);
        String out = report("titans: 2 /");
        // After the cap is reached, the next cycle makes no attempts, and the per-kind count shows
        // 2 of 2.
        assertTrue(out.contains("last cycle: 0 attempts") && out.contains("per titan: sawney=2/2"), out);
        List<Double> far = Game.onServer(p -> p.method_51469().method_8333(p, p.method_5829().method_1014(200),
                e -> e.method_5864() == DannysAot.SAWNEY).stream().map(e -> Math.sqrt(e.method_5858(p))).toList());
        assertEquals(2, far.size());
        // The distances must lie in a 32 to 80 block band, with 12 blocks of slack either side, so
        // 20 to 92.
        for (double d : far) assertTrue(d >= 32 - 12 && d <= 80 + 12, far::toString);
    }

    @Test
    void aCycleEndedByItsSpawnLimitLetsTheNextPlayerComeFirst() {
        engineFor("sawney", 8);
        // Each cycle may spawn only one pack. The cap of 8 leaves room for all the packs counted
        // below.
        NecValues.setRaw("spawn.custom.maxSpawnsPerCycle", 1);
        // A first pack around the host alone, so the packs counted below aren't slowed past the time budget by a first spawn.
        report("titans: 2 /");
        // Spawning pauses while the guest joins and moves far away, so the first new pack cannot
        // land before both players are in place.
        NecValues.setRaw("spawn.custom.enabled", false);
        Game.Guest guest = Game.join("Guest", 0);
        try {
            Game.run("/tp Guest 1000 65 1000");
            NecValues.setRaw("spawn.custom.enabled", true);
            // 6 titans means two packs after the host's first pack. Since a cycle ended by its
            // limit hands the first place to the next player, the guest gets exactly one of those
            // two packs.
            report("titans: 6 /");
            // Counts the sawneys within 200 blocks of every player other than p, which is the
            // guest alone here.
            int nearGuest = Game.onServer(p -> p.method_51469().method_18456().stream().filter(player -> player != p)
                    .mapToInt(g -> p.method_51469().method_8333(g, g.method_5829().method_1014(200), e -> e.method_5864() == DannysAot.SAWNEY).size())
                    .sum());
            assertEquals(2, nearGuest);
        } finally {
            guest.leave();
        }
    }

    @Test
    void unmetRuleShowsAsItsReject() {
        engineFor("sawney", 2);
        NecValues.setRaw("spawn.type.sawney.rules", "minY=100");
        // A minimum height of 100 rejects every spot, so nothing spawns and the report shows
        // Y_RANGE.
        assertTrue(report("Y_RANGE x4").contains("0 spawned"));
        NecValues.setRaw("spawn.type.sawney.rules", "");
        // The game is kept at day, so night-only time mode rejects each spot as TIME.
        NecValues.setRaw("spawn.where.timeMode", "NIGHT");
        report("TIME x4");
        // Villages start on a grid of 32 chunks: within 8 chunks of every spot around the spawn, of none around 256, 256.
        Game.run("/tp @s 256 65 256");
        // The time mode goes back to ANY first, so the structure rule is the only one that can
        // reject here.
        NecValues.setRaw("spawn.where.timeMode", "ANY");
        NecValues.setRaw("spawn.where.structureMode", "NEAR");
        NecValues.setRaw("spawn.where.structureRadiusChunks", 8);
        NecValues.setRaw("spawn.where.structures", "#minecraft:village");
        assertTrue(report("STRUCTURE x4").contains("titans: 0 /"));
        Game.run("/tp @s 0 65 0");
        // Back at the origin, a village lies within 8 chunks, so a pack of two spawns.
        report("titans: 2 /");
    }

    private static boolean village(OcStructureCache.Mode mode, class_2338 pos) {
        // Asks OcStructureCache on the server thread whether pos matches the village tag under the
        // given mode.
        return Game.onServer(p -> OcStructureCache.test(p.method_51469(), pos, mode, "#minecraft:village", 0));
    }

    @Test
    void structureTestsAnswerForEachBlockAndForChunksThatLoadLater() {
        // A village starts in chunk 32, 32 (blocks 512 to 527), its box from 8 below the ground to 16 above.
        class_2338 ground = new class_2338(520, 65, 520), sky = new class_2338(520, 100, 520);
        // Emptied so no answer cached by an earlier test can hide the first, unloaded query.
        OcStructureCache.clear();
        // Before the player goes there, the chunk is not loaded and the query answers false.
        assertFalse(village(OcStructureCache.Mode.NEAR, ground));
        Game.run("/tp @s 520 65 520");
        Game.ticks(2);
        // After the chunk loads, the same ground spot is near and inside the village. The spot at
        // 100 lies above the box's top at 16 over the ground, so it is not inside.
        assertEquals(List.of(true, true, false), List.of(village(OcStructureCache.Mode.NEAR, ground),
                village(OcStructureCache.Mode.INSIDE, ground), village(OcStructureCache.Mode.INSIDE, sky)));
    }

    @Test
    void regionCommandsEditListAndKeepRegionsWithTheWorld() {
        Game.run(R + "pos1 -5 60 -5");
        // Without coordinates, pos2 takes the player's position. The box from -5 to 0 on each axis
        // is 6 × 6 × 6 = 216 blocks.
        assertEquals(List.of("pos2 = 0, 65, 0 — selection ready, 216 blocks"), Game.run(R + "pos2"));
        assertEquals(List.of("Created a [ALLOW] (-5,60,-5)..(0,65,0) prio=0 chance=1.00x cap=0"), Game.run(R + "create a allow"));
        assertEquals(List.of("§eRegions here (highest priority first)§r\n  a [ALLOW] (-5,60,-5)..(0,65,0) prio=0 chance=1.00x cap=0"),
                Game.run(R + "here"));
        assertTrue(Game.run(R + "show a").get(0).startsWith("Outlined a with "));
        List<String> said = new java.util.ArrayList<>();
        // Each edit is echoed. The new selection spans 8 × 6 × 8 = 384 blocks, and redefine moves
        // region a onto it while keeping its other settings.
        for (String edit : List.of("mode a only", "enable a false", "priority a 5", "chance a 2.5", "cap a 3",
                "allow a dannys-aot:titan", "deny a dannys-aot:sawney", "pos1 3 65 3", "pos2 10 70 10", "redefine a")) {
            said.addAll(Game.run(R + edit));
        }
        assertEquals(List.of("a: mode = ONLY", "a: enabled = false", "a: priority = 5", "a: chance multiplier = 2.5",
                "a: cap = 3", "a: allow = dannys-aot:titan", "a: deny = dannys-aot:sawney", "pos1 = 3, 65, 3",
                "pos2 = 10, 70, 10 — selection ready, 384 blocks",
                "Redefined a [ONLY, disabled] (3,65,3)..(10,70,10) prio=5 chance=2.50x cap=3"), said);
        Game.stop();
        // A restart reloads the region from the saved file, so list shows it with every edit kept.
        Game.start();
        assertEquals(List.of("§eRegions in minecraft:overworld§r\n  a [ONLY, disabled] (3,65,3)..(10,70,10) prio=5 chance=2.50x cap=3"),
                Game.run(R + "list"));
        assertEquals(List.of("Deleted region 'a'."), Game.run(R + "delete a"));
        assertEquals(List.of("No regions in minecraft:overworld."), Game.run(R + "list"));
    }

    @Test
    void denyRegionAndRegionCapStopSpawnsInside() {
        engineFor("sawney", 2);
        // The deny region covers every spot around the player, so each attempt is rejected as
        // REGION.
        Game.run(R + "create r deny -100 0 -100 100 100 100");
        assertTrue(report("REGION x4").contains("0 spawned"));
        Game.run(R + "cap r 1");
        place(DannysAot.SAWNEY, 10);
        Game.run(R + "mode r allow");
        // Switched to allow, the region no longer denies. The sawney placed inside fills its cap
        // of 1, so attempts are then rejected as REGION_CAP.
        report("REGION_CAP x4");
    }

    @Test
    void censusCountsTitansAsTheyLoadAndUnloadAndResyncRecounts() {
        class_1308 titan = place(DannysAot.TITAN, 10);
        place(DannysAot.TITAN, 12);
        place(class_1299.field_6051, 14);
        // The zombie is not counted. Only the two titans appear, both as pure.
        assertTrue(report("titans: 2 /").contains("per titan: pure=2\n"));
        Game.onServer(p -> {
            // Runs on the server thread, because the census must see the titan leave as the game
            // handles it.
            titan.method_31472();
            return null;
        });
        report("titans: 1 /");
        // resync counts again from what is loaded, which is the one remaining titan.
        assertEquals(List.of("Recounted 1 titans."), Game.run("/daotoverconfigured spawn resync"));
    }

    @Test
    void farTitansAreRemovedAndTheKeptOnesCountedByReason() {
        // The despawn check then runs every 20 ticks, well within report's 200-tick polling.
        NecValues.setRaw("spawn.despawn.intervalTicks", 20);
        class_1308[] t = {place(DannysAot.TITAN, 500), place(DannysAot.TITAN, 500), place(DannysAot.TITAN, 500),
                place(DannysAot.TITAN, 500), place(DannysAot.TITAN, 500), place(DannysAot.TITAN, 50)};
        Game.onServer(p -> {
            // Only t[1] gets 0 in field_6012, and the rest get 1000.
            for (class_1308 titan : t) titan.field_6012 = titan == t[1] ? 0 : 1000;
            t[2].method_5665(class_2561.method_43470("Ymir"));
            t[3].method_5971();
            t[4].method_5980(p);
            return null;
        });
        // Each of t[1] to t[5] gives one distinct reason to keep it, matching the one-each counts.
        // Only t[0], far and with none of these, is removed, which leaves 5 titans.
        String out = report("removed (kept: 1 near, 1 young, 1 hunting, 1 named, 1 persistent)");
        assertTrue(t[0].method_31481() && out.contains("titans: 5 /"), out);
    }

    @Test
    void pureStatsSetWhenATitanLoadsAndRefreshedWhenTheSettingsChange() throws IOException {
        // The settings file's bytes are read first and written back in finally, so the test leaves
        // NecConfig.path() as it found it.
        byte[] settings = Files.readAllBytes(NecConfig.path());
        try {
            NecValues.setRaw("purestats.pure.speedMult", 2.0);
            class_1308 titan = place(DannysAot.TITAN, 10);
            class_1308 zombie = place(class_1299.field_6051, 12);
            double base = Game.onServer(p -> zombie.method_5996(class_5134.field_23719).method_6194());
            // The titan is placed after the multiplier is set, so it loads with twice the zombie's
            // base value.
            assertEquals(2 * base, Game.onServer(p -> titan.method_5996(class_5134.field_23719).method_6194()), 1e-9);
            // A settings update sent as JSON from the client side. The already loaded titan is
            // refreshed to half the zombie's base.
            ClientPlayNetworking.send(new NecNetworking.UpdatePayload("{\"purestats.pure.speedMult\":0.5}"));
            assertEquals(base / 2, Game.onServer(p -> titan.method_5996(class_5134.field_23719).method_6194()), 1e-9);
        } finally {
            Files.write(NecConfig.path(), settings);
        }
    }
}
