package velneno.shifter;

import host.game.Game;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

/** /daotoverconfigured shiftlimit reset: the targets' shift history is forgotten, so the limits let them shift again. */
class ShiftLimitResetTest {
    @Test
    void resetForgetsTheTargetsShifts() throws IOException {
        Game.start();
        NecValues.setRaw("shiftlimit.enabled", true);
        NecValues.setRaw("shiftlimit.attack.maxShifts", 1);
        try {
            assertNotNull(Game.onServer(p -> {
                OcShiftLimits.record(p, "attack");
                return OcShiftLimits.refusal(p, "attack");
            }));
            assertEquals(List.of("Cleared the shift history of 1 player(s)."), Game.run("/daotoverconfigured shiftlimit reset @a"));
            assertNull(Game.onServer(p -> OcShiftLimits.refusal(p, "attack")));
        } finally {
            Game.stop();
            NecConfig.load();
            Files.deleteIfExists(FabricLoader.getInstance().getGameDir().resolve("saves/world/data/velneno_shift_limits.dat"));
        }
    }
}
