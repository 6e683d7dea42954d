/*
 * Checks the settings store against real files on disk. NecConfig.load and save move values
 * between memory and velneno.json, and NecValues.setRaw changes a value in memory only. Options
 * marked native live in ModConfig's own fields and its own file, not in velneno.json. Most tests
 * end with NecConfig.load so that their in-memory changes do not carry into the next test.
 */
package velneno.config;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import daot.ModConfig;
import net.minecraft.class_1928;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The settings store: velneno.json, the legacy file, the native fields, formulas and rules. */
class NecConfigTest {
    private static Path legacy() {
        return NecConfig.path().resolveSibling("daot_nec.json");
    }

    /**
     * Parses velneno.json as it now stands on disk, so a test sees what save or load actually
     * wrote.
     */
    private static JsonObject file() throws Exception {
        return JsonParser.parseString(Files.readString(NecConfig.path())).getAsJsonObject();
    }

    @Test
    void firstLoadWritesEveryExtraAtItsDefault() throws Exception {
        // With both files gone this is a first load with nothing to read, so every non-native
        // option must come out at its default.
        Files.deleteIfExists(NecConfig.path());
        Files.deleteIfExists(legacy());
        NecConfig.load();
        JsonObject json = file();
        for (NecOption option : NecSchema.all()) {
            if (option.isNative()) {
                assertFalse(json.has(option.id()), option.id());
                continue;
            }
            assertTrue(json.has(option.id()), option.id());
            JsonObject expected = new JsonObject();
            // The expected text comes from the same writer the store uses, so the comparison holds
            // for any value type.
            NecConfig.writeValue(expected, option, option.defaultValue());
            assertEquals(expected.get(option.id()).getAsString(), json.get(option.id()).getAsString(), option.id());
        }
    }

    @Test
    void changedValueSurvivesSaveAndLoad() {
        NecConfig.load();
        NecValues.setRaw("spawn.pureChanceFormula", "0.5");
        NecConfig.save();
        // The change to 0.9 is never saved, so the load that follows must bring back the saved
        // 0.5.
        NecValues.setRaw("spawn.pureChanceFormula", "0.9");
        NecConfig.load();
        assertEquals("0.5", Nec.s("spawn.pureChanceFormula"));
    }

    @Test
    void legacyFileIsReadWhenVelnenoJsonIsMissing() throws Exception {
        Files.deleteIfExists(NecConfig.path());
        Files.createDirectories(legacy().getParent());
        // Only the legacy file exists here, so load must take its 0.25 and also write that value
        // into velneno.json, which the second assertion reads.
        Files.writeString(legacy(), "{\"spawn.pureChanceFormula\": \"0.25\"}");
        try {
            NecConfig.load();
            assertEquals("0.25", Nec.s("spawn.pureChanceFormula"));
            assertEquals("0.25", file().get("spawn.pureChanceFormula").getAsString());
        } finally {
            // Removed even when an assertion fails, or later loads would keep picking up the
            // legacy value.
            Files.deleteIfExists(legacy());
        }
    }

    @Test
    void nativeOptionReadsAndWritesTheModConfigField() throws Exception {
        NecConfig.load();
        double before = ModConfig.get().basePullSpeed;
        // Writing the field directly and then reading through the option shows that reads come
        // from ModConfig, and the setRaw below shows that writes go back into it.
        ModConfig.get().basePullSpeed = 0.3;
        assertEquals(0.3, Nec.d("daot.basePullSpeed"), 1e-9);
        NecValues.setRaw("daot.basePullSpeed", 0.7);
        assertEquals(0.7, ModConfig.get().basePullSpeed, 1e-9);
        Path nativeFile = NecConfig.path().resolveSibling("dannys-aot.json");
        Files.deleteIfExists(nativeFile);
        NecConfig.save();
        assertEquals(0.7, JsonParser.parseString(Files.readString(nativeFile)).getAsJsonObject()
                .get("basePullSpeed").getAsDouble(), 1e-9);
        // Native values are saved to ModConfig's file and never duplicated into velneno.json.
        assertFalse(file().has("daot.basePullSpeed"));
        ModConfig.get().basePullSpeed = before;
        NecConfig.save();
    }

    @Test
    void formulaUsesVariablesAndFallsBackWhenMalformed() {
        NecConfig.load();
        NecValues.setRaw("spawn.pureChanceFormula", "base * 2 + max(players, 3)");
        // With base 4 and players 1 the formula gives 4 * 2 + max(1, 3) = 8 + 3 = 11.
        assertEquals(11.0, Nec.eval("spawn.pureChanceFormula", 4, Map.of("players", 1.0)), 1e-9);
        NecValues.setRaw("spawn.pureChanceFormula", "base * (2 +");
        // The unclosed bracket cannot be parsed, so the result falls back to the base value, 4.
        assertEquals(4.0, Nec.eval("spawn.pureChanceFormula", 4, Map.of("players", 1.0)), 1e-9);
        NecConfig.load();
    }

    @Test
    void ruleGivesOnOffAndInherit() {
        NecConfig.load();
        class_1928.class_4313<?> shifting = new class_1928.class_4313<>("allowShifting");
        NecValues.setRaw("rules.shifting", "on");
        // "on" and "off" force the rule to true or false, while "default" yields null and leaves
        // the rule to its own value.
        assertEquals(Boolean.TRUE, OcRules.override(shifting));
        NecValues.setRaw("rules.shifting", "off");
        assertEquals(Boolean.FALSE, OcRules.override(shifting));
        NecValues.setRaw("rules.shifting", "default");
        assertNull(OcRules.override(shifting));
        NecConfig.load();
    }
}
