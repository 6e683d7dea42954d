package velneno;

import com.mojang.authlib.GameProfile;
import daot.APGInputHandler;
import daot.APGProjectileEntity;
import daot.ArmoredTitanGrabEntity;
import daot.BladeAnimationHandler;
import daot.BladeBlockTracker;
import daot.BladeItem;
import daot.ColossalTitanHandEntity;
import daot.DannysAot;
import daot.GasCanisterItem;
import daot.HandcuffsItem;
import daot.IceburstFurnaceBlockEntity;
import daot.JawLockOnTracker;
import daot.ODMAPGItem;
import daot.ODMGearItem;
import daot.RealisticResourceCaps;
import daot.ThunderSpearAttachmentTracker;
import daot.ThunderSpearEntity;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The gear, weapon, titan and rule mixins: each setting changes what the target mod's own logic does. */
class GearMixinTest {
    @AfterEach
    void reload() {
        NecConfig.load();
    }

    static class_638 world() {
        return new class_638(class_1937.field_25179, class_5455.ofGame());
    }

    static class_746 player(class_638 world, double x, double z, float yaw, float pitch) {
        class_746 player = new class_746(world, new GameProfile(UUID.randomUUID(), "p"), 0);
        player.method_5808(x, 65, z, yaw, pitch);
        world.method_8649(player);
        return player;
    }

    static class_1309 zombie(class_1937 world, double x, double z) {
        class_1309 zombie = class_1299.field_6051.method_5883(world);
        zombie.method_5808(x, 65, z, 0, 0);
        world.method_8649(zombie);
        return zombie;
    }

    static void set(Object... idsAndValues) {
        for (int i = 0; i < idsAndValues.length; i += 2) NecValues.setRaw((String) idsAndValues[i], idsAndValues[i + 1]);
    }

    @Test
    void gameRuleOverlayForcesTheRules() {
        class_1928 rules = new class_1928();
        set("rules.odm", "off", "rules.weatherOdm", "on");
        assertFalse(rules.method_8355(DannysAot.ALLOW_ODM));
        assertTrue(rules.method_8355(DannysAot.WEATHER_AFFECTS_ODM));
        NecConfig.load();
        assertTrue(rules.method_8355(DannysAot.ALLOW_ODM));
        assertFalse(rules.method_8355(DannysAot.WEATHER_AFFECTS_ODM));
    }

    /** Tank, canister, cluster, gear refill, furnace cycle, third canister accepted. */
    private static List<Integer> gas() {
        class_1799 gear = new class_1799(new ODMGearItem()), apg = new class_1799(new ODMAPGItem());
        class_1799 canister = new class_1799(new GasCanisterItem());
        ODMGearItem.setGas(gear, 5000);
        ODMAPGItem.setGas(apg, 5000);
        GasCanisterItem.setGas(canister, 5000);
        class_638 world = world();
        class_746 player = player(world, 0, 0, 0, 0);
        class_1799 held = new class_1799(new GasCanisterItem()), worn = new class_1799(new ODMGearItem());
        player.method_5673(class_1304.field_6173, held);
        player.method_5673(class_1304.field_6171, new class_1799(DannysAot.ICEBURST_CLUSTER, 1));
        ((GasCanisterItem) held.method_7909()).method_7836(world, player, class_1268.field_5808);
        int filled = GasCanisterItem.getGas(held);
        player.method_5673(class_1304.field_6174, worn);
        GasCanisterItem.setGas(held, 5000);
        ((GasCanisterItem) held.method_7909()).method_7836(world, player, class_1268.field_5808);
        IceburstFurnaceBlockEntity furnace = new IceburstFurnaceBlockEntity();
        class_1799 smelted = new class_1799(new GasCanisterItem());
        furnace.method_5447(0, smelted);
        furnace.method_5447(1, new class_1799(DannysAot.ICEBURST_CLUSTER, 1));
        furnace.smeltItem();
        boolean third = RealisticResourceCaps.allowedToAccept(List.of(new class_1799(new GasCanisterItem(), 2)), canister);
        return List.of(ODMGearItem.getGas(gear), ODMAPGItem.getGas(apg), GasCanisterItem.getGas(canister), filled,
                ODMGearItem.getGas(worn), GasCanisterItem.getGas(smelted), third ? 1 : 0);
    }

