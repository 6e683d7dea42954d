// Stand-in for the target mod's ODMTickHandler (client): the ODM gear of this client's player. Where a hook
// goes (a ray from the eyes to the first block a hook can grab, or to an entity before it; fire is passed
// through, and grass and dirt too unless the grassODM rule is on), the pull toward the hooks each tick with
// its gas use, jams (jammed gear does not pull), crashes and wire snaps. A player's Ackerman bloodline and
// awakening are the tags "ackerman" and "awakened", an ogre shifter has the tag "ogre_shifter", and a
// titan bloodline is holding a shifter power.
package daot;

import daot.network.ModNetworking;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_746;

public class ODMTickHandler {
    /** The grassODM game rule, as the server last sent it. */
    public static volatile boolean grassOdmAllowed;

    private static final Set<class_2248> PASS_THROUGH = Set.of(class_2246.field_10036);
    private static final Set<class_2248> GROUND = Set.of(class_2246.field_10219, class_2246.field_10566);
    private static final Map<UUID, Long> JAMMED_UNTIL = new ConcurrentHashMap<>();
    private static final Set<UUID> PERCHED = ConcurrentHashMap.newKeySet();
    private static final Map<TitanPowerType, Long> WIRE_BREAK_READY = new ConcurrentHashMap<>();

    /** The server's config once it was sent, else this side's own. */
    private static ModConfig config() {
        ModConfig server = ModNetworking.serverConfig;
        return server != null ? server : ModConfig.get();
    }

    public static double getBasePullSpeed() {
        return config().basePullSpeed;
    }

    public static double getBaseOrbitSpeed() {
        return config().baseOrbitSpeed;
    }

    // --- hooks ---

    /** What a hook fired by the player would latch onto: an entity, a block, or null when nothing is in reach. */
    public static class_239 getPlayerLookTarget(class_746 player) {
        class_1937 world = player.method_37908();
        class_243 eye = new class_243(player.method_23317(), player.method_23318() + 1.62, player.method_23321());
        class_243 look = player.method_5720();
        double range = config().maxHookDistance;
        class_3965 block = raycastIgnoringBlocks(world, eye, look, range);
        double reach = block == null ? range : block.method_17784().method_1022(eye);
        class_3966 hit = null;
        class_238 area = new class_238(eye.field_1352, eye.field_1351, eye.field_1350, eye.field_1352, eye.field_1351, eye.field_1350).method_1014(reach);
        for (class_1297 entity : world.method_8333(player, area, e -> true)) {
            class_238 box = entity.method_5829();
            double cx = (box.field_1323 + box.field_1320) / 2 - eye.field_1352, cy = (box.field_1322 + box.field_1325) / 2 - eye.field_1351,
                    cz = (box.field_1321 + box.field_1324) / 2 - eye.field_1350;
            double along = cx * look.field_1352 + cy * look.field_1351 + cz * look.field_1350;
            if (along <= 0 || along >= reach) continue;
            double x = eye.field_1352 + look.field_1352 * along, y = eye.field_1351 + look.field_1351 * along, z = eye.field_1350 + look.field_1350 * along;
            if (box.method_994(new class_238(x, y, z, x, y, z).method_1014(0.01))) {
                hit = new class_3966(entity);
                reach = along;
            }
        }
        return hit != null ? hit : block;
    }

    /** The first block along the ray that a hook can grab, or null. */
    static class_3965 raycastIgnoringBlocks(class_1937 world, class_243 from, class_243 direction, double range) {
        for (double d = 0; d <= range; d += 0.1) {
            class_243 at = new class_243(from.field_1352 + direction.field_1352 * d, from.field_1351 + direction.field_1351 * d,
                    from.field_1350 + direction.field_1350 * d);
            class_2338 pos = new class_2338((int) Math.floor(at.field_1352), (int) Math.floor(at.field_1351), (int) Math.floor(at.field_1350));
            class_2248 block = world.method_8320(pos).method_26204();
            if (block == class_2246.field_10124 || PASS_THROUGH.contains(block)) continue;
            if (!grassOdmAllowed && GROUND.contains(block)) continue;
            return new class_3965(at, pos);
        }
        return null;
    }

