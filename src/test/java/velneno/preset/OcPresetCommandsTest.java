/*
 * Runs the preset subcommand through Game.run on the host's game and checks the reply lines, the
 * settings and the files on disk. The first test saves, refuses duplicate, unusable and built-in
 * names, overwrites, lists, loads over a changed setting with a backup, and deletes. The second
 * puts loose files in the preset folder and lists. Each test deletes the preset folder in its
 * finally block, and the first also applies and saves its settings snapshot there.
 */
package velneno.preset;

import com.google.gson.JsonObject;
import daot.network.ModNetworking;
import host.game.Game;
import org.junit.jupiter.api.Test;

import velneno.config.NecConfig;
import velneno.config.NecValues;
import velneno.content.OcResourceSync;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /daotoverconfigured preset ... typed by the host player. */
class OcPresetCommandsTest {
    private static final String CMD = "/daotoverconfigured preset ";
    /**
     * A setting read as a long; the load must bring it back from ease + 50 to the saved value.
     */
    private static final String EASE = "daot.dualHookEaseTime";

    @Test
    void saveOverwriteLoadAndDeleteWithBackupsAndRefusals() throws Exception {
        // Snapshot of every setting before the game starts, applied and saved again in the finally
        // block.
        JsonObject before = NecConfig.snapshotAll();
        Path backups = OcPresets.backupDir();
        Files.createDirectories(backups);
        // Twenty backups named ...000010 to ...000029 fill the backup folder. After one load adds
        // its backup, the folder still holds 20 files and the oldest, ...000010, is gone.
        for (int i = 10; i < 30; i++) {
            Files.writeString(backups.resolve("backup-20000101-0000" + i + ".velneno"), "{\"settings\":{}}");
        }
        Game.start();
        try {
            assertTrue(Game.run(CMD + "save My Set").get(0).startsWith("Saved preset \"My Set\" ("));
            assertEquals(List.of("A preset called \"My Set\" already exists. Use /daotoverconfigured preset "
                    + "overwrite My Set to replace it."), Game.run(CMD + "save My Set"));
            assertEquals(List.of("That name cannot be used as a file name."), Game.run(CMD + "save con"));
            // The name check ignores case: "base daot" is refused as the built-in, just as "load
            // my set" finds "My Set".
            assertEquals(List.of("\"Base DAOT\" is the built-in preset; pick another name."),
                    Game.run(CMD + "save base daot"));
            assertTrue(Game.run(CMD + "overwrite My Set").get(0).startsWith("Overwrote preset \"My Set\""));
            // Skips the first reply line and checks the next two: the built-in entry, then the
            // saved one with its author.
            assertEquals(List.of(" - Base DAOT (built-in)", " - My Set by Player"),
                    Game.run(CMD + "list").subList(1, 3));

            long ease = NecValues.l(EASE);
            NecValues.setRaw(EASE, ease + 50);
            // Cleared so that the check after loading proves the load set serverConfig again with
            // the restored value.
            ModNetworking.serverConfig = null;
            assertEquals(List.of("Loaded \"My Set\". The previous settings were backed up."),
                    Game.run(CMD + "load my set"));
            assertEquals(ease, NecValues.l(EASE));
            assertEquals(ease, ModNetworking.serverConfig.dualHookEaseTime);
            try (var files = Files.list(backups)) {
                List<String> names = files.map(p -> p.getFileName().toString()).toList();
                assertEquals(20, names.size());
                assertFalse(names.contains("backup-20000101-000010.velneno"));
            }

            assertEquals(List.of("Deleted the preset."), Game.run(CMD + "delete My Set"));
            assertEquals(List.of("No preset called \"My Set\". Try /daotoverconfigured preset list."),
                    Game.run(CMD + "load My Set"));
        } finally {
            Game.stop();
            NecConfig.applyAll(before);
            NecConfig.save();
            // Removes every preset the test saved, so later tests start with an empty folder.
            OcResourceSync.deleteTree(OcPresets.dir());
        }
    }

    @Test
    void looseFileInThePresetFolderIsAdoptedOnList() throws Exception {
        Files.createDirectories(OcPresets.dir());
        // A loose file with upper case, an underscore and '#' in its name. Listing renames it on
        // disk to cool-preset-1.velneno and shows it as Cool_Preset 1.
        Path loose = OcPresets.dir().resolve("Cool_Preset#1.velneno");
        Files.writeString(loose, "{\"settings\":{\"" + EASE + "\":1234}}");
        // An exported backup put in the preset folder: its id would act on the backup folder's file.
        Files.writeString(OcPresets.dir().resolve("backup-20000101-000000.velneno"), "{\"name\":\"Kept\",\"settings\":{\"" + EASE + "\":1234}}");
        Game.start();
        try {
            List<String> listed = Game.run(CMD + "list");
            // The backup-named file must not be listed under the name Kept that it carries inside.
            assertTrue(listed.contains(" - Cool_Preset 1") && !listed.contains(" - Kept"), listed::toString);
            assertFalse(Files.exists(loose));
            assertTrue(Files.exists(OcPresets.dir().resolve("cool-preset-1.velneno")));
        } finally {
            Game.stop();
            OcResourceSync.deleteTree(OcPresets.dir());
        }
    }
}
