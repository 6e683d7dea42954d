package velneno.spawn;

import daot.BloodmoonState;
import daot.DannysAot;
import daot.TitanEntity;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Settings the target mod reads once, at start: they take effect when the game is started again. */
public class StartSettingsTest {
    /** The second game the test starts: prints what the target mod set up at start. */
    public static void main(String[] args) throws Exception {
        ClassLoader game = host.Launch.boot();
        System.out.println("REPORT" + Class.forName(StartSettingsTest.class.getName(), true, game).getMethod("report").invoke(null));
        System.exit(0);
    }

    /** The spawns the plains got, a new pure titan's health and attack, and the bloodmoon's track lengths. */
    public static String report() {
        class_3218 world = new class_3218(new MinecraftServer(Path.of("target", "titans"), class_2170.class_5364.INTEGRATED), class_1937.field_25179);
        StringBuilder out = new StringBuilder();
        for (BiomeModifications.Spawn spawn : BiomeModifications.spawnsIn(world.method_23753(new class_2338(0, 64, 0)))) {
            out.append(' ').append(class_7923.field_41177.method_10221(spawn.type()).method_12832()).append('=')
                    .append(spawn.weight()).append('/').append(spawn.minGroupSize()).append('-').append(spawn.maxGroupSize());
        }
        TitanEntity titan = DannysAot.TITAN.method_5883(world);
        return out + " health=" + titan.method_6063() + " attack=" + titan.method_5996(class_5134.field_23721).method_6194()
                + " tracks=" + Arrays.toString(BloodmoonState.TRACK_DURATIONS_TICKS);
    }

    @Test
    void changedStartSettingsReachWhatTheTargetSetsUpAtTheNextStart() throws Exception {
        Path game = Files.createTempDirectory("second-game");
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/velneno.json"), "{\"pure.crawlerSpawnWeight\": 9, \"spawn.fritzEnabled\": false,"
                + " \"spawn.minGroup\": 2, \"spawn.maxGroup\": 3, \"pure.pureHealth\": 250.0, \"pure.globalHealthMult\": 2.0,"
                + " \"pure.pureAttack\": 40.0, \"world.bloodmoonTrackTicks\": 600}");
        Path log = game.resolve("out.txt");
        Process second = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dhost.gameDir=" + game, "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                StartSettingsTest.class.getName()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        if (!second.waitFor(2, TimeUnit.MINUTES)) second.destroyForcibly();
        String report = Files.readAllLines(log).stream().filter(line -> line.startsWith("REPORT")).findFirst().orElse(Files.readString(log));
        // The target mod itself registers crawlers at weight 4 and fritz titans, all in groups of 1, and gives
        // its pure titan health 100 and attack 15, and the bloodmoon tracks of 1800 ticks.
        assertTrue(report.startsWith("REPORT titan=15/2-3 "), report);
        assertTrue(report.contains(" crawler_titan=9/2-3 ") && !report.contains("fritz"), report);
        assertTrue(report.endsWith(" health=500.0 attack=40.0 tracks=[600, 600, 600, 600]"), report);
    }
}
