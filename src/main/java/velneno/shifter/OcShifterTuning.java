package velneno.shifter;

import velneno.VelneNo;
import velneno.config.DaotConfigBridge;
import velneno.config.Nec;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_8103;
import net.minecraft.server.MinecraftServer;

/** Runtime of the NEC shifter tuning: every knob multiplies its existing value instead of
 *  replacing it, so an option at ×1 is an exact no-op. Covers damage dealt/taken, drain, regen,
 *  costs and stamina. */
public final class OcShifterTuning {

    private OcShifterTuning() {}

    /** NEC multiplier for a shifter; rows below zero or non-finite read as 1.0 (unchanged). */
    private static double mult(OcShifters shifter, String tail) {
        if (shifter == null) return 1.0;
        double v = Nec.d("tune." + shifter.id + "." + tail);
        // Zero is allowed and zeroes the value. Only negative or non-finite values fall back to
        // 1.0.
        return Double.isFinite(v) && v >= 0.0 ? v : 1.0;
    }

    // --- drain / regen ---

    /** Shifted-drain multiplier for the piloted form. */
    public static float drain(class_3222 player, float base) {
        return (float) (base * mult(OcShifters.piloting(player), "drainMult"));
    }

    /** Regen multiplier on the player's own shifter form. */
    public static float regen(class_3222 player, float base) {
        return (float) (base * mult(OcShifters.power(player), "regenMult"));
    }

    /** Ability-cost multiplier resolved from the casting player (every miss is a no-op). */
    public static float cost(UUID playerId, float amount) {
        class_3222 player = player(playerId);
        // An offline player or a non-finite amount leaves the cost unchanged.
        if (player == null || !Float.isFinite(amount)) return amount;
        return (float) (amount * mult(OcShifters.ofPlayer(player), "costMult"));
    }

    // --- player stamina ---

    /** Stamina pool size for the player's shifter; shifters without stamina report 0. */
    public static float maxStamina(class_3222 player) {
        OcShifters form = OcShifters.power(player);
        if (form != OcShifters.WARHAMMER && form != OcShifters.FOUNDER && form != OcShifters.TRIPLE_T
                && form != OcShifters.OGRE) return 0.0F;
        return Math.max(0, Nec.i("tune." + form.id + ".maxStamina"));
    }

    // --- damage matrix ---

    /** Damage DEALT by a piloted titan, by source: melee strikes vs ability strikes. Hits on
     *  players are capped by the shared player damage cap when one is set. */
    public static float dealt(class_1297 titan, class_1297 target, class_1282 src, float base,
                              boolean ability) {
        // Scales only hits whose attacker is the titan itself.
        if (!scalable(base) || src.method_5529() != titan) return base;
        OcShifters form = OcShifters.of(titan);
        if (form == null) return base;
        float amount = (float) (base * mult(form, ability ? "abilityDamageMult" : "meleeDamageMult"));
        if (target instanceof class_1657) {
            float cap = playerCap();
            // The cap never pushes damage below the unscaled base. For example, base 30 × 2 = 60
            // with cap 20 gives 30.
            if (cap > 0.0F) amount = Math.min(amount, Math.max(base, cap));
        }
        return amount;
    }

    /** Damage TAKEN by a piloted titan from a source, scaled by its shifter row (sources in the
     *  bypass tag are left alone). */
    public static float taken(class_1297 titan, class_1282 src, float base) {
        // Sources in the bypass tag keep their full amount.
        if (!scalable(base) || src.method_48789(class_8103.field_42242)) return base;
        float amount = (float) (base * mult(OcShifters.of(titan), "damageTakenMult"));
        // A titan attacker's own damage row applies on top.
        return OcPureStats.dealtBy(src.method_5529(), amount);
    }

    /** Only scale real, finite hits — huge placeholder amounts are left untouched. */
    static boolean scalable(float base) {
        // The upper bound 1.7014117E38 is half of Float.MAX_VALUE.
        return Float.isFinite(base) && base > 0.0F && base < 1.7014117E38F;
    }

    /** Shared cap on titan damage to players; 0 when unset or unreadable. */
    private static float playerCap() {
        try {
            Object value = DaotConfigBridge.get("shifterMeleePlayerDamageCap");
            // A missing or non-numeric value gives 0, which means no cap.
            return value instanceof Number n ? n.floatValue() : 0.0F;
        } catch (Exception ignored) {
            return 0.0F;
        }
    }

    static class_3222 player(UUID playerId) {
        MinecraftServer server = VelneNo.server();
        if (server == null || playerId == null) return null;
        // Null when the player is not online.
        return server.method_3760().method_14602(playerId);
    }
}
