/*
 * Rewrites the FoV literals in BoostFovHandler.tick by matching each literal's value and ordinal.
 * Each hook returns zero when client.noFovEffects is set. Otherwise it returns a configured value,
 * except for the third 20.0f, which keeps its original.
 */
package velneno.mixin.client;

import daot.BoostFovHandler;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** FoV modifier target values. */
@Mixin(value = BoostFovHandler.class, remap = false)
public class BoostFovHandlerMixin {

    /**
     * The first and second 20.0f literals share client.boostFov, and ordinal 2 is handled
     * separately below.
     */
    @ModifyConstant(method = "tick",
        constant = {
            @Constant(floatValue = 20.0f, ordinal = 0),
            @Constant(floatValue = 20.0f, ordinal = 1)
        })
    private static float nec$boost(float original) {
        return Nec.b("client.noFovEffects") ? 0f : Nec.f("client.boostFov");
    }

    @ModifyConstant(method = "tick", constant = @Constant(doubleValue = 15.0))
    private static double nec$charge(double original) {
        // The charge literal is a double, so the float from Nec.f widens here.
        return Nec.b("client.noFovEffects") ? 0.0 : Nec.f("client.chargeFov");
    }

    @ModifyConstant(method = "tick", constant = @Constant(floatValue = -15.0f))
    private static float nec$apg(float original) {
        // The configured value replaces -15.0f including its sign, so a setting of 15 would flip
        // the original direction.
        return Nec.b("client.noFovEffects") ? 0f : Nec.f("client.apgAimFov");
    }

    @ModifyConstant(method = "tick", constant = @Constant(floatValue = 30.0f))
    private static float nec$dash(float original) {
        return Nec.b("client.noFovEffects") ? 0f : Nec.f("client.dashFov");
    }

    /** The <b>third</b> {@code 20.0f} literal; only zeroed by the no-FoV switch, otherwise kept. */
    @ModifyConstant(method = "tick", constant = @Constant(floatValue = 20.0f, ordinal = 2))
    private static float velneno$torpedo(float original) {
        return Nec.b("client.noFovEffects") ? 0f : original;
    }
}
