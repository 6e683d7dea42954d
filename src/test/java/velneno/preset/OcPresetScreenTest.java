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

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.server.MinecraftServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The preset screens, their buttons pressed as a player would: over the payloads, and locally. */
class OcPresetScreenTest {
    private static final String EASE = "daot.dualHookEaseTime";
    private final class_310 mc = class_310.method_1551();
    private final JsonObject before = NecConfig.snapshotAll();

    @AfterEach
    void restore() throws Exception {
        Game.stop();
        mc.method_1507(null);
        NecConfig.applyAll(before);
        NecConfig.save();
        OcResourceSync.deleteTree(OcPresets.dir());
    }

    /** Runs the step on the client thread while the game runs, then lets the server and client answer. */
    private void act(Runnable step) throws Exception {
        MinecraftServer server = VelneNo.server();
        if (server == null) {
            step.run();
            return;
        }
        CompletableFuture.runAsync(step, mc::execute).get(10, TimeUnit.SECONDS);
        for (int i = 0; i < 2; i++) {
            CompletableFuture.runAsync(() -> { }, server::execute).get(10, TimeUnit.SECONDS);
            CompletableFuture.runAsync(() -> { }, mc::execute).get(10, TimeUnit.SECONDS);
        }
    }

    private void press(String label) throws Exception {
        act(() -> assertTrue(mc.field_1755.method_25396().stream().anyMatch(c -> c instanceof class_4185 b
                && b.method_25369().getString().equals(label) && b.method_25402(b.method_46426() + 1,
                b.method_46427() + 1, 0)), label));
    }

    private void click(int x, int y) throws Exception {
        act(() -> mc.field_1755.method_25402(x, y, 0));
    }

    private void type(String text) throws Exception {
        act(() -> {
            for (class_364 child : mc.field_1755.method_25396()) {
                if (child instanceof class_342 field) text.chars().forEach(c -> field.method_25400((char) c, 0));
            }
        });
    }

    private List<String> drawn() throws Exception {
        List<String> text = new ArrayList<>();
        act(() -> {
            class_332 g = new class_332();
            mc.field_1755.method_25394(g, 0, 0, 0);
            text.addAll(g.drawnText());
        });
        return text;
    }

    private boolean shows(String start) throws Exception {
        return drawn().stream().anyMatch(s -> s.startsWith(start));
    }

    /** Saves "name", changes a setting, then loads the preset back through its change preview. */
    private void saveAndLoadThroughPreview(String name, String summary) throws Exception {
        type(name);
        press("Save current as new");
        assertTrue(shows("Saved preset \"" + name + "\" ("));
        long ease = NecValues.l(EASE);
        act(() -> NecValues.setRaw(EASE, ease + 50));
        click(100, 70);
        press("Load");
        assertTrue(drawn().containsAll(List.of(summary, Long.toString(ease + 50), Long.toString(ease))));
        press("Load");
        assertEquals(ease, NecValues.l(EASE));
        assertTrue(shows("Loaded \"" + name + "\". The previous settings were backed up."));
    }

    @Test
    void onTheServerTheScreenWorksOverThePayloads() throws Exception {
        Game.start();
        Game.run("daotoverconfigured");
        click(200, 60);
        assertInstanceOf(OcPresetScreen.class, mc.field_1755);
        assertTrue(shows("Saved on this server."));
        saveAndLoadThroughPreview("My Set", "1 setting would change for everyone on this server.");
        press("Overwrite");
        press("Overwrite");
        assertTrue(shows("Overwrote preset \"My Set\""));
        press("Export");
        assertTrue(Files.isRegularFile(OcPresets.exportDir().resolve("My Set.velneno")));
        press("Delete");
        press("Delete");
        assertTrue(shows("Deleted the preset."));
        assertFalse(shows("My Set"));
        type("con");
        press("Save current as new");
        assertTrue(shows("That name cannot be used as a file name."));
    }

    @Test
    void withoutAServerTheScreenWorksLocally() throws Exception {
        act(() -> mc.method_1507(NecYaclFactory.create(null)));
        click(200, 60);
        assertTrue(shows("No world open: saved on this computer"));
        saveAndLoadThroughPreview("Local Set", "1 setting would change.");
        Path exports = OcPresets.exportDir();
        OcResourceSync.deleteTree(exports);
        press("Open exports");
        assertTrue(Files.isDirectory(exports));
        press("Export");
        assertTrue(shows("Exported to config/velneno/presets/exports/Local Set.velneno."));
        press("Delete");
        press("Delete");
        assertFalse(Files.exists(OcPresets.dir().resolve("local-set.velneno")));
    }

    @Test
    void importPicksAVelnenoJsonFromTheInbox() throws Exception {
        Files.createDirectories(OcPresets.inboxDir());
        Files.copy(NecConfig.path(), OcPresets.inboxDir().resolve("velneno.json"));
        Game.start();
        Game.run("daotoverconfigured");
        click(200, 60);
        press("Import...");
        assertInstanceOf(OcPresetImportScreen.class, mc.field_1755);
        press("Import");
        assertInstanceOf(OcPresetScreen.class, mc.field_1755);
        assertTrue(shows("Imported \"velneno\" ("));
        assertTrue(Files.isRegularFile(OcPresets.dir().resolve("velneno.velneno")));
    }
}