    /** Fires a hook where the player looks; null when nothing is in reach, or when it hit a Kenny hat (the gear jams). */
    public static HookPoint fireHook(class_746 player) {
        class_239 target = getPlayerLookTarget(player);
        if (target instanceof class_3966 hit && hit.method_17782() instanceof class_1309 living
                && living.method_6118(class_1304.field_6169).method_7909() == DannysAot.KENNY_HAT) {
            lambda$register$9(player.method_5667());
            return null;
        }
        return target == null ? null : new HookPoint(target.method_17784(), System.currentTimeMillis());
    }

    private static boolean isHooked(HookPoint left, HookPoint right, long now) {
        return left != null && left.isAttached(now) || right != null && right.isAttached(now);
    }

    /**
     * One tick of flight on the hooks. The player keeps 0.98 of their speed and is pulled toward the hooks
     * (harder on two; holding a strafe key swings them round, more so on two); boosting pulls harder. Gas is
     * used every gasTickInterval ticks. With no gas, or jammed, nothing pulls. Slowed below 0.08 near the
     * anchor the player perches there, until a pull of 0.3 frees them.
     */
    public static void applyHookMovement(class_1657 player, HookPoint left, HookPoint right, boolean boosting) {
        long now = System.currentTimeMillis();
        UUID id = player.method_5667();
        boolean l = left != null && left.isAttached(now), r = right != null && right.isAttached(now);
        class_1799 gear = player.method_6118(class_1304.field_6174);
        boolean apg = gear.method_7909() instanceof ODMAPGItem;
        int gas = apg ? ODMAPGItem.getGas(gear) : ODMGearItem.getGas(gear);
        if (!l && !r || gas <= 0 || isJammed(id)) {
            PERCHED.remove(id);
            return;
        }
        ModConfig config = config();
        boolean ackerman = player.method_5752().contains("ackerman");
        boolean awakened = ackerman && player.method_5752().contains("awakened");
        boolean titan = PowerAuthority.hasAnyShifter(player);

        double pull = getBasePullSpeed(), orbit = getBaseOrbitSpeed();
        if (l && r) {
            pull *= config.dualHookPullMultiplier;
            orbit *= config.dualHookOrbitMultiplier * 1.5;
        }
        if (boosting) {
            double boost = config.boostPullMultiplier;
            if (ackerman) boost += 0.25;
            if (awakened) boost += 0.35;
            pull *= boost;
            orbit *= config.boostOrbitMultiplier;
            if (apg) {
                pull *= 1.2;
                orbit *= 1.2;
            }
        }
        if (titan) {
            pull *= 2.0;
            orbit *= 2.0;
        }

        class_243 anchor = l && r
                ? new class_243(0.5 * (left.getAnchor().field_1352 + right.getAnchor().field_1352), 0.5 * (left.getAnchor().field_1351 + right.getAnchor().field_1351),
                        0.5 * (left.getAnchor().field_1350 + right.getAnchor().field_1350))
                : (l ? left : right).getAnchor();
        double dx = anchor.field_1352 - player.method_23317(), dy = anchor.field_1351 - player.method_23318(), dz = anchor.field_1350 - player.method_23321();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double drag = 0.98;
        class_243 v = player.method_18798();
        double vx = v.field_1352 * drag, vy = v.field_1351 * drag, vz = v.field_1350 * drag;
        if (distance > 0) {
            vx += dx / distance * pull;
            vy += dy / distance * pull;
            vz += dz / distance * pull;
            double flat = Math.hypot(dx, dz);
            if (player.field_6212 != 0.0F && flat > 0) {
                vx -= dz / flat * orbit * player.field_6212;
                vz += dx / flat * orbit * player.field_6212;
            }
        }
        double speed = Math.sqrt(vx * vx + vy * vy + vz * vz);
        if (PERCHED.contains(id) && pull < 0.3 || !PERCHED.contains(id) && distance < 3 && speed < 0.08) {
            PERCHED.add(id);
            vx = vy = vz = 0;
        } else {
            PERCHED.remove(id);
        }
        player.method_18799(new class_243(vx, vy, vz));

        int interval = config.gasTickInterval;
        if (isOgreShifterLocal(id)) interval *= 6;
        if (player.field_6012 % Math.max(interval, 1) == 0) {
            int use = boosting ? config.gasConsumptionBoost : config.gasConsumptionNormal;
            if (ackerman) use = (int) Math.ceil(use * 1.15);
            if (titan) use /= 5;
            if (apg) ODMAPGItem.setGas(gear, gas - use);
            else ODMGearItem.setGas(gear, gas - use);
        }
    }

