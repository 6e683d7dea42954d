/*
 * Makes APG projectile damage and the 60 lifetime literal in method_5773 configurable.
 */
package velneno.mixin.gear;

import daot.APGProjectileEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** APG: projectile damage + flight lifetime. */
@Mixin(value = APGProjectileEntity.class, remap = false)
public class APGProjectileEntityMixin {

    @ModifyConstant(method = { "damage", "method_7454" }, constant = @Constant(floatValue = 13.65F))
    private static float nec$damage(float original) {
        // If apg.enabled is false, the damage is 0.0F. Otherwise it is the damage times the global
        // multiplier, for example 13.65 × 2.0 = 27.3.
        return Nec.b("apg.enabled") ? Nec.f("apg.damage") * (float) Nec.d("apg.globalDamageMult") : 0.0F;
    }

    /**
     * The value is read each time method_5773 reaches the 60 literal.
     */
    @ModifyConstant(method = "method_5773", constant = @Constant(intValue = 60))
    private int nec$life(int original) { return Nec.i("apg.lifetimeTicks"); }
}
