/*
 * Replaces the 0.12 float constant in the static spawn-rule checks of the small, sad and Connie
 * father titans with OcRates.pureThreshold(), using one handler for all three classes.
 */
package velneno.mixin.shifter;

import daot.ConnieFatherEntity;
import daot.SadTitanEntity;
import daot.SmallTitanEntity;

import velneno.spawn.OcRates;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Small / Sad / Father: replace the 0.12 pure-spawn roll with the OcRates threshold. */
@Mixin(value = {
    SmallTitanEntity.class,
    SadTitanEntity.class,
    ConnieFatherEntity.class
}, remap = false)
public class CommonTitanSpawnMixin {

    @ModifyConstant(method = {
        "checkSmallTitanSpawnRules",
        "checkSadTitanSpawnRules",
        "checkConnieFatherSpawnRules"
    }, constant = @Constant(floatValue = 0.12F))
    private static float nec$roll(float original) {
        // The threshold is fetched each time the constant is reached, so every roll uses its
        // current value.
        return OcRates.pureThreshold();
    }
}
