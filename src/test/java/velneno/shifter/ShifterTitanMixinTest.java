/*
 * Checks that settings changed with NecValues.setRaw reach the shifter titans in a hand-ticked
 * ShifterWorld: ability cooldowns, switched-off abilities, damage multipliers, dodge cooldown,
 * nape hits, block breaking, the titan dash and the handcuffs. Most tests grant a power, shift,
 * let the transformation finish, then measure each effect as a difference in health, position or
 * state before and after a setting changes. Each test gets its own world, a one-tick
 * transformation beforehand and reloaded settings afterwards, and some tests call NecConfig.load()
 * midway to return to the loaded values.
 */
package velneno.shifter;

import daot.AttackTitanEntity;
import daot.DannysAot;
import daot.HandcuffsTracker;
import daot.PowerAuthority;
import daot.ShifterDodgeManager;
import daot.ShifterTitanEntity;
import daot.TitanDashTracker;
import daot.TitanPowerType;
import daot.network.ModNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The shifter titans' abilities, damage, nape and dodge, and the dash and the handcuffs, as their settings change them. */
class ShifterTitanMixinTest {
    /**
     * JUnit Jupiter makes a new test instance for each test method by default, so each test gets a
     * fresh server, player and said list.
     */
    private final ShifterWorld w = new ShifterWorld();

    @BeforeEach
    void quickTransform() {
        // With one transform tick, the two ticks in shiftedBeside are enough for the shift to
        // finish before any ability is used.
        NecValues.setRaw("shifter.transformTicks", 1);
    }

    @AfterEach
    void restore() {
        // Reloading replaces the values a test set with setRaw, so they cannot carry into the next
        // test.
        NecConfig.load();
    }

    /** The titan the player rides, done transforming, and a zombie 5 blocks off that can take a lot. */
    private class_1642 shiftedBeside(TitanPowerType power, ShifterWorld.Spawn spawn) {
        PowerAuthority.grant(w.player.method_5667(), power);
        w.shift(spawn);
        // These two ticks cover the one-tick transformation set in quickTransform.
        w.tick(2);
        // With 1000 health, the zombie outlasts every hit in a test, so lostBy always measures the
        // full damage of a hit.
        return w.zombie(5.0, 1000.0);
    }

    /**
     * Reads method_6032 before and after the hit and returns the drop. For example, 1000 before
     * and 970 after gives 30.
     */
    private float lostBy(class_1642 zombie, Runnable hit) {
        float before = zombie.method_6032();
        hit.run();
        return before - zombie.method_6032();
    }

    @Test
    void abilityCooldownSettingsTimeTheArmoredHeavyPunch() {
        class_1642 zombie = shiftedBeside(TitanPowerType.ARMORED, ModNetworking::spawnArmoredTitan);
        Runnable heavyPunch = () -> ModNetworking.handleTitanAbility(w.player, 3);
        // At 2 ticks, the cooldown started by the first punch is over by the time the second punch
        // comes.
        NecValues.setRaw("armored.heavyCooldownTicks", 2);
        assertEquals(30.0F, lostBy(zombie, heavyPunch));
        w.tick(2);
        assertEquals(30.0F, lostBy(zombie, heavyPunch));
        // The cooldown started by the second punch keeps its 2 ticks after the reload, so the
        // third punch still lands. The fourth punch comes only 2 ticks after the third, whose
        // cooldown ran under the reloaded value, and it deals nothing.
        NecConfig.load();
        w.tick(2);
        assertEquals(30.0F, lostBy(zombie, heavyPunch));
        w.tick(2);
        assertEquals(0.0F, lostBy(zombie, heavyPunch));
    }

    @Test
    void aTurnedOffAbilityIsRefusedWithItsName() {
        class_1642 zombie = shiftedBeside(TitanPowerType.ATTACK, ModNetworking::spawnAttackTitan);
        Runnable kick = () -> ModNetworking.handleTitanAbility(w.player, 2);
        assertEquals(20.0F, lostBy(zombie, kick));
        // Switching off slot 2 refuses the kick without damage and sends the player a message
        // naming the ability. That message is the last entry in w.said.
        NecValues.setRaw("abilities.attack.slot2", false);
        assertEquals(0.0F, lostBy(zombie, kick));
        assertEquals("Kick is turned off on this server.", w.said.get(w.said.size() - 1));
    }

    @Test
    void damageSettingsScaleWhatATitanDealsAndTakes() {
        class_1642 zombie = shiftedBeside(TitanPowerType.ATTACK, ModNetworking::spawnAttackTitan);
        Runnable punch = () -> ModNetworking.handleTitanAbility(w.player, 0);
        assertEquals(15.0F, lostBy(zombie, punch));
        NecValues.setRaw("shifter.globalDamageMult", 2.0);
        // The multipliers combine. 15 × 2 = 30 here, then × 0.5 for melee gives 15 again.
        assertEquals(30.0F, lostBy(zombie, punch));
        NecValues.setRaw("tune.attack.meleeDamageMult", 0.5);
        assertEquals(15.0F, lostBy(zombie, punch));
        ShifterTitanEntity titan = (ShifterTitanEntity) w.player.method_5854();
        class_1282 hit = w.world.method_48963().method_48830();
        float before = titan.method_6032();
        // The first hit takes the full 10 although globalDamageMult is still 2. The second hit
        // takes 10 × 0.5 = 5 under damageTakenMult, so 15 is lost in all.
        titan.method_5643(hit, 10.0F);
        NecValues.setRaw("tune.attack.damageTakenMult", 0.5);
        titan.method_5643(hit, 10.0F);
        assertEquals(before - 15.0F, titan.method_6032());
    }

