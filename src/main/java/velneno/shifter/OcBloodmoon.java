package velneno.shifter;

import daot.BloodmoonState;

import velneno.config.Nec;

import java.util.Arrays;

/**
 * Applies the {@code world.bloodmoonTrackTicks} NEC value to the Bloodmoon track durations.
 */
public final class OcBloodmoon {
    private OcBloodmoon() {}

    public static void apply() {
        try {
            // The floor is 20 ticks, so a zero or negative setting cannot give empty tracks. Every
            // track gets the same length.
            long ticks = Math.max(20L, Nec.l("world.bloodmoonTrackTicks"));
            Arrays.fill(BloodmoonState.TRACK_DURATIONS_TICKS, ticks);
        } catch (Throwable ignored) {
            // Any failure leaves the existing durations untouched.
        }
    }
}