    /** The tooltip of a full ODM gear, then of a full APG gear. */
    private static List<String> tooltips() {
        class_1799 gear = new class_1799(new ODMGearItem()), apg = new class_1799(new ODMAPGItem());
        ODMGearItem.setGas(gear, 5000);
        ODMAPGItem.setGas(apg, 5000);
        List<class_2561> lines = new ArrayList<>();
        new ODMGearItem().method_7851(gear, null, lines, null);
        new ODMAPGItem().method_7851(apg, null, lines, null);
        return lines.stream().map(class_2561::getString).toList();
    }

    @Test
    void gasAndTanksFollowTheSettings() {
        assertEquals(List.of(500, 1000, 500, 25, 500, 25, 0), gas());
        set("gas.odmTankCapacity", 800, "gas.apgTankCapacity", 1500, "gas.canisterCapacity", 2000,
                "gas.clusterFillAmount", 100, "gas.realisticCanisterCap", 3);
        assertEquals(List.of(800, 1500, 2000, 100, 800, 100, 1), gas());
        assertEquals(List.of("Gas: 800 / 800", "Gas: 1500 / 1500"), tooltips());
    }

    /** Chips after 25 wear, still held, an ogre's wear of 12, guard ready 30 ticks after a break, blades lowered. */
    private static List<Object> blades() {
        class_1799 blade = new class_1799(new BladeItem());
        BladeItem.damageBladeByAmount(blade, 25);
        class_746 ogre = player(world(), 0, 0, 0, 0);
        ogre.method_5780("ogre_shifter");
        UUID id = UUID.randomUUID();
        BladeBlockTracker.breakBlock(id, 0);
        BladeAnimationHandler.onBlockBroken(id, 0);
        return List.of(BladeItem.getBladeState(blade), !blade.method_7960(), BladeItem.adjustWearForOgre(ogre, 12.0F),
                BladeBlockTracker.canBlock(id, 30), BladeAnimationHandler.isLowered(id, 30));
    }

    @Test
    void bladesFollowTheSettings() {
        assertEquals(List.of(2, true, 2.0F, false, true), blades());
        set("blades.maxDurability", 20, "blades.chipStep", 5, "blades.ogreWearDivisor", 3.0, "blades.blockCooldownTicks", 20);
        assertEquals(List.of(4, false, 4.0F, true, false), blades());
        set("blades.unbreakable", true);
        assertEquals(true, blades().get(1));
    }

    /** The zombie's health lost to a bullet fired at it from 4 blocks, and the recoil of 16 ticks on the trigger. */
    private static double[] apg() {
        class_638 world = world();
        class_746 shooter = player(world, 0, 0, 0, 0);
        class_1309 target = zombie(world, 0, 4);
        APGProjectileEntity bullet = DannysAot.APG_PROJECTILE.method_5883(world);
        bullet.method_7432(shooter);
        bullet.method_5808(0, 65, 0, 0, 0);
        bullet.method_18799(new class_243(0, 0, 1));
        for (int i = 0; i < 10 && !bullet.method_31481(); i++) bullet.method_5773();
        for (int tick = 0; tick < 16; tick++) {
            shooter.field_6012 = tick;
            APGInputHandler.tick(shooter, true);
        }
        return new double[] {target.method_6063() - target.method_6032(), shooter.method_18798().field_1350};
    }

    @Test
    void apgGunsFollowTheSettings() {
        assertArrayEquals(new double[] {13.65, -2.2}, apg(), 1e-4);
        set("apg.damage", 5.0F, "apg.globalDamageMult", 2.0, "apg.fireCooldownTicks", 4, "apg.dualFirePush", 0.5);
        assertArrayEquals(new double[] {10.0, -2.0}, apg(), 1e-4);
        set("apg.lifetimeTicks", 3);
        assertEquals(0.0, apg()[0]);
    }

