/*
 * Replaces two Ogre cooldown literals with config values: one in method_5773 and one in
 * stopEating.
 */
package velneno.mixin.shifter;

import daot.OgreTitanEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Ogre eating/protect cooldowns. */
@Mixin(value = OgreTitanEntity.class, remap = false)
public class OgreTitanEntityMixin {

    /**
     * No ordinal narrows the match, so every int 400 in method_5773 is replaced.
     */
    @ModifyConstant(method = "method_5773", constant = @Constant(intValue = 400))
    private int nec$protect(int orig) { return Nec.i("ogre.protectCooldownTicks"); }

    /**
     * The same applies to every int 140 in stopEating.
     */
    @ModifyConstant(method = "stopEating", constant = @Constant(intValue = 140))
    private int nec$eat(int orig) { return Nec.i("ogre.eatCooldownTicks"); }
}
