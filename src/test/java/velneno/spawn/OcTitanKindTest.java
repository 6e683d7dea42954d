/*
 * Checks how OcTitanKind reads its settings. With default settings, every kind is enabled and its
 * weight equals Nec.i of its weightId. A spawn.weight override replaces only that one kind's
 * weight, and the settings are reloaded afterwards even if an assertion fails.
 */
package velneno.spawn;

import org.junit.jupiter.api.Test;
import velneno.config.Nec;
import velneno.config.NecConfig;
import velneno.config.NecValues;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Per-kind spawn switches and weights as the custom spawner reads them. */
class OcTitanKindTest {
    @Test
    void defaultConfigEnablesEveryKindAtItsInheritedWeight() {
        NecConfig.ensureLoaded();
        NecValues.resetToDefaults();
        try {
            for (OcTitanKind kind : OcTitanKind.values()) {
                assertTrue(kind.enabled(), kind.key);
                assertEquals(Nec.i(kind.weightId), kind.weight(), kind.key);
            }
            NecValues.setRaw("spawn.weight.sad", 0);
            assertEquals(0, OcTitanKind.SAD.weight());
            // SMALL is unaffected by SAD's override and still reads daot.smallTitanSpawnWeight.
            assertEquals(Nec.i("daot.smallTitanSpawnWeight"), OcTitanKind.SMALL.weight());
        } finally {
            NecConfig.load();
        }
    }
}
