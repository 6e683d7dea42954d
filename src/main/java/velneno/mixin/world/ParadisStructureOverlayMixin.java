package velneno.mixin.world;

import daot.world.ParadisChunkGenerator;

import velneno.config.Nec;
import velneno.content.OcContent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2505;
import net.minecraft.class_2507;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Serves structure overlays (data/dannys-aot/structure/<name>.nbt under the
 * content root) in place of the jar version while content is enabled.
 *
 * The overlay file is parsed as NBT before it may replace the jar stream, so a
 * broken overlay falls back to the jar file.
 */
@Mixin(value = ParadisChunkGenerator.class, remap = false)
public class ParadisStructureOverlayMixin {
    @Inject(method = "openStructureStream", at = @At("HEAD"), cancellable = true)
    private void velneno$overlay(String name, CallbackInfoReturnable<InputStream> cir) {
        // A null name or disabled content returns without a value, so the jar stream is used.
        if (name == null || !Nec.b("content.enabled")) return;
        Path file = OcContent.root().resolve("data").resolve("dannys-aot")
                .resolve("structure").resolve(name + ".nbt");
        // A missing overlay falls through to the jar file.
        if (!Files.isRegularFile(file)) return;
        try {
            // Validate-before-use: only a clean NBT parse replaces the jar stream.
            byte[] bytes = Files.readAllBytes(file);
            // The parsed result is discarded. This call only checks that the bytes are valid NBT.
            class_2507.method_10629(new ByteArrayInputStream(bytes), class_2505.method_53898());
            // A fresh stream over the same bytes, because the parse above consumed the first one.
            cir.setReturnValue(new ByteArrayInputStream(bytes));
        } catch (Exception e) {
        }
    }
}
