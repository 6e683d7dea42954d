/*
 * Runs a host game with two guest games and checks server content sync end to end. servedBy and
 * watch are public because they are invoked by name inside a guest's game through Guest.call, with
 * SELF naming this class. STUDIO names the studio test class whose click and press drive the
 * editor's studio screen. until ticks the game until a condition holds and bounds each wait.
 */
package velneno.content;

import host.game.Game;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Server content sync with guests playing from games of their own: the download on join, an editor's upload and
 * restore from its studio (a wrong file refused), a non-editor's upload refused, the server pack gone on leaving.
 */
public class OcContentSyncTest {
    private static final String SKIN = "assets/dannys-aot/textures/entity/puretitan.png";
    private static final String SOUND = "assets/dannys-aot/sounds/titanshift.ogg";
    private static final String STUDIO = "velneno.gui.studio.OcStudioScreenTest", SELF = OcContentSyncTest.class.getName();

    /** In a guest's game: the pack its client takes the asset from. */
    public static String servedBy(String path) {
        class_2960 id = class_2960.method_60655("dannys-aot", path.substring("assets/dannys-aot/".length()));
        // Gives the name of the pack that supplies the asset, or an empty string when the client
        // finds no such resource.
        return class_310.method_1551().method_1478().method_14486(id).map(class_3298::method_14480).orElse("");
    }

    /** In a guest's game: what its client is told, and on leaving whether the server pack is still there. */
    public static void watch(List<String> out) {
        // Every message the client receives is added, so the test can read the studio's replies in
        // order.
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> out.add(message.getString()));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                out.add("left, pack kept: " + Files.exists(OcContentSyncClient.serverPackDir())));
    }

    private static void until(BooleanSupplier done) {
        // The condition is checked before each tick and the check fails once i reaches 100, so at
        // most 100 ticks pass before the test times out.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 100, "timed out");
            Game.ticks(1);
        }
    }

    private static byte[] modFile(String path) throws Exception {
        return Files.readAllBytes(FabricLoader.getInstance().getModContainer("dannys-aot").orElseThrow().getRootPaths().get(0).resolve(path));
    }

    @Test
    void guestsGetTheServersContentAndOnlyEditorsChangeIt() throws Exception {
        Path skin = OcContent.root().resolve(SKIN), sound = OcContent.root().resolve(SOUND);
        Game.start();
        try {
            Files.write(skin, modFile(SKIN));
            Game.run("/daotoverconfigured reload");
            // The second argument is the op level: the editor gets 2 and the visitor 0.
            Game.Guest editor = Game.join("Editor", 2), visitor = Game.join("Visitor", 0);
            // Concurrent lists, so that the test can read them while the watch callbacks add to
            // them.
            List<String> told = new CopyOnWriteArrayList<>(), seen = new CopyOnWriteArrayList<>();
            editor.call(SELF, "watch", told);
            visitor.call(SELF, "watch", seen);
            // The skin written before the reload must reach the visitor through the server pack
            // before anything else is tested.
            until(() -> "file/velneno-server".equals(visitor.call(SELF, "servedBy", SKIN)));

            Path upload = Files.createTempFile("titanshift", ".ogg");
            Files.write(upload, modFile(SOUND));
            visitor.call(OcContentSyncClient.class.getName(), "upload", SOUND, upload);
            Files.delete(upload);
            visitor.run("/daotoverconfigured");
            // The visitor's upload must be refused, so the sound file never appears in the content
            // folder.
            assertFalse(Files.exists(sound));

            Path inbox = (Path) editor.call(OcAssetCatalog.class.getName(), "inboxDir");
            // A file with an .ogg name but mp3 text, which the studio must refuse.
            Files.writeString(inbox.resolve("a.ogg"), "ID3 an mp3");
            // A prefix of a real ogg file, which the studio accepts; the same bytes are later
            // compared with the file that lands on the server.
            byte[] ogg = Arrays.copyOf(modFile(SOUND), 59);
            Files.write(inbox.resolve("b.ogg"), ogg);
            editor.run("/daotoverconfigured studio");
            editor.call(STUDIO, "click", 20, 65);
            // Replaces twice, once per inbox row, and told must then hold the mp3 refusal first
            // and the success second.
            for (int row : new int[] {45, 63}) {
                editor.call(STUDIO, "press", "Replace…");
                editor.call(STUDIO, "click", 240, row);
                editor.call(STUDIO, "press", "Replace");
            }
            until(() -> told.size() == 2 && "file/velneno-server".equals(visitor.call(SELF, "servedBy", SOUND)));
            assertTrue(told.get(0).startsWith("Content Studio: could not replace " + SOUND + ": This file is an MP3 file"));
            assertEquals("Content Studio: replaced " + SOUND + " for everyone on this server.", told.get(1));
            assertArrayEquals(ogg, Files.readAllBytes(sound));

            editor.call(STUDIO, "click", 20, 65);
            editor.call(STUDIO, "press", "Clear");
            // After Clear, the sound comes back from the mod's own files, served by "fabric",
            // while the skin stays on the server pack.
            until(() -> "fabric".equals(visitor.call(SELF, "servedBy", SOUND)));
            assertFalse(Files.exists(sound));
            assertEquals("file/velneno-server", visitor.call(SELF, "servedBy", SKIN));
            visitor.leave();
            // Leaving must delete the server pack folder, so the last watched line reports false.
            assertEquals("left, pack kept: false", seen.get(seen.size() - 1));
        } finally {
            Files.deleteIfExists(skin);
            Files.deleteIfExists(sound);
            Game.run("/daotoverconfigured reload");
            Game.stop();
        }
    }

    @Test
    void theManifestHoldsNoMoreEntriesThanItsDecoderTakes() throws Exception {
        Path many = OcContent.root().resolve("assets/dannys-aot/many"), structure = OcContent.root().resolve("data/dannys-aot/structure/extra.nbt");
        Game.start();
        try {
            Files.createDirectories(many);
            // MAX_ENTRIES json files plus the structure below give at least one more content file
            // than the manifest may hold.
            for (int i = 0; i < OcContentSync.MAX_ENTRIES; i++) Files.writeString(many.resolve(i + ".json"), "{}");
            Files.createDirectories(structure.getParent());
            Files.write(structure, modFile("data/dannys-aot/structure/chapel.nbt"));
            Game.onServer(p -> { OcContentSync.contentChanged(p.method_5682(), "assets/dannys-aot/many/0.json"); return null; });
            // The manifest is cut to exactly MAX_ENTRIES: with a limit of N and at least N + 1
            // files, N entries remain.
            assertEquals(OcContentSync.MAX_ENTRIES, OcContentSync.manifest().size());
        } finally {
            OcResourceSync.deleteTree(many);
            Files.deleteIfExists(structure);
            Game.run("/daotoverconfigured reload");
            Game.stop();
        }
    }
}
