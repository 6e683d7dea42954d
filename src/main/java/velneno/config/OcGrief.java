/*
 * Decides whether a titan-related world-altering action is permitted, using boolean flags read
 * through Nec.b under grief.titan.<kind> and grief.action.<action>. Callers either pass the titan
 * kind and action, or call allowsFromStack, which walks the current call stack and infers both
 * from class and method names. A thread-local forced action, set by forceAction and removed by
 * clearForcedAction, replaces the inferred action on that thread, so the two calls should bracket
 * the guarded code.
 */
package velneno.config;

import java.util.Iterator;

import net.minecraft.class_1297;

public final class OcGrief {
    /**
     * Only the innermost 48 frames are examined, which bounds the walk's cost; a titan or action
     * found deeper is not seen.
     */
    private static final int MAX_FRAMES = 48;

    private OcGrief() {
    }

    /**
     * With grief.enabled off nothing is blocked, whatever the per-titan and per-action flags say.
     */
    public static boolean blocked(String titanKey, String action) {
        if (!Nec.b("grief.enabled")) return false;
        return !allows(titanKey, action);
    }

    private static final StackWalker WALKER = StackWalker.getInstance();
    /**
     * Per-thread, so a forced action never leaks into checks on other threads; it stays set until
     * clearForcedAction.
     */
    private static final ThreadLocal<String> FORCED_ACTION = new ThreadLocal<>();

    public static void forceAction(String action) {
        FORCED_ACTION.set(action);
    }

    public static void clearForcedAction() {
        FORCED_ACTION.remove();
    }

    public static boolean allowsFromStack() {
        String[] found = WALKER.walk(frames -> {
            String titan = null;
            String action = null;
            Iterator<StackWalker.StackFrame> it = frames.limit(MAX_FRAMES).iterator();
            // Stops once both are set. Each comes from the innermost unskipped frame that yields
            // one, so the two may come from different frames.
            while (it.hasNext() && (titan == null || action == null)) {
                StackWalker.StackFrame f = it.next();
                String cls = f.getClassName();
                // JDK frames, this class and the listed caller classes are skipped, so only the
                // guarded code's own frames are classified.
                if (skipFrame(cls)) continue;
                if (titan == null) titan = titanKey(cls);
                if (action == null) action = actionFrom(cls, f.getMethodName());
            }
            return new String[]{titan, action};
        });
        String titan = found[0];
        String forced = FORCED_ACTION.get();
        String action = forced != null ? forced : found[1];
        // A titan frame with no recognised action is checked as walk. When neither is found,
        // allows returns true.
        if (titan != null && action == null) action = "walk";
        return allows(titan, action);
    }

    public static boolean allows(class_1297 entity, String action) {
        return allows(entity == null ? null : titanKey(entity.getClass().getName()), action);
    }

    public static boolean allows(String titanKey, String action) {
        // A disabled titan kind denies every action, and a null titan skips that check. Example:
        // titan beast with action projectile needs both grief.titan.beast and
        // grief.action.projectile true.
        if (titanKey != null && !Nec.b("grief.titan." + titanKey)) return false;
        if (action == null) return true;
        return Nec.b("grief.action." + action);
    }

    private static boolean skipFrame(String className) {
        return className.startsWith("java.")
                || className.startsWith("jdk.")
                || className.startsWith("velneno.config.OcGrief")
                || className.contains("DannysAotRulesMixin")
                || className.equals("daot.DannysAot");
    }

