/*
 * Intercepts DannysAot's static per-level rule queries at HEAD and, when config decides the
 * answer, sets the Boolean result so the original body does not run. Most queries go through
 * overlay, which asks OcRules.mode for the rule id. For three of the rules, overlay first prefers
 * the legacy force-off/override flags through legacy and first. A null answer lets the original
 * run. Ogre spawns and ODM get hard-off switches before their overlay, and gearHasGas can be
 * forced true. Griefing has a second hook at RETURN, so any true result, whether set here or
 * computed by the original, must also pass fineGates.
 */
package velneno.mixin.shifter;

import daot.DannysAot;

import velneno.config.Nec;
import velneno.config.OcGrief;
import velneno.config.OcRules;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Route Danny's rule queries through the OcRules modes, fold in the legacy
 *  force-off/override flags, and hard-cut ODM / wild Ogre spawns. */
@Mixin(value = DannysAot.class, remap = false)
public class DannysAotRulesMixin {

    // Wild Ogre spawns are off unless every spawn switch allows them; then the rule mode applies.
    @Inject(method = "areOgreSpawnsAllowed", at = @At("HEAD"), cancellable = true)
    private static void nec$ogre(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        // Any one of the three switches being off returns false without consulting OcRules, so a
        // rule mode of true cannot turn wild Ogres back on.
        if (!Nec.b("ogre.canSpawnWild") || !Nec.b("spawn.ogreEnabled") || !Nec.b("spawn.enabled")) {
            cir.setReturnValue(false);
            return;
        }
        // Reached only when all three switches are on; a null mode then leaves the original check
        // to decide.
        overlay("rules.ogreSpawns", cir);
    }

    // Griefing: the rule mode resolves first; any true result, at HEAD or at
    // RETURN, must also pass the OcGrief stack gate.
    @Inject(method = "isTitanGriefingEnabled", at = @At("HEAD"), cancellable = true)
    private static void nec$grief(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        // When overlay sets a value, the method returns at HEAD and the RETURN hook never runs, so
        // the stack gate must be applied here as well.
        overlay("rules.griefing", cir);
        if (Boolean.TRUE.equals(cir.getReturnValue())) fineGates(cir);
    }
    @Inject(method = "isTitanGriefingEnabled", at = @At("RETURN"), cancellable = true)
    private static void nec$griefFine(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        // Covers the case where overlay left the result unset and the original body computed true;
        // a false result is never changed to true.
        if (Boolean.TRUE.equals(cir.getReturnValue())) fineGates(cir);
    }

    /** With grief.enabled on, griefing is allowed only when OcGrief permits it
     *  for the current call stack. */
    private static void fineGates(CallbackInfoReturnable<Boolean> cir) {
        // With grief.enabled off the stack gate is skipped and true stands. With it on and
        // allowsFromStack false, the result becomes false.
        if (Nec.b("grief.enabled") && !OcGrief.allowsFromStack()) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "isShifterExplosionDamageEnabled", at = @At("HEAD"), cancellable = true)
    private static void nec$explode(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        // Goes through the legacy branch of overlay, so the explosion-damage force-off/override
        // flags outrank the rule mode.
        overlay("rules.explosionDamage", cir);
    }

    @Inject(method = "isYmirCurseEnabled", at = @At("HEAD"), cancellable = true)
    private static void nec$ymir(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        // Also resolved through the legacy flags first, in the same way as explosion damage.
        overlay("rules.ymirCurse", cir);
    }

    // odm.enabled off forces ODM off; otherwise the rule mode applies.
    @Inject(method = "isODMAllowed", at = @At("HEAD"), cancellable = true)
    private static void nec$odm(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        // odm.enabled off returns false before the rule mode is read, so no rule mode can allow
        // ODM in that case.
        if (!Nec.b("odm.enabled")) { cir.setReturnValue(false); return; }
        overlay("rules.odm", cir);
    }

    @Inject(method = "isShiftingAllowed", at = @At("HEAD"), cancellable = true)
    private static void nec$shift(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.shifting", cir);
    }

