/*
 * Scales the titan transform explosion from config: size() is the configured radius over 10 and
 * damageScale() the configured damage over 20, both 0 when the explosion is disabled. Each helper
 * multiplies a caller's original value by one of these, re-reading config on every call.
 */
package velneno.shifter;

import velneno.config.Nec;

/**
 * Shared scaling for the explosive titan transform burst.
 *
 * Effects are scaled relative to a baseline: a configured radius of
 * 10 and damage of 20 represent 1.0x. Power is capped at 100 and the
 * block count at 300.
 */
public final class OcTransformBlast {
    private static final double BASE_SIZE = 10.0;
    private static final double BASE_DAMAGE = 20.0;
    private static final float MAX_POWER = 100.0F;
    private static final int MAX_FLUNG = 300;

    private OcTransformBlast() {}

    public static double size() {
        if (!Nec.b("shifter.transformExplosionEnabled")) {
            return 0.0;
        }
        // Negative radii clamp to 0, so a radius of 15 gives size 1.5.
        return Math.max(0.0, Nec.d("shifter.transformExplosionRadius")) / BASE_SIZE;
    }

    public static double damageScale() {
        if (!Nec.b("shifter.transformExplosionEnabled")) {
            return 0.0;
        }
        return Math.max(0.0, Nec.f("shifter.transformExplosionDamage")) / BASE_DAMAGE;
    }

    public static float power(float original) {
        return (float) Math.min(MAX_POWER, original * size());
    }

    public static double range(double original) {
        return original * size();
    }

    public static double pulseRadius(double original) {
        // The 0.001 floor keeps the radius positive even when size is 0.
        return Math.max(0.001, range(original));
    }

    public static int blockRadius(int original) {
        return (int) Math.round(original * size());
    }

    public static int blockCount(int original) {
        double size = size();
        // Count scales with area, so 100 blocks at size 1.5 give 225, capped at 300.
        return (int) Math.min(MAX_FLUNG, Math.round(original * size * size));
    }

    public static double damage(double original) {
        return original * damageScale();
    }

    public static float damage(float original) {
        return (float) (original * damageScale());
    }

    public static double knockback(double original) {
        // Knockback grows with size only up to 3x.
        return original * Math.min(size(), 3.0);
    }
}
