package velneno.mixin.shifter;

import daot.WarhammerTitanEntity;

import velneno.shifter.OcTransformBlast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Slice;

/**
 * Warhammer shift blast in {@code onPlayerShift}: explosion power, ranges and
 * shockwave damage routed through {@link OcTransformBlast}.
 */
@Mixin(value = WarhammerTitanEntity.class, remap = false)
public class ShiftBlastWarhammerMixin {

    /** explosion powers 20.0f / 14.0f / 10.0f. */
    @ModifyConstant(method = "onPlayerShift", constant = {
            @Constant(floatValue = 20.0f), @Constant(floatValue = 14.0f), @Constant(floatValue = 10.0f) })
    private float velneno$blastPower(float orig) {
        // One handler serves all three powers, and orig tells the helper which tier it is scaling.
        return OcTransformBlast.power(orig);
    }

    /** fire ring range (14.0). */
    @ModifyConstant(method = "onPlayerShift", constant = @Constant(doubleValue = 14.0))
    private double velneno$fireRing(double orig) {
        // Matches only double 14.0, so the 14.0f float power is left to the power hook.
        return OcTransformBlast.range(orig);
    }

    /** shockwave reach (18.0). */
    @ModifyConstant(method = "onPlayerShift", constant = @Constant(doubleValue = 18.0))
    private double velneno$shockwaveReach(double orig) {
        // Same range scaling as the fire ring, applied to 18.0.
        return OcTransformBlast.range(orig);
    }

    /** shockwave damage (15.0), only after the 30.0 constant. */
    @ModifyConstant(method = "onPlayerShift", constant = @Constant(doubleValue = 15.0),
            slice = @Slice(from = @At(value = "CONSTANT", args = "doubleValue=30.0")))
    private double velneno$shockwaveDamage(double orig) {
        // The slice starts at the 30.0 constant, so an earlier 15.0 is not replaced.
        return OcTransformBlast.damage(orig);
    }
}
