/*
 * Replaces the long 20 cooldown literal in OgreHealAbility.tryHeal with a configured value.
 */
package velneno.mixin.shifter;

import daot.OgreHealAbility;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Ogre self-heal cooldown. */
@Mixin(value = OgreHealAbility.class, remap = false)
public class OgreHealAbilityMixin {

    /**
     * The int from Nec.i widens to the long type of the literal it replaces.
     */
    @ModifyConstant(method = "tryHeal", constant = @Constant(longValue = 20L))
    private static long nec$cd(long orig) { return Nec.i("ogre.healCooldownTicks"); }
}
