package velneno.shifter;

import daot.AttackTitanEntity;
import host.game.Game;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * /daotoverconfigured shiftlimit reset: a shifter at the limit is refused the emergency shift (once per blow), and
 * shifts again once the reset forgets their shifts.
 */
class ShiftLimitResetTest {
    /** A blow that would kill the host player: they survive in an Attack Titan if the emergency shift happens. */
    private static boolean shiftsOnALethalBlow() {
        Game.run("/damage Player 100");
        return Game.onServer(p -> p.method_5854() instanceof AttackTitanEntity);
    }

    @Test
    void resetLetsTheTargetsShiftAgain() throws IOException {
        Game.start();
        NecValues.setRaw("shiftlimit.enabled", true);
        NecValues.setRaw("shiftlimit.attack.maxShifts", 1);
        try {
            Game.run("/daot shifter set Player attack");
            assertTrue(shiftsOnALethalBlow());
            Game.run("/ride Player dismount");
            Game.ticks(20);
            assertEquals(List.of("Cleared the shift history of 1 player(s)."), Game.run("/daotoverconfigured shiftlimit reset @a"));
            assertTrue(shiftsOnALethalBlow());
            Game.run("/ride Player dismount");
            List<String> said = Game.run("/damage Player 100");
            assertEquals(1, said.stream().filter(line -> line.startsWith("No emergency shift: Shift limit reached: 1/1")).count(), said::toString);
        } finally {
            Game.run("/daot shifter remove Player attack");
            Game.stop();
            NecConfig.load();
            Files.deleteIfExists(FabricLoader.getInstance().getGameDir().resolve("saves/world/data/velneno_shift_limits.dat"));
        }
    }
}
