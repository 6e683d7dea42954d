/*
 * Checks that OcAssetCatalog copies accepted content assets into the velneno-content resource pack
 * in the game folder, and removes them when cleared. The replacement texture is the first
 * texture's own bytes, read through openVanilla. A fake ogg holding mp3 text sits in the content
 * folder to show that rejected files stay out of the pack.
 */
package velneno.content;

import org.junit.jupiter.api.Test;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The content folder's assets copied into the resource pack. */
class OcResourceSyncTest {
    @Test
    void packHoldsAcceptedFilesAndLosesClearedOnes() throws Exception {
        OcAsset skin = OcAssetCatalog.list(OcAssetKind.TEXTURE).get(0);
        Path png = Files.createTempFile("skin", ".png");
        try (InputStream in = OcAssetCatalog.openVanilla(skin)) {
            Files.write(png, in.readAllBytes());
        }
        Path fake = OcContent.root().resolve("assets/dannys-aot/sounds/fake.ogg");
        Files.createDirectories(fake.getParent());
        Files.writeString(fake, "ID3 an mp3");
        Path pack = FabricLoader.getInstance().getGameDir().resolve("resourcepacks/velneno-content");

        OcAssetCatalog.replace(skin, png);
        assertTrue(Files.isRegularFile(pack.resolve("pack.mcmeta")));
        assertTrue(Files.isRegularFile(pack.resolve(skin.relativePath())));
        // The fake ogg is in the content folder but must not be copied.
        assertFalse(Files.exists(pack.resolve("assets/dannys-aot/sounds/fake.ogg")));

        Files.delete(fake);
        OcAssetCatalog.clearReplacement(skin);
        // Clearing removes the file from the pack as well.
        assertFalse(Files.exists(pack.resolve(skin.relativePath())));
    }
}
