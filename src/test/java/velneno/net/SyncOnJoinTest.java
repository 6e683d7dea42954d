package velneno.net;

import host.game.Game;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A guest on the world opened to others: its own client takes in the settings sync on join, and the commands' op gate. */
class SyncOnJoinTest {
    @Test
    void guestsClientAppliesTheServersValuesAndMayEditAsToldButIsRefusedTheCommandsBelowOp2() {
        Game.start();
        NecValues.setRaw("spawn.cap.countRadius", 77);
        NecValues.setRaw("protect.requireOpToEdit", false);
        try {
            Game.Guest guest = Game.join("Guest", 1);
            assertEquals(77, guest.call("velneno.config.Nec", "i", "spawn.cap.countRadius"));
            // Below op 2 only the server's word lets this client edit.
            assertEquals(true, guest.call("velneno.VelneNoClient", "mayOpenConfig"));
            assertEquals(List.of("Unknown command at position 0: <--[HERE]"), guest.run("/daotoverconfigured reload"));
        } finally {
            Game.stop();
            NecConfig.load();
        }
    }
}