    /** A hooked player who flies into a wall at more than a block a tick crashes: both hooks are torn loose. */
    public static void tryKineticImpact(class_746 player, HookPoint left, HookPoint right) {
        long now = System.currentTimeMillis();
        class_243 v = player.method_18798();
        if (!isHooked(left, right, now) || Math.hypot(v.field_1352, v.field_1350) < 1) return;
        class_2338 ahead = new class_2338((int) Math.floor(player.method_23317() + v.field_1352), (int) Math.floor(player.method_23318()),
                (int) Math.floor(player.method_23321() + v.field_1350));
        if (player.method_37908().method_8320(ahead).method_26204() == class_2246.field_10124) return;
        if (left != null) left.retract(now);
        if (right != null) right.retract(now);
    }

    // --- jams ---

    public static boolean isJammed(UUID playerId) {
        return System.currentTimeMillis() < JAMMED_UNTIL.getOrDefault(playerId, 0L);
    }

    private static void jam(UUID playerId, long ms) {
        JAMMED_UNTIL.merge(playerId, System.currentTimeMillis() + ms, Math::max);
    }

    /** A titan snapped the player's wires: the gear jams for 1.5 s. */
    public static void jamOdm(UUID playerId) {
        if (isJamImmune(playerId)) return;
        jam(playerId, 1500L);
    }

    /** Ogre shifters' gear does not jam. */
    static boolean isJamImmune(UUID playerId) {
        return isOgreShifterLocal(playerId);
    }

    /** Whether this client's player is the one with that UUID and an ogre shifter. */
    static boolean isOgreShifterLocal(UUID playerId) {
        class_746 self = class_310.method_1551().field_1724;
        return self != null && self.method_5667().equals(playerId) && self.method_5752().contains("ogre_shifter");
    }

    /**
     * A hook that hit a Kenny hat jams the gear for 5 s. (In the mod this is the tenth lambda of its
     * register(), and keeps that name.)
     */
    static void lambda$register$9(UUID playerId) {
        jam(playerId, 5000L);
    }

    /**
     * While it rains and the weatherAffectsODM rule is on, a hooked player's gear may jam: one roll a second
     * (20 ticks), jamming at 5 % for 2 to 5 s.
     */
    public static void tryWeatherJam(class_1657 player, HookPoint left, HookPoint right) {
        if (!isHooked(left, right, System.currentTimeMillis()) || !player.method_37908().method_8419()
                || !ModNetworking.CLIENT_RULES.getOrDefault("weatherAffectsODM", false)) return;
        if (player.field_6012 % 20 != 0 || player.method_59922().method_43058() >= 0.05) return;
        jam(player.method_5667(), 2000L + (long) (player.method_59922().method_43058() * 3000.0));
    }

    // --- wire snaps ---

    /** The player, in their Attack Titan, crouches: true when that snaps the wires hooked to it (once in 7 s). */
    public static boolean checkAttackTitanCrouchAction(class_746 player) {
        return crouchAction(player, TitanPowerType.ATTACK, 7000L);
    }

    /** As checkAttackTitanCrouchAction, in an Armored Titan. */
    public static boolean checkArmoredTitanCrouchAction(class_746 player) {
        return crouchAction(player, TitanPowerType.ARMORED, 7000L);
    }

    /** As checkAttackTitanCrouchAction, in a Female Titan. */
    public static boolean checkFemaleTitanCrouchAction(class_746 player) {
        return crouchAction(player, TitanPowerType.FEMALE, 7000L);
    }

    private static boolean crouchAction(class_746 player, TitanPowerType power, long cooldownMs) {
        if (!player.method_5715() || player.method_5854() == null || !PowerAuthority.hasShifter(player, power)) return false;
        long now = System.currentTimeMillis();
        if (now < WIRE_BREAK_READY.getOrDefault(power, 0L)) return false;
        WIRE_BREAK_READY.put(power, now + cooldownMs);
        return true;
    }
}
