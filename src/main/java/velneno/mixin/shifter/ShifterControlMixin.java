/*
 * Hooks the shift, ability and stamina handlers of ModNetworking to apply per-player rules. A
 * titan shift is checked by OcShiftLimits before the maximum stamina is read, and is refused with
 * a red action-bar message. Each spawn that reaches its shift lightning is recorded under a titan
 * kind string, which later refusal checks can consult. Ability requests are checked by OcAbilities
 * before the handler body runs. The stamina maximum and every drain amount are replaced by
 * OcShifterTuning results.
 */
package velneno.mixin.shifter;

import daot.network.ModNetworking;

import velneno.VelneNo;
import velneno.shifter.OcAbilities;
import velneno.shifter.OcShiftLimits;
import velneno.shifter.OcShifterTuning;
import velneno.shifter.OcShifters;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Enforces shift limits, records shifts, gates abilities and applies the
 *  stamina tuning (maximum stamina and ability costs). */
@Mixin(value = ModNetworking.class, remap = false)
public class ShifterControlMixin {

    /**
     * The hook sits just before the getMaxStaminaForPlayer call, so cancelling returns from
     * handleTitanShift at that point. Nothing after that point in the handler runs for a refused
     * shift.
     */
    @Inject(method = "handleTitanShift",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;getMaxStaminaForPlayer(Lnet/minecraft/class_3222;)F"),
            cancellable = true)
    private static void velneno$shiftLimit(class_3222 player, class_3218 level,
                                          CallbackInfo ci) {
        // A player with no shifter power gets a null id. OcShiftLimits.refusal still decides for
        // them, and any non-null string means the shift is refused.
        OcShifters shifter = OcShifters.power(player);
        String reason = OcShiftLimits.refusal(player, shifter == null ? null : shifter.id);
        if (reason != null) {
            // With the second argument true, the red message goes to the action bar rather than
            // chat.
            player.method_7353(class_2561.method_43470(reason)
                    .method_27692(class_124.field_1061), true);
            ci.cancel();
        }
    }

    // A refused emergency shift reports zero stamina for players who aren't piloting a titan.
    @Inject(method = "getCurrentStamina",
            at = @At("HEAD"), cancellable = true)
    private static void velneno$emergencyShiftLimit(UUID playerId, float fallback,
                                                   CallbackInfoReturnable<Float> cir) {
        // The player is looked up by UUID through the server's player list. If there is no server,
        // or the id is not online, the hook returns and the mod's own stamina value stands.
        class_3222 player = VelneNo.server() == null ? null
                : VelneNo.server().method_3760().method_14602(playerId);
        // Only a player who is not piloting a titan can be refused here. A player in a titan keeps
        // their real stamina reading.
        if (player == null || OcShifters.piloting(player) != null) return;
        OcShifters shifter = OcShifters.power(player);
        String reason = OcShiftLimits.refusal(player, shifter == null ? null : shifter.id);
        if (reason != null) {
            player.method_7353(class_2561.method_43470("No emergency shift: " + reason)
                    .method_27692(class_124.field_1061), true);
            // The hook is at HEAD, so the fallback argument and the mod's own stamina lookup are
            // skipped whenever a refusal applies.
            cir.setReturnValue(0f);
        }
    }

