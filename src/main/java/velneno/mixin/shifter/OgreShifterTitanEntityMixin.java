/*
 * Replaces the Ogre shifter's 1.5 health multiplier, and the 1.5F damage multiplier in three
 * attack methods, with config values.
 */
package velneno.mixin.shifter;

import daot.OgreShifterTitanEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Ogre shifter health multiplier + shared damage multiplier (1.5 / 1.5f). */
@Mixin(value = OgreShifterTitanEntity.class, remap = false)
public class OgreShifterTitanEntityMixin {

    /**
     * Only the double 1.5 in getHealthMultiplier matches; the float 1.5F literals are handled by
     * the damage hook.
     */
    @ModifyConstant(method = "getHealthMultiplier", constant = @Constant(doubleValue = 1.5))
    private double velneno$health(double orig) { return Nec.d("ogre.healthMultiplier"); }

    /**
     * The damage key is read as a double and cast to float to fit the float literal it replaces.
     */
    @ModifyConstant(method = {"dealOgrePunchDamage", "performOgreKick", "performOgreGroundSmash"},
                    constant = @Constant(floatValue = 1.5F))
    private float velneno$damage(float orig) { return (float) Nec.d("ogre.damageMultiplier"); }
}
