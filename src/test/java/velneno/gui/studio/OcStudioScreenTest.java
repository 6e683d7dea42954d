/*
 * Drives OcStudioScreen through the shared mc object, as a player would. The helpers find widgets
 * among the children of the screen held in mc.field_1755. They press class_4185 buttons by their
 * exact label, send characters to each class_342 child, and collect the strings a render pass
 * records through class_332.drawnText(). The tests open the studio by command or through
 * mc.method_1507, switch asset kinds, select the row at (20, 65) and check the drawn text. The
 * inbox test also checks the bytes written to the asset's overlay file and the velneno-content
 * pack, and then clears them.
 */
package velneno.gui.studio;

import host.game.Game;
import org.junit.jupiter.api.Test;

import velneno.content.OcAsset;
import velneno.content.OcAssetCatalog;
import velneno.content.OcAssetKind;
import velneno.content.OcResourceSync;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/** The Content Studio driven as a player would: tabs, search, list rows, inbox replacement; its helpers also drive a guest's game. */
public class OcStudioScreenTest {
    private static final class_310 mc = class_310.method_1551();

    /**
     * Returns the first class_4185 child whose method_25369 text equals label exactly. With no
     * match, fail throws, so its return value is never used and the test stops with the label as
     * its message.
     */
    private static class_4185 button(String label) {
        for (class_364 child : mc.field_1755.method_25396()) {
            if (child instanceof class_4185 b && b.method_25369().getString().equals(label)) return b;
        }
        return fail(label);
    }

    public static void press(String label) {
        class_4185 b = button(label);
        // Clicks one unit inside the button's top-left corner and asserts that method_25402
        // returns true, so a click that is not taken fails the test under the button's label.
        assertTrue(b.method_25402(b.method_46426() + 1, b.method_46427() + 1, 0), label);
    }

    public static void click(int x, int y) {
        // Unlike press, the boolean from method_25402 is ignored, so a click on empty space passes
        // silently.
        mc.field_1755.method_25402(x, y, 0);
    }

    private static void type(String text) {
        for (class_364 child : mc.field_1755.method_25396()) {
            // Every class_342 child gets each character as its own method_25400 call, so text adds
            // to what was typed before. In searchFiltersAndSelectingPreviews, "pure" lists 1
            // model, and typing "x" afterwards lists 0.
            if (child instanceof class_342 field) text.chars().forEach(c -> field.method_25400((char) c, 0));
        }
    }

    private static List<String> drawn() {
        // Renders once with the mouse at (0, 0) into a fresh class_332, so the returned strings
        // reflect the state after the last input.
        class_332 g = new class_332();
        mc.field_1755.method_25394(g, 0, 0, 0);
        return g.drawnText();
    }

    @Test
    void studioOpensByCommandPlaysReloadsAndCloses() {
        // The command needs the running game; the finally block stops it even when an assertion
        // fails.
        Game.start();
        class_437 before = mc.field_1755;
        try {
            // The lines returned by Game.run must include the heading, every kind tab, the action
            // buttons and the first sound entry with its count.
            assertTrue(Game.run("/daotoverconfigured studio").containsAll(List.of("== DAOT Content Studio ==", "[Sounds]",
                    "[Animations]", "[Models]", "[Textures]", "[Schematics]", "[Play]", "[Replace…]", "[Clear]",
                    "[Open inbox]", "[Reload]", "[Done]", "titanshift", "1 sound")));
            // Re-initialised at another size: the tab of the current kind is still the disabled one, and the
            // selection is kept while its kind is listed.
            click(20, 65);
            mc.field_1755.method_25423(mc, 640, 360);
            assertTrue(drawn().contains("Vanilla DAOT"));
            press("Animations");
            // After the Animations press, the earlier selection is not shown: the hint text
            // appears until a row is clicked again.
            assertFalse(button("Animations").field_22763);
            assertTrue(drawn().contains("Pick a Danny's AoT asset on the left."));
            click(20, 65);
            assertTrue(drawn().containsAll(List.of("1 clip(s)", "· idle")));
            press("Sounds");
            click(20, 65);
            // Play needs a selected sound, hence the click on the row just before.
            press("Play");
            assertTrue(drawn().contains("Playing dannys-aot:titanshift"));
            press("Open inbox");
            assertTrue(drawn().contains("Inbox opened. Drop .ogg files there, then Replace."));
            press("Reload");
            assertTrue(drawn().contains("Resource pack reloaded."));
            press("Done");
            // Done must put back exactly the screen object that was open before the command,
            // checked by identity.
            assertSame(before, mc.field_1755);
        } finally {
            Game.stop();
        }
    }

    @Test
    void searchFiltersAndSelectingPreviews() {
        // The studio is opened directly with a null argument, with no game started.
        mc.method_1507(new OcStudioScreen(null));
        press("Models");
        type("pure");
        assertTrue(drawn().contains("1 model"));
        click(20, 65);
        assertTrue(drawn().contains("Drag to rotate  ·  scroll to zoom"));
        type("x");
        assertTrue(drawn().containsAll(List.of("0 models", "Pick a Danny's AoT asset on the left.")));
    }

    @Test
    void replacingFromInboxFillsContentAndPack() throws Exception {
        // The first texture asset is the one replaced. The inbox gets a.png, holding only the text
        // JFIF, and b.png, holding the exact bytes of that asset's vanilla file.
        OcAsset skin = OcAssetCatalog.list(OcAssetKind.TEXTURE).get(0);
        Path inbox = OcAssetCatalog.inboxDir().resolve("studio");
        Files.createDirectories(inbox);
        // Text bytes under a .png name, so the replace must report that it is not a real PNG.
        Files.writeString(inbox.resolve("a.png"), "JFIF");
        byte[] png;
        try (InputStream in = OcAssetCatalog.openVanilla(skin)) {
            png = in.readAllBytes();
        }
        Files.write(inbox.resolve("b.png"), png);

        mc.method_1507(new OcStudioScreen(null));
        press("Textures");
        click(20, 65);
        press("Replace…");
        assertInstanceOf(OcInboxScreen.class, mc.field_1755);
        // The first click picks the inbox entry that fails the PNG check, and the second the entry
        // that succeeds.
        click(240, 45);
        press("Replace");
        assertTrue(drawn().stream().anyMatch(s -> s.startsWith("Could not replace: This is not a real PNG")));
        click(240, 63);
        press("Replace");
        // A successful replace returns to the studio, and the same bytes then appear both in the
        // overlay file and under the asset's relative path inside resourcepacks/velneno-content.
        assertInstanceOf(OcStudioScreen.class, mc.field_1755);
        assertArrayEquals(png, Files.readAllBytes(skin.overlayFile()));
        Path pack = FabricLoader.getInstance().getGameDir().resolve("resourcepacks/velneno-content");
        assertArrayEquals(png, Files.readAllBytes(pack.resolve(skin.relativePath())));

        // While replaced, the texture location resolves to a value whose method_14480 is
        // file/velneno-content. After Clear removes both files it is fabric again.
        assertEquals("file/velneno-content", mc.method_1478().method_14486(skin.textureLocation()).orElseThrow().method_14480());
        press("Clear");
        assertFalse(Files.exists(skin.overlayFile()) || Files.exists(pack.resolve(skin.relativePath())));
        assertEquals("fabric", mc.method_1478().method_14486(skin.textureLocation()).orElseThrow().method_14480());
        // Removes the studio inbox so the next run starts without a.png and b.png.
        OcResourceSync.deleteTree(inbox);
    }
}
