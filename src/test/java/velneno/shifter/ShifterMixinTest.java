/*
 * Exercises the target mod's shifter through a ShifterWorld fixture that holds a player and a
 * world the test ticks, and gathers the lines said to the player in w.said. Tests grant a power
 * with PowerAuthority and start or end a shift with ModNetworking.handleTitanShift or a spawn
 * method. They then tick and check what w.player.method_5854() returns, the stamina, the blast
 * damage or the blocks, before and after NecValues.setRaw changes a setting. restore reloads the
 * config after each test.
 */
package velneno.shifter;

import daot.AttackTitanEntity;
import daot.PowerAuthority;
import daot.ShifterTitanEntity;
import daot.TitanPowerType;
import daot.network.ModNetworking;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The shift into a titan, its stamina, its blast and its limits, as the shifter settings change them. */
class ShifterMixinTest {
    /**
     * A new fixture for each test instance, so no test sees another's entities or messages.
     */
    private final ShifterWorld w = new ShifterWorld();

    @AfterEach
    void restore() {
        NecConfig.load();
    }

    @Test
    void everyShifterTargetTakesItsMixins() throws ClassNotFoundException {
        for (String name : new String[] {"ArmoredTitanEntity", "AttackTitanEntity", "AwakenedPowerTracker", "BeastTitanEntity",
                "CartShifterTitanEntity", "ColossalTitanEntity", "FemaleTitanEntity", "HandcuffsTracker", "network.ModNetworking",
                "OgreHealAbility", "OgreShifterTitanEntity", "ShifterDodgeManager", "TestShifterTitanEntity", "TitanDashTracker",
                "WarhammerTitanEntity"}) {
            // Loading each class with initialization on means any error raised while loading or
            // initializing one of them fails this test.
            Class.forName("daot." + name, true, getClass().getClassLoader());
        }
    }

    private float stamina() {
        return ModNetworking.getCurrentStamina(w.player.method_5667(), Float.NaN);
    }

    private float staminaChangeOver(int ticks) {
        float before = stamina();
        w.tick(ticks);
        return stamina() - before;
    }

    @Test
    void staminaDrainsInTitanFormAndRegeneratesInHumanForm() {
        PowerAuthority.grant(w.player.method_5667(), TitanPowerType.ATTACK);
        w.shift(ModNetworking::spawnAttackTitan);
        // Stock drain is 0.119 per tick, so −2.38 over 20 ticks; drainPerTick 1.0 gives −20.
        // handleTitanShift then leaves titan form, where stock regen of 0.238 per tick gives +2.38
        // over 10 ticks and regenPerTick 2.0 gives +20.
        assertEquals(-20 * 0.119F, staminaChangeOver(20), 1e-3);
        NecValues.setRaw("shifter.drainPerTick", 1.0F);
        assertEquals(-20.0F, staminaChangeOver(20), 1e-3);
        ModNetworking.handleTitanShift(w.player, w.world);
        assertEquals(10 * 0.238F, staminaChangeOver(10), 1e-3);
        NecValues.setRaw("shifter.regenPerTick", 2.0F);
        assertEquals(20.0F, staminaChangeOver(10), 1e-3);
    }

    @Test
    void windupAndTransformTicksTimeTheShift() {
        PowerAuthority.grant(w.player.method_5667(), TitanPowerType.ATTACK);
        ModNetworking.handleTitanShift(w.player, w.world);
        // Stock, nothing is returned after 5 ticks, the titan appears by tick 61, and it is still
        // transforming 4 ticks later.
        w.tick(5);
        assertNull(w.player.method_5854());
        w.tick(56);
        ShifterTitanEntity titan = (ShifterTitanEntity) w.player.method_5854();
        w.tick(4);
        assertTrue(titan.isTransforming());
        // Leaves the titan before the shorter timings are set, then shifts again: the titan
        // appears after the 4-tick windup and stops transforming after 3 more ticks.
        ModNetworking.handleTitanShift(w.player, w.world);
        NecValues.setRaw("shifter.shiftWindupTicks", 4);
        NecValues.setRaw("shifter.transformTicks", 3);
        ModNetworking.handleTitanShift(w.player, w.world);
        w.tick(4);
        titan = assertInstanceOf(AttackTitanEntity.class, w.player.method_5854());
        assertTrue(titan.isTransforming());
        w.tick(3);
        assertFalse(titan.isTransforming());
    }

