/*
 * Overrides structure template loading for the dannys-aot namespace with NBT files from the
 * content folder. The HEAD injector on the template manager's load method builds a template from
 * the overlay file and returns it, when content is enabled and the file exists. Otherwise, or if
 * reading or parsing throws, it sets no value and the normal lookup continues.
 */
package velneno.mixin.world;

import velneno.config.Nec;
import velneno.content.OcContent;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2960;
import net.minecraft.class_3485;
import net.minecraft.class_3499;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Substitutes structure overlays (data/dannys-aot/structure/<path>.nbt under
 * the content root) in place of the jar-packed structures when content is
 * enabled. One swap point serves every structure consumer.
 */
@Mixin(class_3485.class)
public class StructureTemplateManagerMixin {
    @Inject(method = "method_15094", at = @At("HEAD"), cancellable = true)
    private void oc$overlay(class_2960 id, CallbackInfoReturnable<Optional<class_3499>> cir) {
        // Null ids and other namespaces pass through untouched, so only this namespace's
        // structures can be overlaid.
        if (id == null || !"dannys-aot".equals(id.method_12836()) || !Nec.b("content.enabled")) return;
        Path file = OcContent.root()
                .resolve("data/dannys-aot/structure/" + id.method_12832() + ".nbt");
        if (!Files.isRegularFile(file)) return;
        try (InputStream in = Files.newInputStream(file)) {
            class_2487 nbt = class_2507.method_10629(in, class_2505.method_53898());
            class_3499 template = new class_3499();
            template.method_15183(class_7923.field_41175.method_46771(), nbt);
            // A value is set only after parsing and loading succeed; any exception skips this line
            // and leaves the normal loader in charge.
            cir.setReturnValue(Optional.of(template));
        } catch (Exception ignored) { }
    }
}
