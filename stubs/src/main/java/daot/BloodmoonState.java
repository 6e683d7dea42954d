// Stand-in for the target mod's BloodmoonState: whether a bloodmoon is up. One rises at nightfall
// (time of day 13000) of every eighth day and lasts while its four music tracks play, one after another.
package daot;

import net.minecraft.class_1937;

public class BloodmoonState {
    public static final long[] TRACK_DURATIONS_TICKS = {1800L, 1800L, 1800L, 1800L};

    private static volatile boolean active;

    public static boolean isActive() {
        return active;
    }

    /** Follows the overworld's clock; called at the end of each overworld tick. */
    public static void tick(class_1937 overworld) {
        long time = overworld.method_8532();
        long length = 0L;
        for (long track : TRACK_DURATIONS_TICKS) length += track;
        long sinceNightfall = time % 24000L - 13000L;
        active = (time / 24000L) % 8L == 0L && sinceNightfall >= 0L && sinceNightfall < length;
    }
}
