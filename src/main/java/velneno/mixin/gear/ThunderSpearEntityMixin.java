/*
 * Routes six ThunderSpearEntity literals to Nec keys. Explosion power comes from explode, the
 * minimum lodge wire from lodge, and flight speed, fuse, range and trigger stretch from
 * method_5773.
 */
package velneno.mixin.gear;

import daot.ThunderSpearEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Thunder Spear: power/speed/fuse/range/stretch/minimum lodge wire. */
@Mixin(value = ThunderSpearEntity.class, remap = false)
public class ThunderSpearEntityMixin {

    @ModifyConstant(method = "explode", constant = @Constant(floatValue = 4.0F))
    private float nec$boom(float original) {
        // If spears.enabled is false, the power is 0.0F. Otherwise it is the explosion power times
        // the global multiplier, for example 4.0 × 1.5 = 6.0.
        return Nec.b("spears.enabled") ? Nec.f("spears.explosionPower") * (float) Nec.d("spears.globalPowerMult") : 0.0F;
    }

    /**
     * 1.7999999523162842 is the float 1.8F widened to double. The float from Nec.f widens the same
     * way, so a setting of 1.8 reproduces it exactly.
     */
    @ModifyConstant(method = "method_5773", constant = @Constant(doubleValue = 1.7999999523162842))
    private double nec$speed(double original) { return Nec.f("spears.flightSpeed"); }

    /**
     * ordinal = 1 selects the second int 10 in method_5773, and the first keeps its value.
     */
    @ModifyConstant(method = "method_5773", constant = @Constant(intValue = 10, ordinal = 1))
    private int nec$fuse(int original) { return Nec.i("spears.fuseTicks"); }

    @ModifyConstant(method = "method_5773", constant = @Constant(doubleValue = 50.0))
    private double nec$range(double original) { return Nec.d("spears.maxRange"); }

    @ModifyConstant(method = "method_5773", constant = @Constant(doubleValue = 1.5))
    private double nec$stretch(double original) { return Nec.d("spears.triggerStretch"); }

    /**
     * Only the 3.5 double in lodge is replaced; the double literals in method_5773 are handled
     * above.
     */
    @ModifyConstant(method = "lodge", constant = @Constant(doubleValue = 3.5))
    private double nec$lodge(double original) { return Nec.d("spears.minLodgeWire"); }
}