    @Inject(method = "isSelfInjectAllowed", at = @At("HEAD"), cancellable = true)
    private static void nec$selfInject(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.selfInject", cir);
    }

    @Inject(method = "canInjectOtherPlayers", at = @At("HEAD"), cancellable = true)
    private static void nec$inject(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.injectOthers", cir);
    }


    @Inject(method = "areThunderSpearsAllowed", at = @At("HEAD"), cancellable = true)
    private static void nec$spears(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.thunderSpears", cir);
    }

    @Inject(method = "isThunderSpearGriefingEnabled", at = @At("HEAD"), cancellable = true)
    private static void nec$spearGrief(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.spearGriefing", cir);
    }

    // Plain rule overlays: an unset mode leaves the original result.
    @Inject(method = "isUnfairPureTitans", at = @At("HEAD"), cancellable = true)
    private static void nec$unfair(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.unfairPures", cir);
    }

    @Inject(method = "isCuffingAllowed", at = @At("HEAD"), cancellable = true)
    private static void nec$cuffs(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.cuffing", cir);
    }

    @Inject(method = "isShifterSnitchingEnabled", at = @At("HEAD"), cancellable = true)
    private static void nec$snitch(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.snitching", cir);
    }

    @Inject(method = "areRerollsAllowed", at = @At("HEAD"), cancellable = true)
    private static void nec$reroll(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.rerolls", cir);
    }

    @Inject(method = "isChargedODMAttacksEnabled", at = @At("HEAD"), cancellable = true)
    private static void nec$charged(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.chargedOdm", cir);
    }

    @Inject(method = "isFairTitanPowerLossEnabled", at = @At("HEAD"), cancellable = true)
    private static void nec$fair(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.fairPowerLoss", cir);
    }

    @Inject(method = "doVillagersSpawnWithPowers", at = @At("HEAD"), cancellable = true)
    private static void nec$villagerPowers(class_1937 level, CallbackInfoReturnable<Boolean> cir) {
        overlay("rules.villagerPowers", cir);
    }

    /** {@code gas.infinite} on = gear always reports gas; off leaves the original check. */
    @Inject(method = "gearHasGas", at = @At("HEAD"), cancellable = true)
    private static void nec$infiniteGas(class_1799 stack, class_1657 player,
                                        CallbackInfoReturnable<Boolean> cir) {
        // When gas.infinite is off no value is set, and the original gearHasGas check runs.
        if (Nec.b("gas.infinite")) cir.setReturnValue(true);
    }

    /** Apply the rule's OcRules mode; for griefing, explosion damage and Ymir's curse
     *  the legacy force-off/override flags take precedence. A null result leaves the
     *  original value. */
    private static void overlay(String ruleId, CallbackInfoReturnable<Boolean> cir) {
        // Only the griefing, explosion-damage and Ymir-curse ids consult legacy flags; every other
        // id uses its rule mode alone.
        Boolean forced = switch (ruleId) {
            case "rules.griefing" -> first(legacy("world.griefingForceOff", "world.griefingOverride"),
                                           OcRules.mode(ruleId));
            case "rules.explosionDamage" -> first(legacy("world.explosionDamageForceOff",
                                                          "world.explosionDamageOverride"), OcRules.mode(ruleId));
            case "rules.ymirCurse" -> first(legacy("world.ymirCurseForceOff", "world.ymirCurseOverride"),
                                             OcRules.mode(ruleId));
            default -> OcRules.mode(ruleId);
        };
        // Setting a value on the cancellable callback ends the original method with that value;
        // null sets nothing.
        if (forced != null) cir.setReturnValue(forced);
    }

    private static Boolean legacy(String legacyOff, String legacyOn) {
        // The force-off flag is checked before the override, so with both on the result is false.
        if (Nec.b(legacyOff)) return false;
        if (Nec.b(legacyOn)) return true;
        return null;
    }

    /**
     * A non-null legacy result wins. For example, legacy null with mode true gives true, and
     * legacy false with mode true gives false.
     */
    private static Boolean first(Boolean a, Boolean b) { return a != null ? a : b; }
}
