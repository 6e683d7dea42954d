/*
 * Routes the shift blast in onPlayerShift of four shifter types through OcTransformBlast. The
 * three explosion powers go to power, the fire-ring and shockwave ranges to range, and the
 * shockwave damage to damage. Every hook passes its stock literal, so OcTransformBlast can scale
 * from it.
 */
package velneno.mixin.shifter;

import daot.ArmoredTitanEntity;
import daot.AttackTitanEntity;
import daot.BeastTitanEntity;
import daot.FemaleTitanEntity;

import velneno.shifter.OcTransformBlast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Slice;

/**
 * Shift blast in {@code onPlayerShift}: explosion power, ranges and shockwave
 * damage routed through {@link OcTransformBlast}.
 */
@Mixin(value = {AttackTitanEntity.class, ArmoredTitanEntity.class,
                FemaleTitanEntity.class, BeastTitanEntity.class}, remap = false)
public class ShiftBlastMixin {

    /** explosion powers 24.0f / 16.0f / 12.0f. */
    @ModifyConstant(method = "onPlayerShift", constant = {
            @Constant(floatValue = 24.0f), @Constant(floatValue = 16.0f), @Constant(floatValue = 12.0f) })
    private float velneno$blastPower(float orig) {
        // One handler serves all three power literals. Passing each stock value in keeps the three
        // tiers distinct after scaling.
        return OcTransformBlast.power(orig);
    }

    /** fire ring range (16.0). */
    @ModifyConstant(method = "onPlayerShift", constant = @Constant(doubleValue = 16.0))
    private double velneno$fireRing(double orig) {
        // The double 16.0 matches here, while the float 16.0f goes to the power hook, because
        // constants are matched by type as well as value.
        return OcTransformBlast.range(orig);
    }

    /** shockwave reach (20.0). */
    @ModifyConstant(method = "onPlayerShift", constant = @Constant(doubleValue = 20.0))
    private double velneno$shockwaveReach(double orig) {
        // The fire ring and the shockwave both use range, so any scaling applies to them alike.
        return OcTransformBlast.range(orig);
    }

    /** shockwave damage (15.0), only after the 30.0 constant. */
    @ModifyConstant(method = "onPlayerShift", constant = @Constant(doubleValue = 15.0),
            slice = @Slice(from = @At(value = "CONSTANT", args = "doubleValue=30.0")))
    private double velneno$shockwaveDamage(double orig) {
        // The slice starts at the 30.0 double, so a 15.0 earlier in the method keeps its stock
        // value.
        return OcTransformBlast.damage(orig);
    }
}
