/*
 * Decides whether a titan type may spawn at a block position, and computes its spawn chance there.
 * evaluate runs an ordered chain of checks and returns the first failing Reject reason, or OK;
 * allows just compares that result with OK. The checks cover type lists, dimension, regions,
 * height, time, weather, moon, player and world-spawn distance, light, sky, fluid, ground, wards,
 * headroom, biome and structures. Per-type settings come from OcTypeRules with a global key as
 * fallback, while some checks read only global Nec keys. chanceAt builds a map of world and
 * position variables, evaluates a formula, scales it by the region multiplier and clamps it to
 * 0..1.
 */
package velneno.spawn;

import velneno.config.Nec;
import velneno.config.OcFormula;
import velneno.region.OcRegions;
import velneno.util.OcLists;

import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5425;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Spawn placement rules for titans. {@link #allows} answers whether a titan type may
 * spawn at a position; {@link #evaluate} gives the reason when it may not.
 * <p>
 * Structural rules are read per titan through {@link OcTypeRules}: a per-type key
 * when present, the global {@code spawn.where} key otherwise.
 */
public final class OcSpawnRules {

    /** Why a placement was rejected. */
    public enum Reject {
        /**
         * evaluate returns at the first failing check, so when several rules would fail, the order
         * of checks decides which reason is reported. evaluate itself never returns NOT_TICKING,
         * CAP, TITAN_CAP, CROWDED or BREACH_ZONE.
         */
        OK, NOT_TICKING, CAP, TITAN_CAP, CROWDED, TYPE_DISABLED, DIMENSION, Y_RANGE,
        TIME, WEATHER, MOON, PLAYER_DISTANCE, WORLD_SPAWN, LIGHT, SKY_ACCESS, FLUID,
        GROUND, HEADROOM, BIOME, STRUCTURE, REGION, REGION_CAP, WARDED, BREACH_ZONE
    }

    private OcSpawnRules() {}

    /** True when the titan may spawn at {@code pos}. */
    public static boolean allows(class_5425 access, class_2338 pos, class_1299<?> type) {
        return evaluate(access, pos, type) == Reject.OK;
    }

    /** The placement verdict with its reason. */
    public static Reject evaluate(class_5425 access, class_2338 pos, class_1299<?> type) {
        // A null access or position yields OK, so missing input passes rather than blocks.
        if (access == null || pos == null) return Reject.OK;
        class_3218 level = access.method_8410();
        OcTitanKind kind = OcTitanKind.of(type);
        OcTypeRules rules = OcTypeRules.forKind(kind);

        // Type allow/deny lists and the kind's own enabled switch.
        if (!typeAllowed(type, kind))
            return Reject.TYPE_DISABLED;
        // Dimension deny list and per-type allow list.
        if (!dimensionAllowed(level, rules))
            return Reject.DIMENSION;

        // Regions are only consulted when the access is the server world itself;
        // an explicitly allowing region can skip the remaining rules when
        // allowOverridesRules is set.
        boolean regionAllowed = false;
        // This is a reference comparison: when access is any view other than the server level
        // itself, region checks are skipped, and structure checks are skipped further down.
        if (access == level) {
            OcRegions.Verdict verdict = OcRegions.check(level, pos, type);
            if (verdict == OcRegions.Verdict.DENIED) return Reject.REGION;
            if (OcRegions.atRegionCap(level, pos)) return Reject.REGION_CAP;
            regionAllowed = verdict == OcRegions.Verdict.ALLOWED;
        }
        // Only an ALLOWED verdict, not a neutral one, combined with the switch returns OK early,
        // skipping the height, time, light, ground and all later checks. DENIED and the region cap
        // were handled above, so they cannot be bypassed this way.
        if (regionAllowed && Nec.b("regions.allowOverridesRules"))
            return Reject.OK;

        int minY = rules.i("minY", "spawn.where.minY");
        int maxY = rules.i("maxY", "spawn.where.maxY");
        // Both bounds are inclusive: with minY 0 and maxY 64, y=64 passes and y=65 fails.
        if (pos.method_10264() < minY || pos.method_10264() > maxY)
            return Reject.Y_RANGE;

        if (!timeAllowed(level, rules))
            return Reject.TIME;
        if (!weatherAllowed(level, rules))
            return Reject.WEATHER;
        if (!moonAllowed(level))
            return Reject.MOON;

        double minDist = rules.d("minPlayerDistance", "spawn.where.minPlayerDistance");
        // A distance of zero or less disables the check; otherwise any player returned by the
        // lookup around the block centre within minDist rejects the spawn.
        if (minDist > 0.0) {
            class_1657 near = level.method_18459(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, minDist, false);
            if (near != null)
                return Reject.PLAYER_DISTANCE;
        }

        int protect = Nec.i("spawn.where.worldSpawnProtectRadius");
        if (protect > 0) {
            class_2338 spawn = level.method_43126();
            // Compares squared distance with the squared radius, avoiding a square root. The cast
            // to double keeps protect*protect from int overflow; radius 32 rejects when the
            // squared distance is below 1024.
            if (spawn.method_10262(pos) < (double) protect * protect)
                return Reject.WORLD_SPAWN;
        }

        int maxBlockLight = rules.i("maxBlockLight", "spawn.where.maxBlockLight");
        int maxSkyLight = rules.i("maxSkyLight", "spawn.where.maxSkyLight");
        // A limit of 15 or more skips the light read, since 15 is the highest light level. Block
        // light is tested first, then sky light, and either one exceeding its limit gives LIGHT.
        if (maxBlockLight < 15 && access.method_8314(class_1944.field_9282, pos) > maxBlockLight)
            return Reject.LIGHT;
        if (maxSkyLight < 15 && access.method_8314(class_1944.field_9284, pos) > maxSkyLight)
            return Reject.LIGHT;

        if (rules.b("skyAccess", "spawn.where.requireSkyAccess") && !access.method_8311(pos))
            return Reject.SKY_ACCESS;

        // With allowFluid off, any non-empty fluid state at pos rejects the spawn.
        if (!Nec.b("spawn.where.allowFluid") && !access.method_8316(pos).method_15769())
            return Reject.FLUID;

        class_2680 below = access.method_8320(pos.method_10074());
        // below is the block under pos; requireSolidGround demands that its upward face pass the
        // solidity test.
        if (Nec.b("spawn.where.requireSolidGround")
                && !below.method_26206(access, pos.method_10074(), class_2350.field_11036))
            return Reject.GROUND;
        // The deny list is tested before the allow list, so a ground block matching both is
        // rejected.
        String groundDeny = rules.str("groundDeny", "spawn.where.groundDenyList");
        if (OcLists.matchesBlock(groundDeny, below.method_26204()))
            return Reject.GROUND;
        String groundAllow = rules.str("ground", "spawn.where.groundAllowList");
        // A null or blank allow list skips this test, so any ground that is not denied passes.
        if (groundAllow != null && !groundAllow.isBlank() && !OcLists.matchesBlock(groundAllow, below.method_26204()))
            return Reject.GROUND;
        // The block the titan would stand in — read from the global key only.
        String insideDeny = Nec.s("spawn.where.blockAtDenyList");
        if (insideDeny != null && !insideDeny.isBlank()
                && OcLists.matchesBlock(insideDeny, access.method_8320(pos).method_26204()))
            return Reject.GROUND;

        // Ward blocks forbid spawns within wardRadius XZ and wardHeight Y of them.
        if (!wardCheck(access, pos))
            return Reject.WARDED;

        // Headroom — that many cells from pos upward must have no collision (0 = not required).
        int headroom = rules.i("headroom", "spawn.where.headroom");
        // A headroom of zero or less skips the test; headroom 3 checks pos, pos+1 and pos+2.
        if (headroom > 0 && !hasHeadroom(access, pos, headroom))
            return Reject.HEADROOM;

        if (!biomeAllowed(access, pos, rules))
            return Reject.BIOME;

        OcStructureCache.Mode structureMode =
                OcStructureCache.Mode.parse(rules.str("structureMode", "spawn.where.structureMode"));
        // Like regions, structure tests need the server level itself; IGNORE skips the lookup
        // entirely.
        if (structureMode != OcStructureCache.Mode.IGNORE && access == level) {
            String spec = rules.str("structures", "spawn.where.structures");
            int radius = rules.i("structureRadius", "spawn.where.structureRadiusChunks");
            if (!OcStructureCache.test(level, pos, structureMode, spec, radius))
                return Reject.STRUCTURE;
        }

        return Reject.OK;
    }

    /** False when a ward block lies within the ward box around {@code pos}. */
    private static boolean wardCheck(class_5425 level, class_2338 pos) {
        String wards = Nec.s("spawn.where.wardBlocks");
        if (wards == null || wards.isBlank()) return true;
        // The radius is clamped to 0..16 and the height to 1..16, and radius 0 disables wards. The
        // scan covers (2r+1)²·(2h+1) cells: radius 4 and height 2 give 9·9·5 = 405 block reads,
        // stopping at the first match.
        int radius = Math.max(0, Math.min(16, Nec.i("spawn.where.wardRadius")));
        if (radius <= 0) return true;
        int vertical = Math.max(1, Math.min(16, Nec.i("spawn.where.wardHeight")));
        // One mutable cursor is reused for every cell, so the scan creates no position per block.
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int dx = -radius; dx <= radius; dx++)
            for (int dz = -radius; dz <= radius; dz++)
                for (int dy = -vertical; dy <= vertical; dy++) {
                    cursor.method_10103(pos.method_10263() + dx, pos.method_10264() + dy, pos.method_10260() + dz);
                    if (OcLists.matchesBlock(wards, level.method_8320(cursor).method_26204()))
                        return false;
                }
        return true;
    }

    /** The {@code headroom} cells from {@code pos} upward must all have an empty collision shape. */
    private static boolean hasHeadroom(class_5425 level, class_2338 pos, int headroom) {
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int dy = 0; dy < headroom; dy++) {
            cursor.method_10103(pos.method_10263(), pos.method_10264() + dy, pos.method_10260());
            // Every cell must have an empty collision shape; a single non-empty shape fails the
            // test.
            if (!level.method_8320(cursor).method_26220(level, cursor).method_1110())
                return false;
        }
        return true;
    }

    /** Type allow/deny lists, then the kind's enabled switch. */
    public static boolean typeAllowed(class_1299<?> type, OcTitanKind kind) {
        // A null type passes outright. An unregistered type (null id) skips both lists, but the
        // kind switch still applies, and a null kind counts as enabled.
        if (type == null) return true;
        class_2960 id = class_7923.field_41177.method_10221(type);
        if (id != null) {
            if (OcLists.matchesId(Nec.s("spawn.typeDenyList"), id)) return false;
            String allow = Nec.s("spawn.typeAllowList");
            if (allow != null && !allow.isBlank() && !OcLists.matchesId(allow, id)) return false;
        }
        return kind == null || kind.enabled();
    }

    /** {@code spawn.where.dimensionDenyList}, then the per-type dimensions list with {@code spawn.dimensions} as fallback. */
    public static boolean dimensionAllowed(class_3218 level, OcTypeRules rules) {
        if (level == null) return true;
        // The global deny list wins over the per-type allow list; a blank allow list admits every
        // dimension that is not denied.
        class_2960 id = level.method_27983().method_29177();
        if (OcLists.matchesId(Nec.s("spawn.where.dimensionDenyList"), id)) return false;
        String allow = rules.str("dimensions", "spawn.dimensions");
        return allow == null || allow.isBlank() || OcLists.matchesId(allow, id);
    }

    /** {@code spawn.biomeAllowList} / {@code spawn.biomeDenyList} at the spawn position. */
    public static boolean biomeAllowed(class_5425 level, class_2338 pos, OcTypeRules rules) {
        String allow = rules.str("biomes", "spawn.biomeAllowList");
        String deny = Nec.s("spawn.biomeDenyList");
        boolean noAllow = allow == null || allow.isBlank();
        // When both lists are blank, the method returns before the biome lookup. The deny list is
        // global only, while the allow list may be per-type.
        if (noAllow && (deny == null || deny.isBlank())) return true;
        class_6880<class_1959> biome = level.method_23753(pos);
        if (OcLists.matchesBiome(deny, biome)) return false;
        return noAllow || OcLists.matchesBiome(allow, biome);
    }

    private static boolean timeAllowed(class_3218 level, OcTypeRules rules) {
        String mode = rules.str("time", "spawn.where.timeMode");
        if (mode == null || mode.isBlank()) return true;
        // tod is the time of day within the 24000-tick cycle. DAWN wraps around midnight
        // (22000..23999 or 0..999), so tod 23500 and 500 both pass. DUSK is 12000..13999, DAY and
        // NIGHT use the level's own tests, and unknown modes pass.
        long tod = level.method_8532() % 24000L;
        return switch (mode.trim().toUpperCase(Locale.ROOT)) {
            case "DAY"   -> level.method_8530();
            case "NIGHT" -> level.method_23886();
            case "DAWN"  -> tod >= 22000L || tod < 1000L;
            case "DUSK"  -> tod >= 12000L && tod < 14000L;
            default      -> true;
        };
    }

    private static boolean weatherAllowed(class_3218 level, OcTypeRules rules) {
        String mode = rules.str("weather", "spawn.where.weatherMode");
        if (mode == null || mode.isBlank()) return true;
        return switch (mode.trim().toUpperCase(Locale.ROOT)) {
            // CLEAR requires neither rain nor thunder; an unrecognised mode passes.
            case "CLEAR"   -> !level.method_8419() && !level.method_8546();
            case "RAIN"    -> level.method_8419();
            case "THUNDER" -> level.method_8546();
            default        -> true;
        };
    }

    private static boolean moonAllowed(class_3218 level) {
        String spec = Nec.s("spawn.where.moonPhases");
        if (spec == null || spec.isBlank()) return true;
        // The phase is compared as a string with each list token, and "*" matches any phase; the
        // spec "0,4" allows only phases 0 and 4.
        String phase = String.valueOf(level.method_30273()); // "0".."7"
        for (String token : OcLists.csv(spec))
            if (token.equals(phase) || token.equals("*")) return true;
        return false;
    }

    // =====================================================================
    // Chance formula.
    // =====================================================================

    /**
     * Spawn chance at {@code pos} for {@code kind}, clamped to 0..1. The per-type
     * {@code chance} override wins over the global {@code spawn.custom.chanceFormula};
     * the region chance multiplier scales the result.
     */
    public static double chanceAt(class_3218 level, class_2338 pos, OcTitanKind kind, double distToPlayer) {
        OcTypeRules rules = OcTypeRules.forKind(kind);
        String override = rules.raw("chance");
        int loaded = OcTitanCensus.loadedIn(level);
        int cap = OcTitanCensus.capFor(level);
        // A cap of Integer.MAX_VALUE is treated as unlimited: it becomes Double.MAX_VALUE, and
        // fill is then 0.
        double capD = cap == Integer.MAX_VALUE ? Double.MAX_VALUE : cap;

        // Position, light, moon, difficulty, distance and census values are added on top of the
        // world variables under fixed names, which the formulas can reference.
        Map<String, Double> vars = OcRates.worldVars(level.method_8503().method_3788());
        vars.put("y", (double) pos.method_10264());
        vars.put("skyLight", (double) level.method_8314(class_1944.field_9284, pos));
        vars.put("blockLight", (double) level.method_8314(class_1944.field_9282, pos));
        vars.put("moon", (double) level.method_30273());
        vars.put("difficulty", (double) level.method_8407().method_5461());
        vars.put("dist", distToPlayer);
        vars.put("loaded", (double) loaded);
        vars.put("cap", capD);
        // fill is loaded/cap, so 6 loaded under a cap of 8 gives 0.75. A cap of zero or less, or
        // an unlimited cap, gives 0 and avoids dividing by zero.
        vars.put("fill", capD <= 0 || capD == Double.MAX_VALUE ? 0.0 : loaded / capD);
        vars.put("timeOfDay", (double) (level.method_8532() % 24000L));
        // structure is 1.0 when the INSIDE test with spec "*" and radius 0 passes at pos,
        // otherwise 0.0.
        vars.put("structure", OcStructureCache.test(level, pos, OcStructureCache.Mode.INSIDE, "*", 0) ? 1.0 : 0.0);

        // baseChance serves both as the formula variable base and as the fallback value handed to
        // either evaluator.
        double fallback = Nec.d("spawn.custom.baseChance");
        vars.put("base", fallback);
        // A non-blank per-type chance string replaces the global formula entirely rather than
        // combining with it.
        double value = override != null && !override.isBlank()
                ? OcFormula.eval(override, vars, fallback)
                : Nec.eval("spawn.custom.chanceFormula", fallback, vars);
        value *= OcRegions.chanceMultiplier(level, pos);
        // Clamping happens after the region multiplier: a value of 0.6 with multiplier 2 gives
        // 1.2, returned as 1.0, and negative results become 0.
        return Math.max(0.0, Math.min(1.0, value));
    }
}