    /** What a zombie 15 blocks off loses to an Attack Titan's shift. */
    private float blastDamageAt15() {
        class_1642 zombie = w.zombie(15.0, 1000.0);
        w.shift(ModNetworking::spawnAttackTitan);
        return 1000.0F - zombie.method_6032();
    }

    @Test
    void explosionSettingsScaleTheShiftBlast() {
        // Stock: the explosions of power 24, 16 and 12 reach 48, 32 and 24 blocks (the zombie stands 15 and
        // 17 off: 33 + 15 + 7); the damage pulse only 10; the shockwave hurts none this strong.
        assertEquals(55.0F, blastDamageAt15(), 1e-4);
        // Size 20: powers 48, 32, 24 (81 + 47 + 31), and the pulse reaches 20 (20 x 0.25 x 0.25).
        NecValues.setRaw("shifter.transformExplosionRadius", 20.0);
        assertEquals(159.0F + 1.25F, blastDamageAt15(), 1e-4);
        NecValues.setRaw("shifter.transformExplosionEnabled", false);
        // With the transform explosion disabled, the zombie 15 off takes no damage at all.
        assertEquals(0.0F, blastDamageAt15());
    }

    @Test
    void shiftLimitRefusesTheShiftBeyondItsCount() {
        PowerAuthority.grant(w.player.method_5667(), TitanPowerType.ATTACK);
        // A 2-tick windup makes each shift complete within w.tick(2).
        NecValues.setRaw("shifter.shiftWindupTicks", 2);
        NecValues.setRaw("shiftlimit.enabled", true);
        NecValues.setRaw("shiftlimit.attack.maxShifts", 1);
        ModNetworking.handleTitanShift(w.player, w.world);
        w.tick(2);
        assertInstanceOf(AttackTitanEntity.class, w.player.method_5854());
        // The first call leaves titan form, and the second asks for a new shift, which the limit
        // of 1 refuses; the last line said names the count 1/1.
        ModNetworking.handleTitanShift(w.player, w.world);
        ModNetworking.handleTitanShift(w.player, w.world);
        w.tick(2);
        assertNull(w.player.method_5854());
        assertTrue(w.said.get(w.said.size() - 1).startsWith("Shift limit reached: 1/1 shifts into the Attack Titan"), w.said.toString());
        // Raising the limit to 2 lets the next shift through, because the one shift already
        // counted is below it.
        NecValues.setRaw("shiftlimit.attack.maxShifts", 2);
        ModNetworking.handleTitanShift(w.player, w.world);
        w.tick(2);
        assertInstanceOf(AttackTitanEntity.class, w.player.method_5854());
    }

    /** Whether a Colossal's shift 100 blocks further along x blasts the ground under it. */
    private boolean colossalNukes(int shift) {
        ModNetworking.handleTitanShift(w.player, w.world);
        // The Colossal is placed 100 × shift blocks along x, so each call blasts ground that no
        // earlier call touched. The block one below the player's y at that x must then be
        // field_10124.
        ModNetworking.spawnColossalTitan(w.player, w.world, w.x + 100 * shift, w.y, w.z, 0.0F);
        w.tick(7);
        return w.world.method_8320(new class_2338(100 * shift, (int) w.y - 1, 0)).method_27852(class_2246.field_10124);
    }

    @Test
    void nukesPerDayLimitsTheColossalsNuke() {
        PowerAuthority.grant(w.player.method_5667(), TitanPowerType.COLOSSAL);
        NecValues.setRaw("colossal.nukeRadius", 4);
        NecValues.setRaw("colossal.nukeSurfaceRadius", 8);
        NecValues.setRaw("colossal.nukesPerDay", 1);
        // With one nuke per day, the first Colossal nukes and the second does not; with the
        // setting at 0, the third nukes again.
        assertTrue(colossalNukes(1));
        assertFalse(colossalNukes(2));
        NecValues.setRaw("colossal.nukesPerDay", 0);
        assertTrue(colossalNukes(3));
    }
}
