package velneno.shifter;

import velneno.config.Nec;

/**
 * Total (ticks) of the shift windup, from the {@code shifter.shiftWindupTicks} NEC option. The
 * windup animation is 61 ticks long ({@link #BITE_TICKS} 21-tick bite + 40-tick charge); each
 * phase is scaled proportionally so the animation spans the configured total.
 */
public final class OcShiftWindup {

    /** Source animations, in ticks: 21-tick bite animation + 40-tick charge animation = 61. */
    public static final int BITE_TICKS = 21, CHARGE_TICKS = 40, TOTAL_TICKS = BITE_TICKS + CHARGE_TICKS;

    private OcShiftWindup() {}

    /** The total windup in ticks, clamped to a safe minimum. */
    public static int totalTicks() {
        // The minimum is 2, so the bite and charge phases each get at least one tick.
        return Math.max(2, Nec.i("shifter.shiftWindupTicks"));
    }

    /** Bite phase length, proportional out of {@link #totalTicks()} (1..total-1). */
    public static int biteTicks() {
        int total = totalTicks();
        // For example, a total of 100 gives 100 × 21 / 61 = 34.4, which rounds to 34 bite and 66
        // charge ticks.
        int bite = Math.round(total * (float) BITE_TICKS / TOTAL_TICKS);
        return Math.max(1, Math.min(total - 1, bite));
    }

    /** Charge phase length = total - bite. */
    public static int chargeTicks() {
        // The outer max only matters if bite were ever total; biteTicks() already caps it at total
        // − 1.
        return Math.max(1, totalTicks() - biteTicks());
    }

    /** Animation playback speed for the bite so it spans the bite phase. */
    public static float biteAnimationSpeed() {
        // Values above 1 play faster. For example, a 7-tick bite gives 3.0.
        return BITE_TICKS / (float) biteTicks();
    }
}
