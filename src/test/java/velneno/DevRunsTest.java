/*
 * Runs the mod's developer modes, each switched on by a system property, and checks the lines they
 * log. armed sets the property to "true" and captures System.err while a task runs, then restores
 * both. titleRun gives the run a temporary game folder that a Setup fills first, loads Game
 * through the loader from Launch.game, calls its static title method, and deletes the folder. The
 * sync test instead starts a second JVM on Launch, passing the game folder and the mode as -D
 * flags.
 */
package velneno;

import host.Launch;
import host.game.Game;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Issue 15: the developer runs armed by system properties, each run through the host and read from its own log. */
class DevRunsTest {
    @Test
    void mixinAuditRunsOnTheStartedServerThenStopsIt() throws Exception {
        // The audit runs during Game.start and stops the server itself. That is why Game.ticks
        // must throw, and Game.stop still runs in finally.
        String log = armed("velneno.mixinAudit", () -> {
            try {
                Game.start();
                // The server stopped during its start: it ticks no more.
                assertThrows(IllegalStateException.class, () -> Game.ticks(1));
            } finally {
                Game.stop();
            }
        });
        assertTrue(log.contains("GAMEPLAY TEST OK\n") && log.contains("MIXIN AUDIT OK"), log);
        assertFalse(log.contains("FAIL"), log);
    }

    @Test
    void selfTestBuildsTheSettingsScreenAndChecksTheReplacedFiles() throws Exception {
        // One 2×2 PNG placed over an item texture should count as one replaced file, with none
        // overridden.
        String log = titleRun("velneno.selfTest", dir -> png(dir.resolve(
                "config/velneno/content/assets/dannys-aot/textures/item/anti_titan_heavy_ammo.png")));
        assertTrue(log.contains("SCREENTEST OK: built dev.isxander.yacl3.gui.YACLScreen"), log);
        assertTrue(log.contains("CONTENT TEST DONE: 1 replaced file(s) in effect, 0 overridden"), log);
        assertFalse(log.contains("FAIL"), log);
    }

    @Test
    void presetTestEndsWithNoFailures() throws Exception {
        String log = titleRun("velneno.presetTest", dir -> { });
        assertTrue(log.contains("PRESET TEST DONE with 0 failure(s)"), log);
    }

    @Test
    void screenshotsWalkEveryScreenAndCleanUp() throws Exception {
        String log = titleRun("velneno.screenshots", dir -> { });
        assertTrue(log.contains("SCREENSHOT 26-preset-preview") && log.contains("SCREENSHOTS DONE"), log);
        // Any WARN or ERROR line anywhere in the log fails the screenshot run.
        assertFalse(log.contains("WARN") || log.contains("ERROR"), log);
    }

    @Test
    void syncTestJoinsAServerInAnotherProcess() throws Exception {
        // Each mode gets a fresh temporary folder with client and server subfolders, deleted
        // afterwards.
        for (String mode : List.of("true", "nonop")) {
            Path dir = Files.createTempDirectory("sync");
            try {
                png(dir.resolve("client/config/velneno/content/inbox/test_texture.png"));
                // The client's inbox holds a texture and an empty compressed NBT structure for the
                // run to upload.
                class_2507.writeCompressed(new class_2487(), dir.resolve("client/config/velneno/content/inbox/test_structure.nbt"));
                // The server's replaced files: a sound, and two files that are not what their names say.
                Path content = Files.createDirectories(dir.resolve("server/config/velneno/content"));
                // A real sound copied from the test resources is valid. bladeswing.ogg holds only
                // "ID3" and house1.nbt only "{}".
                try (InputStream ogg = getClass().getResourceAsStream("/dannys-aot/assets/dannys-aot/sounds/titanshift.ogg")) {
                    Files.write(Files.createDirectories(content.resolve("assets/dannys-aot/sounds")).resolve("titanshift.ogg"), ogg.readAllBytes());
                }
                Files.writeString(content.resolve("assets/dannys-aot/sounds/bladeswing.ogg"), "ID3");
                Files.writeString(Files.createDirectories(content.resolve("data/dannys-aot/structure")).resolve("house1.nbt"), "{}");
                Path out = dir.resolve("out.txt");
                // The child uses this JVM's java binary and class path, and its output and errors
                // go to one file.
                Process run = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                        "-cp", System.getProperty("java.class.path"), "-Dhost.gameDir=" + dir, "-Dvelneno.syncTest=" + mode,
                        Launch.class.getName()).redirectErrorStream(true).redirectOutput(out.toFile()).start();
                try {
                    // waitFor returns false after five minutes, which fails the test. finally
                    // kills the child's descendants, then the child, and waits, so exitValue can
                    // be read afterwards and no process outlives the test.
                    assertTrue(run.waitFor(5, TimeUnit.MINUTES));
                } finally {
                    run.descendants().forEach(ProcessHandle::destroyForcibly);
                    run.destroyForcibly().waitFor();
                }
                String log = Files.readString(out);
                assertEquals(0, run.exitValue(), log);
                assertTrue(log.contains("SYNC TEST DONE with 0 failure(s)"), log);
            } finally {
                delete(dir);
            }
        }
    }

    private interface Task {
        void run() throws Exception;
    }

    private interface Setup {
        void in(Path dir) throws IOException;
    }

    /** Runs the task with the property set to true; returns what was logged meanwhile. */
    private static String armed(String property, Task task) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush puts each line into the buffer as it is printed. The log is returned only when
        // the task completes, since an exception skips the return.
        System.setErr(new PrintStream(log, true));
        System.setProperty(property, "true");
        try {
            task.run();
        } finally {
            System.clearProperty(property);
            System.setErr(err);
        }
        return log.toString();
    }

    /** A run from the title screen, in a game of its own (its own loader and folder, set up first), until it quits. */
    private static String titleRun(String property, Setup setup) throws Exception {
        Path dir = Files.createTempDirectory("dev");
        try {
            setup.in(dir);
            // Loading Game with initialization on through the game's own loader gives that run
            // separate classes and static state from those this test sees.
            return armed(property, () -> Class.forName(Game.class.getName(), true, Launch.game(dir))
                    .getMethod("title").invoke(null));
        } finally {
            delete(dir);
        }
    }

    private static void png(Path file) throws IOException {
        // Parent folders are created first. The 2×2 ARGB image is written as a PNG.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", Files.createDirectories(file.getParent()).resolve(file.getFileName()).toFile());
    }

    private static void delete(Path dir) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse path order deletes the deepest entries first, so each folder is empty when
            // it is deleted. Files.delete throws if an entry cannot be removed.
            for (Path file : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(file);
        }
    }
}
