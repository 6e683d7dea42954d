/*
 * Tunes BeastTitanEntity. Both run-speed literals become beast.runSpeed times
 * shifter.globalSpeedMult, and the roar and throw cooldowns and roar stamina cost are replaced by
 * keyed values. Rock projectiles are not spawned while beast.rocksEnabled is off.
 */
package velneno.mixin.shifter;

import daot.BeastTitanEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BeastTitanEntity.class, remap = false)
public class BeastTitanEntityMixin {

    /** Replaces the 0.55 run-speed attribute constant with the configured run speed. */
    @ModifyConstant(method = "createAttributes", constant = @Constant(doubleValue = 0.55))
    private static double nec$runAttr(double original) {
        return Nec.d("beast.runSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    @ModifyConstant(method = "method_49485", constant = @Constant(doubleValue = 0.55))
    private double nec$run(double original) {
        // Uses the same product as the attribute handler, so the attribute and the 0.55 in
        // method_49485 stay equal; for example 0.55 times 2.0 gives 1.1.
        return Nec.d("beast.runSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    @ModifyConstant(method = "triggerBeastRoarAbility", constant = @Constant(intValue = 180))
    private int nec$roarCd(int original) {
        return Nec.i("beast.roarAbilityCooldownTicks");
    }

    @ModifyConstant(method = "method_5773", constant = @Constant(intValue = 15, ordinal = 1))
    private int nec$throwCd(int original) {
        // ordinal = 1 replaces only the second 15 literal in method_5773, leaving the first one as
        // it is.
        return Nec.i("beast.throwCooldownTicks");
    }

    @ModifyConstant(method = "triggerBeastRoarAbility", constant = @Constant(floatValue = 60.0f))
    private float nec$roarCost(float original) {
        return Nec.f("beast.roarStaminaCost");
    }

    @Inject(method = "spawnRockProjectiles", at = @At("HEAD"), cancellable = true)
    private void velneno$rocksGate(CallbackInfo ci) {
        // Cancelling at the head skips the spawn method entirely, so no rocks appear while the key
        // is false.
        if (!Nec.b("beast.rocksEnabled")) ci.cancel();
    }
}
