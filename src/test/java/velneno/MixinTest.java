package velneno;

import daot.ModConfig;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The mixins, applied by the host to the target mod's classes. */
class MixinTest {
    @Test
    void relaxNativeLimitsStopsModConfigClamping() {
        ModConfig config = ModConfig.get();
        config.gasTickInterval = 500;
        NecValues.setRaw("protect.relaxNativeLimits", true);
        assertEquals(List.of(), config.clampAll());
        assertEquals(500, config.gasTickInterval);
        NecValues.setRaw("protect.relaxNativeLimits", false);
        assertEquals(List.of("gasTickInterval"), config.clampAll());
        assertEquals(100, config.gasTickInterval);
        config.gasTickInterval = 10;
        NecConfig.load();
    }
}
