package velneno.mixin.shifter;

import daot.CartShifterTitanEntity;

import velneno.config.Nec;
import velneno.config.OcGrief;

import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Cart titan god variables: run speed, chomp damage, and trail grief gated
 *  through {@link OcGrief}. */
@Mixin(value = CartShifterTitanEntity.class, remap = false)
public class CartShifterTitanEntityMixin {

    /**
     * The attribute becomes cart.runSpeed times shifter.globalSpeedMult, replacing 1.173. For
     * example, 1.2 times 0.5 gives 0.6.
     */
    @ModifyConstant(method = "createAttributes", constant = @Constant(doubleValue = 1.173D))
    private static double nec$runAttr(double original) {
        return Nec.d("cart.runSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    /**
     * This is the same product as in createAttributes, so both places read the same run speed.
     */
    @ModifyConstant(method = "method_49485", constant = @Constant(doubleValue = 1.173D))
    private double nec$run(double original) {
        return Nec.d("cart.runSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    @ModifyConstant(method = "chompBite", constant = @Constant(floatValue = 30.0F))
    private float nec$chomp(float original) {
        // Chomp disabled = zero damage.
        return Nec.b("cart.chompEnabled") ? Nec.f("cart.chompDamage") : 0.0F;
    }

    /** Boulder trail grief, cancelled when the OC grief gate blocks cart walking. */
    @Inject(method = "leaveBoulderTrail", at = @At("HEAD"), cancellable = true)
    private void velneno$trailGrief(class_243 center, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole trail for this call rather than single blocks.
        if (OcGrief.blocked("cart", "walk")) ci.cancel();
    }
}
