package velneno.shifter;

import velneno.config.Nec;
import velneno.spawn.OcTitanKind;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

/** NEC dispatch + apply hooks for the Pure Titan stats matrix:
 *  damage dealt ({@code dealtBy}), multi-hit counts ({@code shifterHits}), and speed /
 *  follow-range multipliers on any titan ({@code apply}). */
public final class OcPureStats {

    // One modifier id per stat — add-or-replace per re-apply, so refreshes never stack.
    private static final class_2960 SPEED = class_2960.method_60655("velneno", "pure_speed");
    private static final class_2960 FOLLOW = class_2960.method_60655("velneno", "pure_follow_range");

    /** Titans whose hit count can be overridden by their {@code shifterHits} row. */
    public static final Set<OcTitanKind> MULTI_HIT = Set.of(
            OcTitanKind.PURE, OcTitanKind.FRITZ, OcTitanKind.BEARD, OcTitanKind.TROPICAL,
            OcTitanKind.ABNORMAL, OcTitanKind.FALCO, OcTitanKind.FATAHH, OcTitanKind.CRAWLING,
            OcTitanKind.CRAWLER, OcTitanKind.SMALL2, OcTitanKind.YELLOW);

    private OcPureStats() {}

    private static OcTitanKind kind(class_1297 entity) {
        // Null for non-titan entities, so callers leave their values unchanged.
        return entity == null ? null : OcTitanKind.of(entity.method_5864());
    }

    /** NEC multiplier, clamped to [lo, hi]. Non-finite values → no change. */
    private static double mult(OcTitanKind kind, String stat, double lo, double hi) {
        double v = Nec.d("purestats." + kind.key + "." + stat);
        // For example, a speedMult of 20 gives 10.0 and a negative value gives lo. NaN or infinity
        // gives 1.0.
        return Double.isFinite(v) ? Math.max(lo, Math.min(hi, v)) : 1.0;
    }

    /** Outgoing damage dealt by a titan attacker, scaled by the titan's {@code damageMult} row. */
    public static float dealtBy(class_1297 attacker, float amount) {
        OcTitanKind k = kind(attacker);
        // Non-titan attackers and placeholder amounts pass through unscaled.
        if (k == null || !OcShifterTuning.scalable(amount)) return amount;
        return (float) (amount * mult(k, "damageMult", 0.0, 100.0));
    }

    /** Per-titan hit count override — only for titans in {@link #MULTI_HIT}; rows < 1 (and
     *  other titans) return {@code original}. */
    public static float shifterHits(class_1297 titan, float original) {
        OcTitanKind k = kind(titan);
        if (k == null || !MULTI_HIT.contains(k)) return original;
        int rowValue = Nec.i("purestats." + k.key + ".shifterHits");
        // A row value of zero or less keeps the original count.
        return rowValue >= 1 ? rowValue : original;
    }

    // --- attribute multipliers ---

    /** Apply the speed / follow-range multipliers to a titan; a multiplier of 1.0 removes the
     *  modifier so an edit back to default fully unwinds. */
    public static void apply(class_1297 entity) {
        OcTitanKind k = kind(entity);
        // Titans that are not living entities have no attributes and are skipped.
        if (k == null || !(entity instanceof class_1309 living)) return;
        set(living, class_5134.field_23719, SPEED, mult(k, "speedMult", 0.05, 10.0));
        set(living, class_5134.field_23717, FOLLOW, mult(k, "followRangeMult", 0.1, 10.0));
    }

    /** Replaces the modifier with this id (never stacking) by an add-multiplied-base modifier of
     *  {@code m - 1}; unchanged amounts are left alone. */
    private static void set(class_1309 living, class_6880<class_1320> attr,
                            class_2960 id, double m) {
        class_1324 inst = living.method_5996(attr);
        if (inst == null) return;
        // A value of about 1.0 removes the modifier instead of adding a zero one.
        if (Math.abs(m - 1.0) < 1.0e-9) {
            inst.method_6200(id);
            return;
        }
        class_1322 cur = inst.method_6199(id);
        // Adds amount times base. For example, m 1.5 gives +0.5, which is 150% of the base value.
        double amount = m - 1.0;
        // The modifier is rewritten only when its amount changed.
        if (cur == null || Math.abs(cur.comp_2449() - amount) > 1.0e-9) {
            inst.method_55696(new class_1322(id, amount, class_1322.class_1323.field_6330));
        }
    }

    /** Re-apply every loaded entity's multipliers so changes land without a respawn. Runs on the
     *  server thread. */
    public static void refreshAll(MinecraftServer server) {
        if (server == null) return;
        // The apply step is handed to the server thread, because the caller may run on another
        // thread.
        server.execute(() -> {
            for (class_3218 level : server.method_3738()) {
                for (class_1297 entity : level.method_27909()) apply(entity);
            }
        });
    }
}