    /**
     * Strips the package and maps the simple name to a kind. Grab, hand, spike and rock entities
     * count as their owner's kind, and unknown names give null.
     */
    private static String titanKey(String className) {
        int dot = className.lastIndexOf('.');
        String simple = dot >= 0 ? className.substring(dot + 1) : className;
        return switch (simple) {
            case "TitanEntity", "SmallTitanEntity", "SmallTitan2Entity", "SadTitanEntity",
                    "YellowTitanEntity", "TitanBeardEntity", "TitanTropicalEntity",
                    "FritzTitanEntity", "ConnieFatherEntity", "FatahhTitanEntity",
                    "MarioTitanEntity", "SawneyEntity", "CrawlerTitanEntity" -> "pure";
            case "AttackTitanEntity", "AttackTitanGrabEntity" -> "attack";
            case "ArmoredTitanEntity", "ArmoredTitanGrabEntity" -> "armored";
            case "ColossalTitanEntity", "ColossalTitanHandEntity" -> "colossal";
            case "FemaleTitanEntity" -> "female";
            case "BeastTitanEntity", "RockProjectileEntity" -> "beast";
            case "WarhammerTitanEntity", "WarhammerSpikeEntity" -> "warhammer";
            case "TestShifterTitanEntity" -> "jaw";
            case "CartShifterTitanEntity" -> "cart";
            case "FoundingTitanEntity" -> "founder";
            case "OgreTitanEntity" -> "ogre";
            case "AbnormalTitanEntity", "CrawlingAbnormalTitanEntity", "FalcoPureTitanEntity" -> "abnormal";
            default -> null;
        };
    }

    /**
     * Rules run in order and the first match wins, so class-name rules beat method-name rules:
     * performImpale on a grab entity is classed as grab, not spike.
     */
    private static String actionFrom(String className, String method) {
        // Frames from these classes yield no action, so the walk keeps looking outward.
        if (className.contains("Homelander") || className.contains("Atrain")
                || className.contains("Translucent")) {
            return null;
        }
        if (className.contains("TitanDashTracker")) return "dash";
        if (className.contains("RockProjectile") || "flingBlocksForThrownEntity".equals(method))
            return "projectile";
        if (className.contains("WarhammerSpike")) return "spike";
        if (className.contains("ButcherGrab") || className.contains("GrabEntity")
                || className.contains("TitanHand") || "performArmDragTerrain".equals(method))
            return "grab";
        if ("performImpale".equals(method)) return "spike";
        if (method.contains("destroyBlocksAlongSwing")
                || method.contains("destroyBlocksAlongPunch")
                || method.contains("destroyBlocksAlongJab")
                || method.contains("breakBlocksAlongKnockback")
                || method.contains("dealPunchDamage")
                || method.contains("barrageBore")
                || method.contains("performHammerBoneDamage")) return "punch";
        if (method.contains("performGroundsmash")
                || method.contains("performGroundSmash")
                || method.contains("performGroundSlam")
                || method.contains("spawnKickedBlock")
                || method.contains("carveKick")
                || method.contains("performKick")
                || method.contains("applyKick")
                || method.contains("performLandingShockwave")
                || method.contains("triggerStompEffects")
                || method.contains("carveCrater")
                || method.contains("fallSmash")) return "stomp";
        if (method.contains("flingBlocksAlongLunge")
                || method.contains("breakBlocksInPath")
                || method.contains("trample")
                || method.contains("walkBreak")
                || method.contains("performChargeBlockBreaking")) return "walk";
        if (method.contains("slideTick") || method.contains("diveSweep")) return "walk";
        if (method.contains("flingBlocksFromShift")
                || method.contains("shiftExplosion")
                || method.contains("blastClearBand")
                || method.contains("processExplosionPhase")
                || method.contains("onPlayerShift")) return "explosion";
        // A constructor of a shifter titan kind counts as explosion; pure, abnormal and unknown
        // classes fall through.
        if ("<init>".equals(method)) {
            String key = titanKey(className);
            if (key != null && !"pure".equals(key) && !"abnormal".equals(key)) return "explosion";
        }
        if (method.contains("steam") || method.contains("Steam") || method.contains("applySteam"))
            return "steam";
        if (className.contains("ModNetworking") && (method.contains("spawn") || method.contains("Shift")))
            return "explosion";
        return null;
    }
}
