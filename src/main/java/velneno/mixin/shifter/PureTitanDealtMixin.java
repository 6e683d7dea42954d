package velneno.mixin.shifter;

import velneno.shifter.OcPureStats;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Scales incoming damage by the attacker via {@link OcPureStats#dealtBy}.
 * Scaling {@code amount} (not setting health) keeps armor and resistance intact.
 */
@Mixin(class_1309.class)
public class PureTitanDealtMixin {

    /**
     * Runs at HEAD, so the rest of method_5643 sees only the scaled amount. This hooks every
     * class_1309, not just titans.
     */
    @ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true)
    private float velneno$pureDamage(float amount, class_1282 source) {
        // The attacker is read from the source captured as the next target argument.
        return OcPureStats.dealtBy(source.method_5529(), amount);
    }
}
