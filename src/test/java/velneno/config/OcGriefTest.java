/*
 * Checks OcGrief's decisions. With griefing enabled, a titan is blocked when either its titan
 * switch or the action's switch is off. With griefing disabled, nothing is blocked however the
 * switches are set.
 */
package velneno.config;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Titan griefing blocked or allowed by titan and by action. */
class OcGriefTest {
    @AfterEach
    void restore() {
        // Clears the forced action and reloads the settings, so neither a forced action nor the
        // switches turned off here reach other tests.
        OcGrief.clearForcedAction();
        NecConfig.load();
    }

    @Test
    void blocksByTitanAndActionWhenEnabled() {
        NecConfig.load();
        assertTrue(Nec.b("grief.enabled"));
        assertFalse(OcGrief.blocked("colossal", "walk"));
        NecValues.setRaw("grief.titan.colossal", false);
        NecValues.setRaw("grief.action.stomp", false);
        // Colossal is switched off, so even walk, whose switch is still on, is blocked; attack is
        // on, so only its stomp is blocked.
        assertTrue(OcGrief.blocked("colossal", "walk"));
        // With a null action only the titan switch decides.
        assertFalse(OcGrief.allows("colossal", null));
        assertTrue(OcGrief.blocked("attack", "stomp"));
        assertFalse(OcGrief.blocked("attack", "walk"));
        assertTrue(OcGrief.allows("attack", null));
        OcGrief.forceAction("stomp");
        assertFalse(OcGrief.allowsFromStack());
        OcGrief.forceAction("walk");
        assertTrue(OcGrief.allowsFromStack());
    }

    @Test
    void nothingBlockedWhenDisabled() {
        NecConfig.load();
        NecValues.setRaw("grief.enabled", false);
        for (String t : NecSchemaTest.GRIEF_TITANS) NecValues.setRaw("grief.titan." + t, false);
        for (String a : NecSchemaTest.GRIEF_ACTIONS) NecValues.setRaw("grief.action." + a, false);
        for (String t : NecSchemaTest.GRIEF_TITANS) {
            for (String a : NecSchemaTest.GRIEF_ACTIONS) assertFalse(OcGrief.blocked(t, a), t + "/" + a);
        }
    }
}
