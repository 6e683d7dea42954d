package velneno.shifter;

import velneno.config.Nec;

import net.minecraft.class_1297;

/**
 * Shift/transform animation speed: {@code shifter.transformTicks}
 * (or {@code shifter.colossalTransformTicks} for the colossal titan)
 * retimes the clip against a reference of 80 ticks (colossal 95).
 */
public final class OcTransformAnim {
    private static final int STANDARD_TICKS = 80;
    private static final int COLOSSAL_TICKS = 95;

    private OcTransformAnim() {}

    /** True for the "shift"/"transform" animations. */
    public static boolean isShiftAnimation(String animationName) {
        return "shift".equalsIgnoreCase(animationName)
                || "transform".equalsIgnoreCase(animationName);
    }

    /** @return the animation speed multiplier for a transforming
     *  titan, 1.0 when retiming is disabled (ticks &lt;= 0), or 0.0
     *  for non-titans (leave them untouched). */
    public static double speed(Object animatable) {
        // 0.0 means "leave untouched" and is kept distinct from 1.0, which means a titan at normal
        // speed.
        if (!(animatable instanceof class_1297 entity)) return 0.0;
        OcShifters shifter = OcShifters.of(entity);
        if (shifter == null) return 0.0; // not a known titan

        boolean colossal = shifter == OcShifters.COLOSSAL;
        int duration = Nec.i(colossal ? "shifter.colossalTransformTicks" : "shifter.transformTicks");
        if (duration <= 0) return 1.0; // retiming off

        int reference = colossal ? COLOSSAL_TICKS : STANDARD_TICKS;
        // Speed is reference / configured ticks. For example, 40 ticks gives 80/40 = 2.0 (twice as
        // fast), and 160 gives 0.5. With 1 tick the raw 80.0 is clamped to 20.0.
        double speed = (double) reference / duration;
        return Math.max(0.05, Math.min(20.0, speed));
    }
}
