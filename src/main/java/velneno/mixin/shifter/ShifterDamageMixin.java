/*
 * Multiplies titan attack, kick and smash damage values by one global multiplier from Nec. The
 * damage comes from the mod's per-titan config fields. Every read of a listed field, inside any
 * listed method of the eight titan classes, is replaced by the scaled value. The surrounding code
 * uses that scaled value as if it were the field.
 */
package velneno.mixin.shifter;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import daot.ArmoredTitanEntity;
import daot.AttackTitanEntity;
import daot.BeastTitanEntity;
import daot.ColossalTitanEntity;
import daot.FemaleTitanEntity;
import daot.OgreShifterTitanEntity;
import daot.TestShifterTitanEntity;
import daot.WarhammerTitanEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Scales the titans' configured attack damage values by the global damage multiplier. */
@Mixin(value = {
        AttackTitanEntity.class,
        ArmoredTitanEntity.class,
        ColossalTitanEntity.class,
        FemaleTitanEntity.class,
        BeastTitanEntity.class,
        WarhammerTitanEntity.class,
        TestShifterTitanEntity.class,
        OgreShifterTitanEntity.class
}, remap = false)
public class ShifterDamageMixin {

    // One handler serves every listed method and field. A field read twice in the same method is
    // scaled at each read. method_5773 is listed so field reads there are scaled as well.
    @ModifyExpressionValue(
            method = {"applyAttackDamage", "dealAttackDamage", "dealOgrePunchDamage", "performKick",
                    "performHeavyAttack", "performSmash", "performOgreKick",
                    "performOgreGroundSmash", "performHammerBoneDamage",
                    "performPiercingThorns", "performSpinDamage",
                    "performKickbackImpact", "performPounceImpact", "method_5773"},
            at = {
                    @At(value = "FIELD", target = "attackTitanAttackDamage:D", remap = false),
                    @At(value = "FIELD", target = "attackTitanKickDamage:D", remap = false),
                    @At(value = "FIELD", target = "armoredTitanAttackDamage:D", remap = false),
                    @At(value = "FIELD", target = "armoredTitanKickDamage:D", remap = false),
                    @At(value = "FIELD", target = "femaleTitanAttackDamage:D", remap = false),
                    @At(value = "FIELD", target = "femaleTitanKickDamage:D", remap = false),
                    @At(value = "FIELD", target = "beastTitanAttackDamage:D", remap = false),
                    @At(value = "FIELD", target = "colossalTitanAttackDamage:D", remap = false),
                    @At(value = "FIELD", target = "colossalTitanSmashDamage:D", remap = false),
            })
    private double velneno$globalDamage(double original) {
        // The multiplier is read on every access, so a config change applies to the next hit. For
        // example, a configured damage of 20 with a multiplier of 1.5 gives 30. A multiplier of 1
        // leaves values as set, and 0 makes these reads zero.
        return original * Nec.d("shifter.globalDamageMult");
    }
}
