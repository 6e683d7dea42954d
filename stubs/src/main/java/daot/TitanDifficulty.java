// Stand-in for the target mod's TitanDifficulty: the titan AI difficulty in force, read from
// ModConfig's titanDifficulty (easy, medium, hard or hell; anything else counts as medium).
package daot;

import java.util.Locale;

public enum TitanDifficulty {
    EASY, MEDIUM, HARD, HELL;

    private static TitanDifficulty current = MEDIUM;

    public static void reload() {
        String name = String.valueOf(ModConfig.get().titanDifficulty).toUpperCase(Locale.ROOT);
        TitanDifficulty found = MEDIUM;
        for (TitanDifficulty d : values()) {
            if (d.name().equals(name)) found = d;
        }
        current = found;
    }
}
