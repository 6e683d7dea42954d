package velneno;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Functional gameplay checks for the Titan griefing and shift explosion settings.
 *
 * <p>These settings change what actually happens in a world, so "does not crash"
 * is not enough: each case checks whether the world changed the way the setting
 * says it should, then sets the values back exactly as they were.
 */
final class DevGameplayAudit {

    /**
     * Exactly the keys these checks change. run snapshots them and restores them afterwards, so a
     * key set below but missing here would stay changed after the audit.
     */
    private static final java.util.Set<String> TOUCHED = java.util.Set.of(
            "shifter.transformExplosionRadius",
            "shifter.transformExplosionDamage",
            "shifter.transformExplosionEnabled",
            "grief.enabled",
            "grief.action.walk",
            "grief.action.stomp",
            "grief.titan.colossal",
            "rules.griefing");

    private static int failures;

    private DevGameplayAudit() {}

    static void run(net.minecraft.server.MinecraftServer server) throws Exception {
        // Static counter, reset on every run.
        failures = 0;
        com.google.gson.JsonObject saved = velneno.config.NecConfig.snapshot(o -> TOUCHED.contains(o.id()));
        try {
            transformPulse(server.method_30002());
            colossalFootstep(server.method_30002());
        } finally {
            // Restores the saved values even if a check throws. Failed expectations do not throw;
            // they are only counted.
            velneno.config.NecConfig.applyAll(saved);
        }
        VelneNo.LOGGER.info("GAMEPLAY TEST {}", failures == 0 ? "OK" : "FAILED (" + failures + ")");
    }

    private static void set(String json) {
        velneno.config.NecConfig.applyAll(com.google.gson.JsonParser.parseString(json).getAsJsonObject());
    }

    private static void expect(boolean ok, String what) {
        if (ok) VelneNo.LOGGER.info("GAMEPLAY TEST OK {}", what);
        else { failures++; VelneNo.LOGGER.error("GAMEPLAY TEST FAIL {}", what); }
    }

    /** Damage a zombie 15 blocks out takes from one shift explosion at the current settings. */
    private static float pulseDamageAt15(class_3218 level,
                                         java.lang.reflect.Method pulse, class_2338 center)
            throws Exception {
        class_1642 zombie = class_1299.field_6051.method_5883(level);
        zombie.method_5977(true);
        // +15.5 and +0.5 put the zombie at a block centre 15 blocks along x from the pulse centre.
        zombie.method_5808(center.method_10263() + 15.5, center.method_10264(), center.method_10260() + 0.5, 0.0F, 0.0F);
        level.method_8649(zombie);
        float before = zombie.method_6032();
        // The literal arguments are the same on every call, so any change in damage comes only
        // from the settings.
        pulse.invoke(null, level, center.method_10263() + 0.5, (double) center.method_10264(), center.method_10260() + 0.5,
                null, 10.0D, 20.0F, 2.0D);
        float lost = before - zombie.method_6032();
        // Each measurement removes its zombie, so every call starts with a fresh one.
        zombie.method_31472();
        return lost;
    }

    private static void transformPulse(class_3218 level) throws Exception {
        java.lang.reflect.Method pulse = daot.network.ModNetworking.class.getDeclaredMethod(
                "triggerTransformationExplosion", class_3218.class,
                double.class, double.class, double.class,
                class_3222.class,
                double.class, float.class, double.class);
        pulse.setAccessible(true);
        class_2338 center = level.method_43126().method_33096(300);

        // At the stock size a zombie at range 15 is untouched, so a damage increase
        // can only come from the larger radius taking effect.
        set("{\"shifter.transformExplosionEnabled\":true,\"shifter.transformExplosionRadius\":10.0,\"shifter.transformExplosionDamage\":20.0}");
        float normal = pulseDamageAt15(level, pulse, center);
        expect(normal == 0.0F, "pulse at normal size does not reach 15 blocks (lost " + normal + ")");

        set("{\"shifter.transformExplosionRadius\":20.0}");
        float doubled = pulseDamageAt15(level, pulse, center);
        // Expected near 1.25 before armor.
        expect(doubled > 1.1F && doubled <= 1.25F, "pulse at size 20 reaches 15 blocks (lost " + doubled + ", 1.25 before armor)");

        // Damage must scale linearly with its setting.
        set("{\"shifter.transformExplosionDamage\":40.0}");
        float stronger = pulseDamageAt15(level, pulse, center);
        // Damage goes from 20 to 40, so the loss should roughly double. For example, 1.2 at size
        // 20 expects between 2.28 and 2.64.
        expect(stronger > doubled * 1.9F && stronger < doubled * 2.2F, "pulse damage 40 doubles it (lost " + stronger + " vs " + doubled + ")");

        set("{\"shifter.transformExplosionEnabled\":false}");
        float off = pulseDamageAt15(level, pulse, center);
        expect(off == 0.0F, "no pulse damage with shift explosions off (lost " + off + ")");
    }

