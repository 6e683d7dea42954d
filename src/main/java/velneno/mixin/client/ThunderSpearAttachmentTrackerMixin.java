/*
 * Swaps the 1.8f speed used when spawnFlyingSpear launches the visual spear for the
 * spears.flightSpeed setting.
 */
package velneno.mixin.client;

import daot.ThunderSpearAttachmentTracker;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Flying-spear <b>visual</b> speed (was a hard-coded 1.8). */
@Mixin(value = ThunderSpearAttachmentTracker.class, remap = false)
public class ThunderSpearAttachmentTrackerMixin {

    @ModifyConstant(method = "spawnFlyingSpear", constant = @Constant(floatValue = 1.8f))
    private static float velneno$visualSpeed(float original) {
        // The original is discarded, so a setting of 2.5 makes the visual spear fly at 2.5.
        return Nec.f("spears.flightSpeed");
    }
}
