package velneno.mixin.client;

import daot.CameraTiltHandler;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * 3rd-person <b>camera tilt</b>: replaces the hard-coded 35° maximum tilt in
 * {@code CameraTiltHandler.tick}, or zeroes it when camera tilt is switched off.
 */
@Mixin(value = CameraTiltHandler.class, remap = false)
public class CameraTiltHandlerMixin {

    @ModifyConstant(method = "tick", constant = @Constant(doubleValue = 35.0))
    private static double nec$tilt(double original) {
        // Zero when tilt is off; otherwise the configured maximum replaces every 35.0 double in
        // tick.
        return Nec.b("client.noCameraTilt") ? 0.0 : Nec.f("client.cameraMaxTilt");
    }
}