    /** Number of grass blocks changed around a stomping Colossal with the current settings. */
    private static int footstepChanges(class_3218 level, java.lang.reflect.Method stomp,
                                       class_2338 at, boolean dead) throws Exception {
        // Lays a 49 by 49 square of grass, 2401 blocks, one block below at.
        for (int dx = -24; dx <= 24; dx++)
            for (int dz = -24; dz <= 24; dz++)
                level.method_8652(at.method_10069(dx, -1, dz), class_2246.field_10219.method_9564(), 2);
        daot.ColossalTitanEntity colossal = daot.DannysAot.COLOSSAL_TITAN.method_5883(level);
        colossal.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, 0.0F, 0.0F);
        if (dead) colossal.setDefeated(true);
        int changed = 0;
        // Several stomps: the question is only whether SOME footfall registers, not how many.
        for (int i = 0; i < 4; i++) stomp.invoke(colossal, i % 2 == 0 ? 1 : -1);
        for (int dx = -24; dx <= 24; dx++) {
            for (int dz = -24; dz <= 24; dz++) {
                class_2338 pos = at.method_10069(dx, -1, dz);
                // Any block that is no longer grass counts, whatever it became.
                if (!level.method_8320(pos).method_27852(class_2246.field_10219)) changed++;
                // Clear the test ground again.
                level.method_8652(pos, class_2246.field_10124.method_9564(), 2);
            }
        }
        colossal.method_31472();
        return changed;
    }

    private static void colossalFootstep(class_3218 level) throws Exception {
        java.lang.reflect.Method stomp = daot.ColossalTitanEntity.class.getDeclaredMethod(
                "triggerStompEffects", int.class);
        stomp.setAccessible(true);
        class_2338 at = level.method_43126().method_33096(280);
        // Read before any setting changes; it only appears in the log and is not asserted.
        boolean rule = daot.DannysAot.isTitanGriefingEnabled(level);

        set("{\"grief.enabled\":true,\"grief.titan.colossal\":true,"
                + "\"grief.action.walk\":true,\"grief.action.stomp\":true,\"rules.griefing\":\"on\"}");
        int on = footstepChanges(level, stomp, at, false);
        expect(on > 0, "footsteps press grass into dirt with walking griefing on (" + on + " blocks; griefing rule was " + rule + ")");

        // Walking off with the rule forced on: a walking Colossal must leave the ground alone.
        set("{\"grief.action.walk\":false}");
        int walkOff = footstepChanges(level, stomp, at, false);
        expect(walkOff == 0, "footsteps leave grass alone with Walking / Trample / Lunge off, rule forced on (" + walkOff + " blocks)");

        // The same ground with the rule left to the gamerule.
        set("{\"rules.griefing\":\"inherit\"}");
        int walkOffDefault = footstepChanges(level, stomp, at, false);
        expect(walkOffDefault == 0, "same with the griefing rule left to the gamerule (" + walkOffDefault + " blocks)");

        // A DEAD Colossal's fall is a stomp, not walking: its footsteps must still
        // change the ground even though walking griefing is switched off.
        set("{\"rules.griefing\":\"on\",\"grief.action.stomp\":true}");
        // Walking griefing is still off from earlier, so only the stomp path can change the ground
        // here.
        int deathFall = footstepChanges(level, stomp, at, true);
        expect(deathFall > 0, "a dead Colossal's fall still counts as a stomp, not walking (" + deathFall + " blocks)");
    }
}
