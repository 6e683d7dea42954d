/*
 * When the protect.relaxNativeLimits flag is on, this cancels ModConfig.clampAll before it runs,
 * clears recorded violations and reports an empty list; with the flag off, clampAll runs
 * unchanged.
 */
package velneno.mixin;

import daot.ModConfig;

import velneno.config.Nec;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Master relax switch for the dependency's own config file. */
@Mixin(value = ModConfig.class, remap = false)
public class ModConfigClampMixin {

    /**
     * Cleared on relax so earlier entries don't linger beside the empty result.
     */
    @Shadow private List<String> violations;

    @Inject(method = "clampAll", at = @At("HEAD"), cancellable = true)
    private void nec$relax(CallbackInfoReturnable<List<String>> cir) {
        // Flag off: return without touching anything, so the normal clamp logic runs.
        if (!Nec.b("protect.relaxNativeLimits")) return;
        // Checked for null first, since calling clear on a null list would throw.
        if (violations != null) violations.clear();
        // List.of() is immutable, so callers cannot add entries to this result.
        cir.setReturnValue(List.of());
    }
}
