/*
 * Drives OcPresetScreen and OcPresetImportScreen with the same clicks, typing and button presses a
 * player makes, and checks the drawn text, the settings and the files. step does one input on
 * whatever thread calls it and returns what the screen draws. While VelneNo.server() is set, act
 * runs step on the client's executor and then waits on the server and client executors twice, so
 * payloads sent by the step get handled. Guests call the public static step by name through
 * Game.Guest.call. After each test, restore stops the game, clears the screen, applies and saves
 * the settings snapshot, and deletes the preset folder.
 */
package velneno.preset;

import com.google.gson.JsonObject;
import host.game.Game;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import velneno.VelneNo;
import velneno.config.NecConfig;
import velneno.config.NecValues;
import velneno.content.OcResourceSync;
import velneno.gui.NecYaclFactory;
import velneno.gui.preset.OcPresetImportScreen;
import velneno.gui.preset.OcPresetScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.server.MinecraftServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The preset screens, their buttons pressed as a player would: over the payloads, locally, and from a guest's game. */
public class OcPresetScreenTest {
    private static final String EASE = "daot.dualHookEaseTime";
    /** The second row of the preset list: the first saved preset, after the built-in. */
    private static final String FIRST_SAVED = "100 70";
    private static final class_310 mc = class_310.method_1551();
    /**
     * Taken when each test instance is created, before the test changes anything; JUnit makes a
     * new instance for every test method, so each test restores its own starting settings.
     */
    private final JsonObject before = NecConfig.snapshotAll();

    @AfterEach
    void restore() throws Exception {
        Game.stop();
        mc.method_1507(null);
        NecConfig.applyAll(before);
        NecConfig.save();
        OcResourceSync.deleteTree(OcPresets.dir());
    }

    /**
     * In this game or a guest's, on its client thread: "open" the preset screen, "click" at "x y", "type" text, or
     * press the button labelled so, if any; returns what the screen then draws.
     */
    public static List<String> step(String what, String arg) {
        // The empty case makes no input and only renders. Any other value that matches no case is
        // a button label, and the assertion fails if no class_4185 child has that exact text or if
        // its click is not taken.
        switch (what) {
            case "open" -> mc.method_1507(new OcPresetScreen(null));
            // arg holds "x y" separated by a single space, as in FIRST_SAVED.
            case "click" -> mc.field_1755.method_25402(Integer.parseInt(arg.split(" ")[0]),
                    Integer.parseInt(arg.split(" ")[1]), 0);
            case "" -> { }
            case "type" -> mc.field_1755.method_25396().forEach(c -> {
                if (c instanceof class_342 field) arg.chars().forEach(ch -> field.method_25400((char) ch, 0));
            });
            default -> assertTrue(mc.field_1755.method_25396().stream().anyMatch(c -> c instanceof class_4185 b
                    && b.method_25369().getString().equals(what)
                    && b.method_25402(b.method_46426() + 1, b.method_46427() + 1, 0)), what);
        }
        class_332 g = new class_332();
        mc.field_1755.method_25394(g, 0, 0, 0);
        return g.drawnText();
    }

    /** Runs the step on the client thread while the game runs, then lets the server and client answer. */
    private static List<String> act(String what, String arg) throws Exception {
        MinecraftServer server = VelneNo.server();
        // Without a server, as in the local test, the step runs directly on the calling thread.
        if (server == null) return step(what, arg);
        List<String> drawn = new ArrayList<>();
        // Each wait is capped at 10 seconds; get then throws TimeoutException, failing the test.
        CompletableFuture.runAsync(() -> drawn.addAll(step(what, arg)), mc::execute).get(10, TimeUnit.SECONDS);
        // Empty tasks on the server's and then the client's executor, twice over, finish only once
        // each thread runs them, giving a payload the step sent and its answer time to be handled.
        for (int i = 0; i < 2; i++) {
            CompletableFuture.runAsync(() -> { }, server::execute).get(10, TimeUnit.SECONDS);
            CompletableFuture.runAsync(() -> { }, mc::execute).get(10, TimeUnit.SECONDS);
        }
        return drawn;
    }

    private static void press(String label) throws Exception {
        act(label, null);
    }

    private static boolean shows(String start) throws Exception {
        // Renders without input and matches by prefix, since messages such as the saved-preset one
        // end in varying detail.
        return act("", null).stream().anyMatch(s -> s.startsWith(start));
    }

