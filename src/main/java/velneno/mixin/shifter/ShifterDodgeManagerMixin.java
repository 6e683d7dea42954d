/*
 * Swaps four literal constants in ShifterDodgeManager.tryStart for config reads. They are read
 * each time the constant is used, so a config change applies on the next dodge.
 */
package velneno.mixin.shifter;

import daot.ShifterDodgeManager;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Replaces the dodge's hardcoded stamina cost, velocity, duration and cooldown
 *  with config values; a disabled dodge gets zero velocity. */
@Mixin(value = ShifterDodgeManager.class, remap = false)
public class ShifterDodgeManagerMixin {

    @ModifyConstant(method = "tryStart", constant = @Constant(floatValue = 6f))
    private static float nec$cost(float original) { return Nec.f("shifter.dodgeStaminaCost"); }

    /**
     * A disabled dodge gets zero velocity rather than being cancelled. tryStart still runs with
     * the other three tuned values.
     */
    @ModifyConstant(method = "tryStart", constant = @Constant(doubleValue = 2.6))
    private static double nec$vel(double original) { return Nec.b("shifter.dodgeEnabled") ? Nec.d("shifter.dodgeVelocity") : 0d; }

    /**
     * Nec.i gives an int, which widens to the long the literal had. For example, a configured 5
     * reproduces the default duration.
     */
    @ModifyConstant(method = "tryStart", constant = @Constant(longValue = 5L))
    private static long nec$dur(long original) { return Nec.i("shifter.dodgeDurationTicks"); }

    @ModifyConstant(method = "tryStart", constant = @Constant(longValue = 20L))
    private static long nec$cd(long original) { return Nec.i("shifter.dodgeCooldownTicks"); }

}