    // Record each shift per titan kind where its shift lightning is spawned.
    @Inject(method = "spawnAttackTitan",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;spawnShiftLightning(Lnet/minecraft/class_3218;DDD)V"))
    private static void velneno$recAttack(class_3222 player, class_3218 level, double x, double y, double z, float yaw, CallbackInfo ci) {
        // The shift is recorded where the spawn method calls spawnShiftLightning, so a spawn
        // counts once it gets that far. The hooks below differ only in the target method and this
        // kind key.
        OcShiftLimits.record(player, "attack");
    }

    @Inject(method = "spawnArmoredTitan",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;spawnShiftLightning(Lnet/minecraft/class_3218;DDD)V"))
    private static void velneno$recArmored(class_3222 player, class_3218 level, double x, double y, double z, float yaw, CallbackInfo ci) {
        OcShiftLimits.record(player, "armored");
    }

    @Inject(method = "spawnFemaleTitan",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;spawnShiftLightning(Lnet/minecraft/class_3218;DDD)V"))
    private static void velneno$recFemale(class_3222 player, class_3218 level, double x, double y, double z, float yaw, CallbackInfo ci) {
        OcShiftLimits.record(player, "female");
    }

    @Inject(method = "spawnBeastTitan",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;spawnShiftLightning(Lnet/minecraft/class_3218;DDD)V"))
    private static void velneno$recBeast(class_3222 player, class_3218 level, double x, double y, double z, float yaw, CallbackInfo ci) {
        OcShiftLimits.record(player, "beast");
    }

    @Inject(method = "spawnColossalTitan",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;spawnShiftLightning(Lnet/minecraft/class_3218;DDD)V"))
    private static void velneno$recColossal(class_3222 player, class_3218 level, double x, double y, double z, float yaw, CallbackInfo ci) {
        OcShiftLimits.record(player, "colossal");
    }

    @Inject(method = "spawnWarhammerTitan",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;spawnShiftLightning(Lnet/minecraft/class_3218;DDD)V"))
    private static void velneno$recWarhammer(class_3222 player, class_3218 level, double x, double y, double z, float yaw, CallbackInfo ci) {
        OcShiftLimits.record(player, "warhammer");
    }

    @Inject(method = "spawnTestShifterTitan",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;spawnShiftLightning(Lnet/minecraft/class_3218;DDD)V"))
    private static void velneno$recJaw(class_3222 player, class_3218 level, double x, double y, double z, float yaw, CallbackInfo ci) {
        // The Test Shifter spawn is recorded under jaw, the same prefix its config keys use.
        OcShiftLimits.record(player, "jaw");
    }

    @Inject(method = "spawnCartShifterTitan",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;spawnShiftLightning(Lnet/minecraft/class_3218;DDD)V"))
    private static void velneno$recCart(class_3222 player, class_3218 level, double x, double y, double z, float yaw, CallbackInfo ci) {
        OcShiftLimits.record(player, "cart");
    }

    @Inject(method = "spawnFoundingTitan",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;spawnShiftLightning(Lnet/minecraft/class_3218;DDD)V"))
    private static void velneno$recFounder(class_3222 player, class_3218 level, double x, double y, double z, float yaw, CallbackInfo ci) {
        OcShiftLimits.record(player, "founder");
    }

    @Inject(method = "spawnOgreShifterTitan",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;spawnShiftLightning(Lnet/minecraft/class_3218;DDD)V"))
    private static void velneno$recOgre(class_3222 player, class_3218 level, double x, double y, double z, float yaw, CallbackInfo ci) {
        OcShiftLimits.record(player, "ogre");
    }

    @Inject(method = "spawnTripleTTitan",
            at = @At(value = "INVOKE",
                    target = "Ldaot/network/ModNetworking;spawnShiftLightning(Lnet/minecraft/class_3218;DDD)V"))
    private static void velneno$recTripleT(class_3222 player, class_3218 level, double x, double y, double z, float yaw, CallbackInfo ci) {
        OcShiftLimits.record(player, "tripleT");
    }

    // Refuse a titan ability the player may not use right now, and say why.
    @Inject(method = "handleTitanAbility", at = @At("HEAD"), cancellable = true)
    private static void velneno$abilitySwitch(class_3222 player, int slot, CallbackInfo ci) {
        // blocked returns a reason string for a refused slot, or null when the slot is allowed.
        // Checking at HEAD means a refused ability never reaches the mod's handler.
        String blocked = OcAbilities.blocked(player, slot);
        if (blocked != null) {
            OcAbilities.tellOff(player, blocked);
            ci.cancel();
        }
    }

    // Refuse a founder ability slot that is blocked in human form, and say why.
    @Inject(method = "handleFounderAbility", at = @At("HEAD"), cancellable = true)
    private static void velneno$founderSwitch(class_3222 player, int form, CallbackInfo ci) {
        // This check takes only the form number, so the result does not depend on who asks. The
        // player is used just to deliver the message.
        String blocked = OcAbilities.blockedFounderHuman(form);
        if (blocked != null) {
            OcAbilities.tellOff(player, blocked);
            ci.cancel();
        }
    }

    // A positive tuned maximum replaces the mod's own stamina maximum.
    @Inject(method = "getMaxStaminaForPlayer", at = @At("HEAD"), cancellable = true)
    private static void velneno$maxStamina(class_3222 player,
                                          CallbackInfoReturnable<Float> cir) {
        // A result of zero or below means no override, and the mod computes its own maximum. For
        // example, a tuned 150 replaces the mod's value, while 0 leaves it in place.
        float max = OcShifterTuning.maxStamina(player);
        if (max > 0f) cir.setReturnValue(max);
    }

    // Every stamina drain passes through the per-player cost tuning.
    @ModifyVariable(method = "drainStamina",
            at = @At("HEAD"), argsOnly = true)
    private static float velneno$abilityCost(float amount, UUID playerId) {
        // The amount argument is rewritten at HEAD, so the drain body only ever sees the tuned
        // cost. The lookup is keyed by UUID because that is the player value drainStamina
        // receives.
        return OcShifterTuning.cost(playerId, amount);
    }
}
