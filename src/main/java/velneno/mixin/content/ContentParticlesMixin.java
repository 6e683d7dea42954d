/*
 * Adds two injections at the head of ModNetworking methods that pass their data on to OcContent
 * before the original method runs. The hook update handler reduces each side of the payload to an
 * attached flag and its coordinates. The titan spawn handler passes the level and the spawn
 * position to OcContent.spawnTransformParticles. Neither handler cancels the original call or
 * changes it.
 */
package velneno.mixin.content;

import daot.network.ModNetworking;
import daot.network.ODMHookUpdatePayload;

import velneno.content.OcContent;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Server-side: hook particles on ODM hook updates, and particles at the
 * transform position when a titan shift is spawned.
 */
@Mixin(value = ModNetworking.class, remap = false)
public class ContentParticlesMixin {

    @Inject(method = "handleODMHookUpdate", at = @At("HEAD"))
    private static void velneno$hookParticles(class_3222 player, ODMHookUpdatePayload payload, CallbackInfo ci) {
        // A hook counts as attached only while it is active and neither extending nor retracting.
        // For example, active and extending gives false. The coordinates are passed whatever the
        // flag is.
        boolean leftAttached = payload.leftActive() && !payload.leftExtending() && !payload.leftRetracting();
        boolean rightAttached = payload.rightActive() && !payload.rightExtending() && !payload.rightRetracting();
        OcContent.onHookUpdate(player, leftAttached, payload.leftX(), payload.leftY(), payload.leftZ(),
                rightAttached, payload.rightX(), payload.rightY(), payload.rightZ());
    }

    /**
     * One handler serves all eleven spawn methods, so each of them must take (class_3222,
     * class_3218, double, double, double, float). The player and yaw are not used here.
     */
    @Inject(method = {
            "spawnAttackTitan", "spawnArmoredTitan", "spawnColossalTitan", "spawnFemaleTitan",
            "spawnBeastTitan", "spawnWarhammerTitan", "spawnFoundingTitan", "spawnTestShifterTitan",
            "spawnCartShifterTitan", "spawnOgreShifterTitan", "spawnTripleTTitan"
    }, at = @At("HEAD"))
    private static void velneno$transformParticles(class_3222 player, class_3218 level,
                                                  double x, double y, double z, float yaw, CallbackInfo ci) {
        OcContent.spawnTransformParticles(level, x, y, z);
    }
}
