/*
 * Replaces fixed numbers in the colossal titan's steam, movement and blast code with config values
 * read through Nec, and gates its block breaking and its explosion. During triggerStompEffects,
 * grief checks see an action name that is forced at HEAD and cleared at RETURN, so those two
 * injections must stay paired. The explosion is disarmed by setting the shadowed explosionPhase
 * back to 0 and cancelling processExplosionPhase. Reaching phase 1 also consumes an allowance from
 * OcNukeTracker.
 */
package velneno.mixin.shifter;

import daot.ColossalTitanEntity;

import velneno.config.Nec;
import velneno.config.OcGrief;
import velneno.shifter.OcNukeTracker;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Colossal: steam force-off, walk speed, nuke/surface radius ceilings. */
@Mixin(value = ColossalTitanEntity.class, remap = false)
public class ColossalTitanEntityMixin {

    /**
     * Shadowed so nec$limitNuke can read the current phase and reset it to 0 when it disarms the
     * explosion.
     */
    @Shadow private int explosionPhase;

    @ModifyConstant(method = "triggerSteamAbility", constant = @Constant(intValue = 300))
    private int nec$steamTicks(int original) {
        // With steam disabled the duration becomes 0 ticks, while the cooldown below is still
        // taken from config.
        return Nec.b("colossal.steamEnabled") ? Nec.i("colossal.steamTicks") : 0;
    }

    @ModifyConstant(method = "triggerSteamAbility", constant = @Constant(intValue = 700))
    private int nec$steamCd(int original) {
        return Nec.i("colossal.steamCooldownTicks");
    }

    @ModifyConstant(method = "performSteamEffect(Z)V", constant = @Constant(doubleValue = 100.0D))
    private double nec$steamR(double original) {
        // Steam disabled also zeroes the push radius, so a disabled steam effect pushes nothing
        // even if performSteamEffect still runs.
        return Nec.b("colossal.steamEnabled") ? Nec.d("colossal.steamPushRadius") : 0.0D;
    }

    @ModifyConstant(method = "method_49485", constant = @Constant(doubleValue = 0.2D))
    private double nec$move(double original) {
        return Nec.d("colossal.moveSpeed") * Nec.d("shifter.globalSpeedMult");
    }

    @ModifyConstant(method = "blastClearBand", constant = @Constant(intValue = 120))
    private int nec$nukeR(int original) {
        // Negative config values are clamped to 0, so a nukeRadius of -5 passes 0 into
        // blastClearBand rather than a negative band.
        return Math.max(0, Nec.i("colossal.nukeRadius"));
    }

    @ModifyConstant(method = "convertSurfaceBand", constant = @Constant(intValue = 160))
    private int nec$surfaceR(int original) {
        // Clamped the same way as the nuke radius, so a negative surface radius becomes 0.
        return Math.max(0, Nec.i("colossal.nukeSurfaceRadius"));
    }

    /** Walk path block breaking, cancelled when the OC grief gate blocks colossal walking. */
    @Inject(method = "breakBlocksInPath", at = @At("HEAD"), cancellable = true)
    private void nec$walkGrief(CallbackInfo ci) {
        if (OcGrief.blocked("colossal", "walk")) ci.cancel();
    }

    /** For the duration of triggerStompEffects, grief checks consult "stomp" when the
     *  colossal is defeated and "walk" otherwise. */
    @Inject(method = "triggerStompEffects", at = @At("HEAD"))
    private void velneno$footstepAction(int footSide, CallbackInfo ci) {
        // The cast through Object lets the mixin call the target's isDefeated on itself.
        OcGrief.forceAction(((ColossalTitanEntity)(Object)this).isDefeated() ? "stomp" : "walk");
    }
    @Inject(method = "triggerStompEffects", at = @At("RETURN"))
    private void velneno$footstepActionEnd(int footSide, CallbackInfo ci) {
        // Clearing at RETURN limits the forced action to this one call, so grief checks outside a
        // footstep are not affected.
        OcGrief.clearForcedAction();
    }

    /** Nuke disabled = the explosion is disarmed. Otherwise entering phase 1 must
     *  consume an allowance from {@link OcNukeTracker}, else the explosion is disarmed. */
    @Inject(method = "processExplosionPhase", at = @At("HEAD"), cancellable = true)
    private void nec$limitNuke(CallbackInfo ci) {
        class_1297 self = (class_1297) (Object) this;
        // The nukeEnabled check comes first and short-circuits, so a disabled nuke never calls
        // tryConsume. An allowance is consumed only at phase 1, not on every phase.
        if (!Nec.b("colossal.nukeEnabled")
               || (explosionPhase == 1 && !OcNukeTracker.tryConsume(self.method_37908()))) {
            // The phase is reset before cancelling, so the entity is not left at phase 1 for the
            // next call.
            explosionPhase = 0;
            ci.cancel();
        }
    }
}