    /** Flight speed, health lost to a blast 10 blocks off, lodging on 2 blocks of wire, and the speed drawn. */
    private static List<Object> spear() {
        class_638 world = world();
        class_746 thrower = player(world, 0, 0, 0, 0);
        ThunderSpearEntity spear = DannysAot.THUNDER_SPEAR.method_5883(world);
        spear.launch(thrower);
        spear.method_5773();
        class_1309 target = zombie(world, 0, 12);
        ThunderSpearEntity blast = DannysAot.THUNDER_SPEAR.method_5883(world);
        blast.method_5808(0, 65, 2, 0, 0);
        blast.explode();
        ThunderSpearEntity close = DannysAot.THUNDER_SPEAR.method_5883(world);
        close.launch(thrower);
        close.method_5808(0, 65, 2, 0, 0);
        return List.of(Math.round(speed(spear) * 100), Math.round((double) target.method_6063() - target.method_6032()),
                close.lodge(target), Math.round(speed(ThunderSpearAttachmentTracker.spawnFlyingSpear(thrower)) * 100));
    }

    private static double speed(class_1297 entity) {
        class_243 v = entity.method_18798();
        return Math.sqrt(v.field_1352 * v.field_1352 + v.field_1351 * v.field_1351 + v.field_1350 * v.field_1350);
    }

    @Test
    void thunderSpearsFollowTheSettings() {
        assertEquals(List.of(180L, 0L, false, 180L), spear());
        set("spears.flightSpeed", 3.0F, "spears.explosionPower", 6.0F, "spears.minLodgeWire", 1.0);
        assertEquals(List.of(300L, 7L, true, 300L), spear());
        set("spears.enabled", false);
        assertEquals(0L, spear().get(1));
    }

    /** Whether a player 8 blocks off is cuffed after 60 ticks, and one 2 blocks off after 30. */
    private static List<Boolean> cuffs() {
        class_638 world = world();
        class_746 user = player(world, 0, 0, 0, 0), far = player(world, 0, 8, 0, 0);
        HandcuffsItem cuffs = new HandcuffsItem();
        cuffs.method_7852(world, user, new class_1799(cuffs), 72000 - 60);
        boolean farCuffed = far.method_5752().contains("handcuffed");
        class_638 other = world();
        class_746 user2 = player(other, 0, 0, 0, 0), near = player(other, 0, 2, 0, 0);
        cuffs.method_7852(other, user2, new class_1799(cuffs), 72000 - 30);
        return List.of(farCuffed, near.method_5752().contains("handcuffed"));
    }

    @Test
    void handcuffsFollowTheSettings() {
        assertEquals(List.of(false, false), cuffs());
        set("cuffs.range", 10.0, "cuffs.applyTicks", 20);
        assertEquals(List.of(true, true), cuffs());
    }

    /** Grab height, the hand's height and reach, and whether the Jaw locks onto a target 18 degrees off its aim. */
    private static List<Object> titans() {
        class_638 world = world();
        class_1309 titan = zombie(world, 0, 0);
        ArmoredTitanGrabEntity grab = DannysAot.ARMORED_TITAN_GRAB.method_5883(world);
        grab.setTitan(titan);
        grab.method_5773();
        ColossalTitanHandEntity hand = DannysAot.COLOSSAL_TITAN_HAND.method_5883(world);
        hand.setTitan(titan);
        hand.method_5773();
        class_638 field = world();
        class_746 jaw = player(field, 0, 0, 0, 0);
        class_1309 target = zombie(field, 10, 30);
        return List.of(Math.round(grab.method_23318()), Math.round(hand.method_23318()), Math.round(hand.method_23321()),
                JawLockOnTracker.pickTarget(jaw) == target);
    }

    @Test
    void titanGrabsAndLockOnFollowTheSettings() {
        assertEquals(List.of(74L, 95L, 6L, false), titans());
        set("armored.grabHeightOffset", 15.0, "colossal.handHeightOffset", 50.0, "colossal.handForwardOffset", 10.0,
                "jaw.lockConeDegrees", 25.0);
        assertEquals(List.of(80L, 115L, 10L, true), titans());
    }
}
