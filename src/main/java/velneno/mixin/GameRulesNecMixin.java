/*
 * Lets OcRules override boolean rule lookups: before the targeted lookup runs, its key goes to
 * OcRules.override, and any non-null answer is returned instead of the lookup's own value.
 */
package velneno.mixin;

import velneno.config.OcRules;

import net.minecraft.class_1928;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Mirrors {@link OcRules} onto the vanilla rule values. */
@Mixin(class_1928.class)
public class GameRulesNecMixin {

    /**
     * Runs at HEAD and is cancellable, so setting a return value skips the original lookup
     * entirely.
     */
    @Inject(method = "method_8355", at = @At("HEAD"), cancellable = true)
    private void nec$overlay(class_1928.class_4313<class_1928.class_4310> key,
                             CallbackInfoReturnable<Boolean> cir) {
        Boolean overlay = OcRules.override(key);
        // A null from override means no override, so the original lookup runs and returns its own
        // value.
        if (overlay != null) cir.setReturnValue(overlay);
    }
}