    @Test
    void dodgeCooldownSettingTimesTheNextDodge() {
        shiftedBeside(TitanPowerType.ATTACK, ModNetworking::spawnAttackTitan);
        NecValues.setRaw("shifter.dodgeCooldownTicks", 0);
        // With a zero cooldown, two dodges in a row both start. After the reload, the second dodge
        // is refused.
        assertTrue(ShifterDodgeManager.tryStart(w.player, true));
        assertTrue(ShifterDodgeManager.tryStart(w.player, false));
        NecConfig.load();
        assertTrue(ShifterDodgeManager.tryStart(w.player, true));
        assertFalse(ShifterDodgeManager.tryStart(w.player, false));
    }

    /** Whether a titan is down after that many hits from a player high above its nape. */
    private boolean downAfterNapeHits(AttackTitanEntity titan, int hits) {
        // The player is moved 20 blocks above the world's centre spot, where both titans in the
        // nape test stand, before every series of hits.
        w.player.method_5808(w.x, w.y + 20.0, w.z, 0.0F, 0.0F);
        for (int i = 0; i < hits; i++) titan.method_5643(w.world.method_48963().method_48802(w.player), 1.0F);
        return titan.isIncapacitated();
    }

    @Test
    void napeSettingsSetHowManyHitsBringATitanDownAndForHowLong() {
        AttackTitanEntity stock = w.spawn(DannysAot.ATTACK_TITAN, 0.0, 0.0);
        // The stock titan goes down on the third hit.
        assertTrue(downAfterNapeHits(stock, 3));
        NecValues.setRaw("shifter.extraNapeHits", 2);
        NecValues.setRaw("shifter.napeIncapTicks", 4);
        AttackTitanEntity tougher = w.spawn(DannysAot.ATTACK_TITAN, 0.0, 0.0);
        // With 2 extra nape hits, 3 + 2 = 5 are needed: four hits leave the titan standing, and a
        // fifth brings it down.
        assertFalse(downAfterNapeHits(tougher, 4));
        assertTrue(downAfterNapeHits(tougher, 1));
        w.tick(4);
        // After 4 ticks the tougher titan is up again. The stock titan, whose incapacitation began
        // before napeIncapTicks was changed, is still down.
        assertEquals(List.of(true, false), List.of(stock.isIncapacitated(), tougher.isIncapacitated()));
    }

    /** Whether an Attack Titan walking into a stone wall breaks through it. */
    private boolean breaksThrough() {
        AttackTitanEntity titan = w.spawn(DannysAot.ATTACK_TITAN, 0.0, 0.0);
        // The stone goes two blocks along z and one block above the spawn height, in the way of a
        // titan spawned at the centre spot.
        class_2338 wall = new class_2338((int) Math.floor(w.x), (int) w.y + 1, (int) Math.floor(w.z) + 2);
        w.world.method_8652(wall, class_2246.field_10340.method_9564(), 3);
        titan.breakBlocksInPath();
        // The method reports whether the block at the wall's spot is class_2246.field_10124 after
        // breakBlocksInPath has run.
        return w.world.method_8320(wall).method_27852(class_2246.field_10124);
    }

    @Test
    void griefSettingsKeepAWalkingTitansWayIntact() {
        assertTrue(breaksThrough());
        NecValues.setRaw("grief.titan.attack", false);
        // Each call spawns a fresh titan and stone, so only the grief setting differs between the
        // two calls.
        assertFalse(breaksThrough());
    }

    @Test
    void dashSettingsTimeTheTitanDash() {
        w.player.method_5780(TitanDashTracker.BLOODLINE);
        assertTrue(TitanDashTracker.activate(w.player));
        w.tick(3);
        // Three ticks after activation the player has not moved yet. The next 40 ticks carry them
        // 50 blocks along z.
        assertEquals(w.z, w.player.method_23321());
        w.tick(40);
        assertEquals(w.z + 50.0, w.player.method_23321(), 1e-9);
        NecValues.setRaw("dash.refillPerTick", 1000.0F);
        NecValues.setRaw("dash.chargeTicks", 2);
        NecValues.setRaw("dash.speed", 2.0);
        // The tick after the refill setting changes lets the dash activate again at once.
        w.tick(1);
        assertTrue(TitanDashTracker.activate(w.player));
        w.tick(3);
        // Under the new settings, three ticks after activation the player is 2 blocks past the 50
        // of the first dash.
        assertEquals(w.z + 52.0, w.player.method_23321(), 1e-9);
    }

    @Test
    void breakSecondsSetHowLongACuffedPlayerStruggles() {
        w.player.method_5780(HandcuffsTracker.CUFFED);
        w.player.method_5660(true);
        w.tick(20);
        assertTrue(HandcuffsTracker.isCuffed(w.player));
        NecValues.setRaw("cuffs.breakSeconds", 1.5F);
        // 1.5 seconds is 30 ticks, counted from the start of the struggle. After 20 + 9 = 29 ticks
        // the player is still cuffed, and on the 30th they break free.
        w.tick(9);
        assertTrue(HandcuffsTracker.isCuffed(w.player));
        w.tick(1);
        assertFalse(HandcuffsTracker.isCuffed(w.player));
    }
}
