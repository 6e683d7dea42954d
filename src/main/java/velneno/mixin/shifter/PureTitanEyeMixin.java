/*
 * Replaces the stun length and the re-stun gap in triggerEyeHurt, across seven titan classes, with
 * two config values.
 */
package velneno.mixin.shifter;

import daot.ConnieFatherEntity;
import daot.FritzTitanEntity;
import daot.SadTitanEntity;
import daot.SmallTitan2Entity;
import daot.SmallTitanEntity;
import daot.TitanEntity;
import daot.YellowTitanEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Eye-hurt stun duration and re-trigger cooldown, pulled from {@link Nec}.
 */
@Mixin(value = {TitanEntity.class, SmallTitanEntity.class, SmallTitan2Entity.class,
                SadTitanEntity.class, YellowTitanEntity.class, FritzTitanEntity.class,
                ConnieFatherEntity.class}, remap = false)
public class PureTitanEyeMixin {

    // eye-hurt stun duration
    @ModifyConstant(method = "triggerEyeHurt", constant = @Constant(intValue = 100))
    private int velneno$eyeHurt(int orig) {
        // Every int 100 in triggerEyeHurt is matched. The two hooks stay apart only because 100
        // and 200 are different literals.
        return Nec.i("pure.eyeHurtTicks");
    }

    // gap before a fresh stun can be triggered
    @ModifyConstant(method = "triggerEyeHurt", constant = @Constant(intValue = 200))
    private int velneno$eyeCooldown(int orig) {
        // The keys do not depend on which titan runs the method, so all seven classes get the same
        // cooldown.
        return Nec.i("pure.eyeStunCooldown");
    }
}
