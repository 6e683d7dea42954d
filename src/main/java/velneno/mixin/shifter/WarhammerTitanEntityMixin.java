/*
 * Ties the Warhammer Titan's ability cooldowns, stamina costs, on/off switch and run speed to
 * config. The cooldown literals in triggerAbility are swapped per ability, and so is the drain
 * literal in each perform method. A HEAD injector on all three perform methods cancels them when
 * abilities are off. Run speed uses one formula in both the attribute builder and the runtime
 * method, so the two agree.
 */
package velneno.mixin.shifter;

import daot.WarhammerTitanEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Warhammer Titan bindings: the triggerAbility cooldowns, per-ability stamina
 * drains, their on/off gate, and run speed (attribute + runtime). triggerAbility
 * has two int 240s, told apart by ordinal 0/1.
 */
@Mixin(value = WarhammerTitanEntity.class, remap = false)
public class WarhammerTitanEntityMixin {

    /**
     * Ordinal counts matches of 240 in bytecode order within triggerAbility, so reordering those
     * branches in the target would swap which key feeds which ability.
     */
    @ModifyConstant(method = "triggerAbility", constant = @Constant(intValue = 240, ordinal = 0))
    private int nec$thornsCd(int original) {
        return Nec.i("warhammer.thornsCooldownTicks");
    }

    @ModifyConstant(method = "triggerAbility", constant = @Constant(intValue = 240, ordinal = 1))
    private int nec$spikeCd(int original) {
        return Nec.i("warhammer.spikeFieldCooldownTicks");
    }

    @ModifyConstant(method = "triggerAbility", constant = @Constant(intValue = 600))
    private int nec$impaleCd(int original) {
        return Nec.i("warhammer.impaleCooldownTicks");
    }

    @ModifyConstant(method = "performPiercingThorns", constant = @Constant(floatValue = 350f))
    private float nec$thornsDrain(float original) {
        return Nec.f("warhammer.thornsDrain");
    }

    @ModifyConstant(method = "performSpikeField", constant = @Constant(floatValue = 300f))
    private float nec$spikeDrain(float original) {
        return Nec.f("warhammer.spikeFieldDrain");
    }

    @ModifyConstant(method = "performImpale", constant = @Constant(floatValue = 500f))
    private float nec$impaleDrain(float original) {
        return Nec.f("warhammer.impaleDrain");
    }

    @ModifyConstant(method = "createAttributes", constant = @Constant(doubleValue = 1.02))
    private static double nec$runAttr(double original) {
        // Example: a run speed of 1.02 with a global multiplier of 1.5 gives 1.53.
        return Nec.d("warhammer.runSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    @ModifyConstant(method = "method_49485", constant = @Constant(doubleValue = 1.02))
    private double nec$run(double original) {
        // Must stay the same expression as nec$runAttr, or the attribute value and the runtime
        // speed drift apart.
        return Nec.d("warhammer.runSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    @Inject(method = {"performPiercingThorns", "performSpikeField", "performImpale"}, at = @At("HEAD"), cancellable = true)
    private void velneno$abilityGate(CallbackInfo ci) {
        // Cancelling at HEAD skips the whole ability, drain included, because each drain literal
        // sits inside the method being cancelled.
        if (!Nec.b("warhammer.abilitiesEnabled")) ci.cancel();
    }
}