    private static void until(BooleanSupplier done) {
        // Advances the game one tick at a time until done holds, failing once 100 ticks have
        // passed.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 100, "timed out");
            Game.ticks(1);
        }
    }

    /** Saves "name", changes a setting, then loads the preset back through its change preview. */
    private static void saveAndLoadThroughPreview(String name, String summary) throws Exception {
        act("type", name);
        press("Save current as new");
        assertTrue(shows("Saved preset \"" + name + "\" ("));
        long ease = NecValues.l(EASE);
        NecValues.setRaw(EASE, ease + 50);
        // Selects the preset just saved, in the row after the built-in.
        act("click", FIRST_SAVED);
        // The first Load only shows the change preview: the summary, the current ease + 50 and the
        // saved ease. The second Load applies it.
        press("Load");
        assertTrue(act("", null).containsAll(List.of(summary, Long.toString(ease + 50), Long.toString(ease))));
        press("Load");
        assertEquals(ease, NecValues.l(EASE));
        assertTrue(shows("Loaded \"" + name + "\". The previous settings were backed up."));
    }

    @Test
    void onTheServerTheScreenWorksOverThePayloads() throws Exception {
        Game.start();
        // The command opens the config screen; the click at (200, 60) on it must open the preset
        // screen.
        Game.run("daotoverconfigured");
        act("click", "200 60");
        assertInstanceOf(OcPresetScreen.class, mc.field_1755);
        assertTrue(shows("Saved on this server."));
        saveAndLoadThroughPreview("My Set", "1 setting would change for everyone on this server.");
        // Overwrite and Delete are each pressed twice; the result message is checked only after
        // the second press.
        press("Overwrite");
        press("Overwrite");
        assertTrue(shows("Overwrote preset \"My Set\""));
        press("Export");
        // On the server, Export still writes into this game's exports folder, named after the
        // preset's display name.
        assertTrue(Files.isRegularFile(OcPresets.exportDir().resolve("My Set.velneno")));
        press("Delete");
        press("Delete");
        assertTrue(shows("Deleted the preset."));
        assertFalse(shows("My Set"));
        act("type", "con");
        press("Save current as new");
        assertTrue(shows("That name cannot be used as a file name."));
    }

    @Test
    void withoutAServerTheScreenWorksLocally() throws Exception {
        // No game is started here, so act calls step directly and the preset screen works without
        // a server.
        mc.method_1507(NecYaclFactory.create(null));
        act("click", "200 60");
        assertTrue(shows("No world open: saved on this computer"));
        saveAndLoadThroughPreview("Local Set", "1 setting would change.");
        Path exports = OcPresets.exportDir();
        // The exports folder is removed first, so it exists afterwards only because Open exports
        // made it.
        OcResourceSync.deleteTree(exports);
        press("Open exports");
        assertTrue(Files.isDirectory(exports));
        press("Export");
        assertTrue(shows("Exported to config/velneno/presets/exports/Local Set.velneno."));
        press("Delete");
        press("Delete");
        // The local preset was stored as local-set.velneno, derived from "Local Set", and the two
        // Delete presses remove it.
        assertFalse(Files.exists(OcPresets.dir().resolve("local-set.velneno")));
    }

    @Test
    void importPicksAVelnenoJsonFromTheInbox() throws Exception {
        Files.createDirectories(OcPresets.inboxDir());
        // Copies the live config file into the inbox as velneno.json. Importing it makes a preset
        // named "velneno", stored as velneno.velneno.
        Files.copy(NecConfig.path(), OcPresets.inboxDir().resolve("velneno.json"));
        Game.start();
        act("open", null);
        press("Import...");
        assertInstanceOf(OcPresetImportScreen.class, mc.field_1755);
        press("Import");
        assertInstanceOf(OcPresetScreen.class, mc.field_1755);
        assertTrue(shows("Imported \"velneno\" ("));
        assertTrue(Files.isRegularFile(OcPresets.dir().resolve("velneno.velneno")));
    }

    @Test
    void aGuestExportsToItsOwnGameAndANonEditorIsIgnored() throws Exception {
        Game.start();
        Game.run("/daotoverconfigured preset save Shared");
        // Two guests joined with levels 2 and 0; only the first may act on presets.
        Game.Guest editor = Game.join("Editor", 2), visitor = Game.join("Visitor", 0);
        String me = OcPresetScreenTest.class.getName();
        // The visitor's save attempt must change nothing: the check at the end finds no "sneaky"
        // preset.
        visitor.call(me, "step", "open", null);
        visitor.call(me, "step", "type", "Sneaky");
        visitor.call(me, "step", "Save current as new", null);
        editor.call(me, "step", "open", null);
        // The click on the first saved row is repeated every tick until the editor's screen has
        // received the list and shows Shared.
        until(() -> ((List<?>) editor.call(me, "step", "click", FIRST_SAVED)).contains("Shared"));
        editor.call(me, "step", "Export", null);
        // exportDir is called inside the editor's game, so the file must appear there and not in
        // the host's exports folder.
        Path exported = ((Path) editor.call(OcPresets.class.getName(), "exportDir")).resolve("Shared.velneno");
        until(() -> Files.exists(exported));
        assertFalse(Files.exists(OcPresets.exportDir().resolve("Shared.velneno")));
        assertFalse(((List<?>) visitor.call(me, "step", "", null)).contains("Shared"));
        assertFalse(OcPresets.exists("sneaky"));
    }
}
