package velneno.gui.studio;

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

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

/** The Content Studio driven as a player would: tabs, search, list rows, inbox replacement. */
class OcStudioScreenTest {
    private final class_310 mc = class_310.method_1551();

    private void press(String label) {
        for (class_364 child : mc.field_1755.method_25396()) {
            if (child instanceof class_4185 b && b.method_25369().getString().equals(label)) {
                assertTrue(b.method_25402(b.method_46426() + 1, b.method_46427() + 1, 0), label);
                return;
            }
        }
        fail(label);
    }

    private void type(String text) {
        for (class_364 child : mc.field_1755.method_25396()) {
            if (child instanceof class_342 field) text.chars().forEach(c -> field.method_25400((char) c, 0));
        }
    }

    private List<String> drawn() {
        class_332 g = new class_332();
        mc.field_1755.method_25394(g, 0, 0, 0);
        return g.drawnText();
    }

    @Test
    void searchFiltersAndSelectingPreviews() {
        mc.method_1507(new OcStudioScreen(null));
        press("Models");
        type("pure");
        assertTrue(drawn().contains("1 model"));
        mc.field_1755.method_25402(20, 65, 0);
        assertTrue(drawn().contains("Drag to rotate  ·  scroll to zoom"));
        type("x");
        assertTrue(drawn().containsAll(List.of("0 models", "Pick a Danny's AoT asset on the left.")));
    }

    @Test
    void replacingFromInboxFillsContentAndPack() throws Exception {
        OcAsset skin = OcAssetCatalog.list(OcAssetKind.TEXTURE).get(0);
        Path inbox = OcAssetCatalog.inboxDir().resolve("studio");
        Files.createDirectories(inbox);
        Files.writeString(inbox.resolve("a.png"), "JFIF");
        byte[] png;
        try (InputStream in = OcAssetCatalog.openVanilla(skin)) {
            png = in.readAllBytes();
        }
        Files.write(inbox.resolve("b.png"), png);

        mc.method_1507(new OcStudioScreen(null));
        press("Textures");
        mc.field_1755.method_25402(20, 65, 0);
        press("Replace…");
        assertInstanceOf(OcInboxScreen.class, mc.field_1755);
        mc.field_1755.method_25402(240, 45, 0);
        press("Replace");
        assertTrue(drawn().stream().anyMatch(s -> s.startsWith("Could not replace: This is not a real PNG")));
        mc.field_1755.method_25402(240, 63, 0);
        press("Replace");
        assertInstanceOf(OcStudioScreen.class, mc.field_1755);
        assertArrayEquals(png, Files.readAllBytes(skin.overlayFile()));
        Path pack = FabricLoader.getInstance().getGameDir().resolve("resourcepacks/velneno-content");
        assertArrayEquals(png, Files.readAllBytes(pack.resolve(skin.relativePath())));

        OcResourceSync.deleteTree(inbox);
        OcAssetCatalog.clearReplacement(skin);
    }
}
