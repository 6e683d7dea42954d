package velneno.config;

import java.util.List;

public enum NecListKind {
    NONE,
    BIOME,
    DIMENSION,
    STRUCTURE,
    BLOCK,
    ENTITY_TYPE,
    MOON_PHASE,
    /**
     * Kinds given a fixed value set report isList() false; only BIOME through MOON_PHASE hold
     * lists.
     */
    STRUCTURE_MODE(List.of("IGNORE", "INSIDE", "OUTSIDE", "NEAR", "AVOID")),
    TIME_MODE(List.of("ANY", "DAY", "NIGHT", "DAWN", "DUSK")),
    WEATHER_MODE(List.of("ANY", "CLEAR", "RAIN", "THUNDER")),
    GAMERULE_OVERLAY(List.of("inherit", "on", "off")),
    TITAN_DIFFICULTY(List.of("easy", "medium", "hard", "hell"));

    private final List<String> fixedValues;

    /**
     * Kinds without a value set get an empty immutable list, never null.
     */
    NecListKind() {
        this(List.of());
    }

    NecListKind(List<String> fixedValues) {
        this.fixedValues = fixedValues;
    }

    /** Whether the option holds a list of entries. */
    public boolean isList() {
        return switch (this) {
            case BIOME, DIMENSION, STRUCTURE, BLOCK, ENTITY_TYPE, MOON_PHASE -> true;
            default -> false;
        };
    }

    /** Fixed value set; empty when the kind has none. */
    public List<String> fixedValues() {
        return fixedValues;
    }

    /** Whether entries can be whole registry tags. */
    public boolean supportsTags() {
        return switch (this) {
            case BIOME, STRUCTURE, BLOCK -> true;
            default -> false;
        };
    }
}
