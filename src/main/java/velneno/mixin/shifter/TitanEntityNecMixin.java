/*
 * Binds Titan entity stats and spawn decisions to config and spawn helpers. Attribute literals in
 * createAttributes become config values, and the grab speed literal in the tick method becomes a
 * configured speed or zero. The titan cap is wholly replaced by OcRates.maxTitans.
 * checkTitanSpawnRules is first gated by OcSpawn, and its spawn-roll literal then uses OcRates's
 * threshold.
 */
package velneno.mixin.shifter;

import daot.TitanEntity;

import velneno.config.Nec;
import velneno.spawn.OcRates;
import velneno.spawn.OcSpawn;

import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * {@link TitanEntity} bindings: Pure HP/attack, Pure grab speed,
 * titan population cap / spawn roll, and the vanilla-spawn gate.
 */
@Mixin(value = TitanEntity.class, remap = false)
public class TitanEntityNecMixin {

    @ModifyConstant(method = "createAttributes",
            constant = @Constant(doubleValue = 100.0))
    private static double nec$hp(double original) {
        // Health is the base Pure health times a global multiplier, so a base of 100 with a
        // multiplier of 1.5 gives 150.
        return Nec.d("pure.pureHealth") * Nec.d("pure.globalHealthMult");
    }

    @ModifyConstant(method = "createAttributes",
            constant = @Constant(doubleValue = 15.0))
    private static double nec$atk(double original) {
        return Nec.d("pure.pureAttack");
    }

    /** Pure Titan grab speed; zero when grabbing is disabled. */
    @ModifyConstant(method = "method_5773",
            constant = @Constant(doubleValue = 1.5))
    private double nec$grab(double original) {
        return Nec.b("pure.grabEnabled") ? Nec.d("pure.grabSpeed") : 0.0;
    }

    @Inject(method = "getEffectiveMaxTitans", at = @At("HEAD"), cancellable = true)
    private static void nec$cap(int playerCount, CallbackInfoReturnable<Integer> cir) {
        // A value is always set at HEAD, so the original cap computation never runs; playerCount
        // passes straight through.
        cir.setReturnValue(OcRates.maxTitans(playerCount));
    }

    @Inject(method = "checkTitanSpawnRules", at = @At("HEAD"), cancellable = true)
    private static void nec$gate(class_1299<?> type, class_5425 level,
            class_3730 spawnType, class_2338 pos, class_5819 random,
            CallbackInfoReturnable<Boolean> cir) {
        // If the gate refuses, false is returned before any roll; if it allows, the original rules
        // decide, using the replaced threshold.
        if (!OcSpawn.vanillaSpawnAllowed(level, pos, type)) {
            cir.setReturnValue(false);
        }
    }

    /** Pure-variant spawn roll threshold, config-driven. */
    @ModifyConstant(method = "checkTitanSpawnRules",
            constant = @Constant(floatValue = 0.12f))
    private static float nec$roll(float original) {
        return OcRates.pureThreshold();
    }
}
