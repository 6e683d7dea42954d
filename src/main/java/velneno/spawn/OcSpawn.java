package velneno.spawn;

import velneno.config.Nec;
import velneno.region.OcRegions;
import velneno.util.OcLists;

import net.minecraft.class_1299;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5425;

/**
 * Spawn admission for vanilla/DAOT titan spawns: global switch,
 * spawner suppression, the unified where-rules or the region gates,
 * then type, dimension and biome filters.
 */
public final class OcSpawn {
    private OcSpawn() {}

    public static boolean vanillaSpawnAllowed(class_5425 level,
                                              class_2338 pos,
                                              class_1299<?> type) {
        if (!Nec.b("spawn.enabled")) {
            return false;
        }
        // The global switch and spawner suppression are checked before any rules.
        if (OcSpawner.suppressesVanilla()) {
            return false;
        }
        // When enabled, the unified where-rules decide alone, and the region gate, type, dimension
        // and biome filters below are skipped.
        if (Nec.b("spawn.where.applyToDaotPath")) {
            return OcSpawnRules.allows(level, pos, type);
        }
        // ---- region gate: denied region or region at its cap ------------
        if (Nec.b("regions.applyToDaotPath")
                && level instanceof class_3218 sl
                && (OcRegions.check(sl, pos, type) == OcRegions.Verdict.DENIED
                        || OcRegions.atRegionCap(sl, pos))) {
            return false;
        }
        // Type is checked before dimension and biome.
        return typeAllowed(type)
                && dimensionAllowed(level) && biomeAllowed(level, pos);
    }

    /**
     * Dimension filter. The deny list is checked first and wins; then
     * an empty {@code spawn.dimensions} allows every dimension, otherwise
     * the dimension must match it. Unknown dimensions are allowed.
     */
    public static boolean dimensionAllowed(class_1936 level) {
        String raw = Nec.s("spawn.dimensions");
        class_2960 dimId = dimensionId(level);
        // An unidentifiable dimension is allowed before the deny list is even consulted.
        if (dimId == null) return true;

        // The deny list beats the allow list, so a dimension on both is denied.
        if (OcLists.matchesId(Nec.s("spawn.where.dimensionDenyList"), dimId)) {
            return false;
        }
        return raw == null || raw.isBlank() || OcLists.matchesId(raw, dimId);
    }

    /** Biome filter; a missing level or position is allowed. */
    public static boolean biomeAllowed(class_5425 level,
                                       class_2338 pos) {
        if (level == null || pos == null) {
            return true;
        }
        // Biome rules are looked up with a null kind, not the spawning type's kind.
        return OcSpawnRules.biomeAllowed(level, pos, OcTypeRules.forKind(null));
    }

    /** Entity-type rule check. */
    public static boolean typeAllowed(class_1299<?> type) {
        return OcSpawnRules.typeAllowed(type, OcTitanKind.of(type));
    }

    /** This world's dimension id, or null if it cannot be identified. */
    public static class_2960 dimensionId(class_1936 level) {
        // The most specific type is tried first. Anything else yields null, which dimensionAllowed
        // treats as allowed.
        if (level instanceof class_3218 sl) {
            return sl.method_27983().method_29177();
        }
        if (level instanceof class_5425 access) {
            return access.method_8410().method_27983().method_29177();
        }
        if (level instanceof class_1937 w) {
            return w.method_27983().method_29177();
        }
        return null;
    }
}
