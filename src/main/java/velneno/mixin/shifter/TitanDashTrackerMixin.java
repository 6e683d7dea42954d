/*
 * Rewires the Titan dash tracker's fixed tuning numbers to config reads through Nec, and lets a
 * config switch refuse dash activation outright. Each ModifyConstant handler replaces one literal
 * inside the named methods, so the value is read from config every time that code runs. The break
 * radius and its square both come from one key, so the distance check and the squared-distance
 * check agree.
 */
package velneno.mixin.shifter;

import daot.TitanDashTracker;

import velneno.config.Nec;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Pure Titan dash bindings, driven by Nec config values. */
@Mixin(value = TitanDashTracker.class, remap = false)
public class TitanDashTrackerMixin {

    @Inject(method = "activate", at = @At("HEAD"), cancellable = true)
    private static void nec$off(class_3222 player, CallbackInfoReturnable<Boolean> cir) {
        // Cancelling at HEAD with false means activate's body never runs when dash is disabled, so
        // the caller sees a failed activation.
        if (!Nec.b("dash.enabled")) cir.setReturnValue(false);
    }

    /**
     * Covering all five methods keeps one ceiling everywhere; if only some were changed,
     * serverTick could refill to a value that sync or getCharge never report.
     */
    @ModifyConstant(method = {"activate", "ensureAndSync", "serverTick", "sync", "getCharge"}, constant = @Constant(floatValue = 300f))
    private static float nec$max(float original) { return Nec.f("dash.maxCharge"); }

    @ModifyConstant(method = "serverTick", constant = @Constant(floatValue = 3.0f))
    private static float nec$refill(float original) { return Nec.f("dash.refillPerTick"); }

    @ModifyConstant(method = "serverTick", constant = @Constant(intValue = 25))
    private static int nec$windup(int original) { return Nec.i("dash.chargeTicks"); }

    @ModifyConstant(method = "serverTick", constant = @Constant(intValue = 10))
    private static int nec$travel(int original) { return Nec.i("dash.dashTicks"); }

    @ModifyConstant(method = "serverTick", constant = @Constant(doubleValue = 5.0))
    private static double nec$speed(double original) { return Nec.d("dash.speed"); }

    @ModifyConstant(method = "dashDamage", constant = @Constant(doubleValue = 6.0))
    private static double nec$radius(double original) { return Nec.d("dash.damageRadius"); }

    @ModifyConstant(method = "dashDamage", constant = @Constant(floatValue = 150f))
    private static float nec$nape(float original) { return Nec.f("dash.shifterNapeDamage"); }

    @ModifyConstant(method = "breakBlocks", constant = @Constant(doubleValue = 2.5))
    private static double nec$breakR(double original) { return Nec.d("dash.blockBreakRadius"); }

    // Squared break radius, kept consistent with the configured radius.
    @ModifyConstant(method = "breakBlocks", constant = @Constant(doubleValue = 6.25))
    private static double nec$breakSq(double original) {
        // Reading the same key as nec$breakR keeps both checks in step; a radius of 3.0 yields 9.0
        // here instead of the literal 6.25, which is 2.5 squared.
        double r = Nec.d("dash.blockBreakRadius");
        return r * r;
    }

    @ModifyConstant(method = "breakBlocks", constant = @Constant(floatValue = 0.3f))
    private static float nec$fling(float original) { return Nec.f("dash.flingChance"); }
}
