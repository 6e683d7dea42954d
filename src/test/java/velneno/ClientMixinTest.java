/*
 * Checks that each setting read by the mixins changes what the target mod's client code computes:
 * ODM hook physics, jamming, hook targets, FOV, camera tilt, HUD cooldown text, the Mod Menu entry
 * and the shift windup. Most tests run a helper once with the defaults, change settings through
 * GearMixinTest.set, run it again and compare. The two game tests start the host game, run
 * commands on its server, and read the host client's state on the client thread by passing
 * client::execute as the executor of a CompletableFuture. Both stop the game in finally.
 */
package velneno;

import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.ModMenu;
import daot.ArmoredTitanEntity;
import daot.AttackTitanEntity;
import daot.BoostFovHandler;
import daot.CameraTiltHandler;
import daot.DannysAot;
import daot.HookPoint;
import daot.ODMAnimationHandler;
import daot.ODMGearItem;
import daot.ODMTickHandler;
import daot.PreshiftEffectTracker;
import daot.ShifterAbilityHUD;
import daot.network.TitanAbilityPayload;
import daot.network.TitanShiftPayload;
import host.game.Game;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import velneno.config.NecConfig;
import velneno.net.NecNetworking;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velneno.GearMixinTest.player;
import static velneno.GearMixinTest.set;
import static velneno.GearMixinTest.world;
import static velneno.GearMixinTest.zombie;

/** The ODM and client mixins: each setting changes what the target mod's client logic does. */
class ClientMixinTest {
    @AfterEach
    void reload() {
        NecConfig.load();
        // hud() writes these static cooldowns, so they are zeroed after each test along with the
        // reloaded config.
        ShifterAbilityHUD.heavyCooldown = ShifterAbilityHUD.stompCooldown = 0;
    }

    /** Speed toward a hook 10 blocks off from 1 block a tick; from rest toward a hook fired 100 ms ago; health lost to a 10-block fall in ODM boots. */
    private static double[] flight() {
        class_746 player = player(world(), 0, 0, 0, 0);
        class_1799 gear = new class_1799(new ODMGearItem());
        ODMGearItem.setGas(gear, 500);
        player.method_5673(class_1304.field_6174, gear);
        long now = System.currentTimeMillis();
        // The first hook was fired 1000 ms before now, with the player moving at 1 in x. The
        // expected speed is 0.98 + pull by default and 0.9 + 2 × pull with odm.airDrag 0.9 and a
        // speed multiplier of 2. The drag scales the old velocity and the multiplier scales the
        // pull.
        player.method_18799(new class_243(1, 0, 0));
        ODMTickHandler.applyHookMovement(player, new HookPoint(new class_243(10, 65, 0), now - 1000), null, false);
        double hooked = player.method_18798().field_1352;
        player.method_18799(new class_243(0, 0, 0));
        // The second hook was fired 100 ms ago and the player starts at rest. By default the
        // result stays 0, while with odm.hookShootMs at 50 the hook counts as arrived and the
        // speed is 2 × pull, with no drag term because the velocity was zero.
        ODMTickHandler.applyHookMovement(player, new HookPoint(new class_243(10, 65, 0), now - 100), null, false);
        double shooting = player.method_18798().field_1352;
        player.method_5673(class_1304.field_6166, new class_1799(DannysAot.ODM_BOOTS));
        // The health lost is max health minus health after a 10-block fall in ODM boots. It is 7
        // at defaults and 17 with odm.bootFallDistanceMult at 0.6.
        player.method_5747(10.0F, 1.0F, player.method_37908().method_48963().method_48830());
        return new double[] {hooked, shooting, player.method_6063() - player.method_6032()};
    }

    @Test
    void odmPhysicsFollowTheSettings() {
        double pull = ODMTickHandler.getBasePullSpeed();
        assertArrayEquals(new double[] {0.98 + pull, 0, 7}, flight(), 1e-9);
        set("odm.airDrag", 0.9, "odm.globalSpeedMult", 2.0, "odm.hookShootMs", 50L, "odm.bootFallDistanceMult", 0.6);
        assertArrayEquals(new double[] {0.9 + 2 * pull, 2 * pull, 17}, flight(), 1e-9);
    }

    /** Whether wires snapped by a titan, and a hook fired at a Kenny hat, jam the gear. */
    private static List<Boolean> jams() {
        // A random id jammed directly stands for wires a titan snapped. The player's own id can
        // only be jammed by the hook fired at the zombie wearing the Kenny hat.
        UUID snapped = UUID.randomUUID();
        ODMTickHandler.jamOdm(snapped);
        class_638 world = world();
        class_746 player = player(world, 0.5, 0.5, 0, 0);
        zombie(world, 0.5, 5.5).method_5673(class_1304.field_6169, new class_1799(DannysAot.KENNY_HAT));
        // fireHook returns null in both setups, so only the jam flags differ between runs.
        assertNull(ODMTickHandler.fireHook(player));
        return List.of(ODMTickHandler.isJammed(snapped), ODMTickHandler.isJammed(player.method_5667()));
    }

    @Test
    void odmJammingFollowsTheSettings() {
        assertEquals(List.of(true, true), jams());
        set("odm.jammingEnabled", false, "odm.kennyJamMs", 0L);
        assertEquals(List.of(false, false), jams());
    }

    @Test
    void hookTargetsFollowTheSettings() {
        class_638 world = world();
        // down has pitch 90 and looks straight down. ahead stands at the zombie's x, so its look
        // ray can meet the zombie.
        class_746 down = player(world, 0.5, 0.5, 0, 90), ahead = player(world, 20.5, 0.5, 0, 0);
        zombie(world, 20.5, 5.5);
        assertEquals(64, ((class_3965) ODMTickHandler.getPlayerLookTarget(down)).method_17777().method_10264());
        assertInstanceOf(class_3966.class, ODMTickHandler.getPlayerLookTarget(ahead));
        set("odm.allowGrassHooks", false, "odm.allowEntityHooks", false);
        // With grass hooks off, the hit drops from y 64 to the block below at 63. Denying
        // minecraft:stone then leaves no target at all.
        assertEquals(63, ((class_3965) ODMTickHandler.getPlayerLookTarget(down)).method_17777().method_10264());
        assertNull(ODMTickHandler.getPlayerLookTarget(ahead));
        set("odm.hookDenyBlocks", "minecraft:stone");
        assertNull(ODMTickHandler.getPlayerLookTarget(down));
    }

    /** The value a handler settles at after enough ticks. */
    private static float settle(Supplier<Float> tick) {
        // Sixty ticks give the handler time to reach its end value, and only the last return value
        // is kept.
        float value = 0;
        for (int i = 0; i < 60; i++) value = tick.get();
        return value;
    }

    @Test
    void fovFollowsTheSettings() {
        class_746 player = player(world(), 0, 0, 0, 0);
        // Boosting settles at 20 and the fourth flag at −15. After the settings change they settle
        // at 40 and −30. With noFovEffects on, the result is 0 even with every flag set.
        assertEquals(20.0F, settle(() -> BoostFovHandler.tick(player, true, 0, false, false, false)), 1e-4);
        assertEquals(-15.0F, settle(() -> BoostFovHandler.tick(player, false, 0, true, false, false)), 1e-4);
        set("client.boostFov", 40.0F, "client.apgAimFov", -30.0F);
        assertEquals(40.0F, settle(() -> BoostFovHandler.tick(player, true, 0, false, false, false)), 1e-4);
        assertEquals(-30.0F, settle(() -> BoostFovHandler.tick(player, false, 0, true, false, false)), 1e-4);
        set("client.noFovEffects", true);
        assertEquals(0.0F, settle(() -> BoostFovHandler.tick(player, true, 1, false, true, true)), 1e-4);
    }

    private static List<String> hud() {
        // The HUD text moves with the configured maximum. With 440 and 120 ticks, cooldowns of 110
        // and 30 read 75%, which is 1 − 110/440 and 1 − 30/120.
        ShifterAbilityHUD.heavyCooldown = 110;
        ShifterAbilityHUD.stompCooldown = 30;
        class_332 context = new class_332();
        // The render call writes into this context, and drawnText() returns the strings it drew.
        class_310.method_1551().field_1705.method_1753(context, null);
        return context.drawnText();
    }

    @Test
    void cameraTiltAndHudFollowTheSettings() {
        class_746 player = player(world(), 0, 0, 0, 0);
        player.method_18799(new class_243(5, 0, 0));
        // A sideways velocity of 5 settles the roll at 35 by default. cameraMaxTilt caps it at 10,
        // and noCameraTilt holds it at 0.
        assertEquals(35.0F, settle(() -> { CameraTiltHandler.tick(player); return CameraTiltHandler.getRoll(); }), 1e-3);
        assertTrue(hud().containsAll(List.of("Stomp 50%", "Heavy Attack 50%")));
        set("client.cameraMaxTilt", 10.0F, "armored.heavyCooldownTicks", 440, "armored.stompCooldownTicks", 120);
        assertEquals(10.0F, settle(() -> { CameraTiltHandler.tick(player); return CameraTiltHandler.getRoll(); }), 1e-3);
        assertTrue(hud().containsAll(List.of("Stomp 75%", "Heavy Attack 75%")));
        set("client.noCameraTilt", true);
        assertEquals(0.0F, settle(() -> { CameraTiltHandler.tick(player); return CameraTiltHandler.getRoll(); }), 1e-3);
    }

    @Test
    void modMenuOpensTheseSettingsForTheTargetMod() {
        // The same title for both mod ids shows Mod Menu opens these settings from the target
        // mod's entry.
        assertEquals(ModMenu.getConfigScreen("velneno", null).method_25440().getString(),
                ModMenu.getConfigScreen("dannys-aot", null).method_25440().getString());
    }

    /** Biting 30 ticks on, the pre-shift glow 100 ticks on, and the pace of a titan's shift animation. */
    private static List<Object> windup() {
        UUID id = UUID.randomUUID();
        // Both effects start at tick 0. With the default windup the bite is over by tick 30 and
        // the glow by tick 100, but with a windup of 122 both are still on. With transformTicks
        // 40, the controller's animation speed goes from 1.0 to 2.0.
        ODMAnimationHandler.triggerBiteForPlayer(id, 0);
        PreshiftEffectTracker.onPreshiftConfirmed(id, 0);
        AnimationController<AttackTitanEntity> controller = new AnimationController<>(DannysAot.ATTACK_TITAN.method_5883(world()), "main");
        controller.setAnimation(RawAnimation.begin().thenPlay("shift"));
        return List.of(ODMAnimationHandler.isBiting(id, 30), PreshiftEffectTracker.isActive(id, 100), controller.getAnimationSpeed());
    }

    @Test
    void shiftWindupPacesTheClient() {
        assertEquals(List.of(false, false, 1.0), windup());
        set("shifter.shiftWindupTicks", 122, "shifter.transformTicks", 40);
        assertEquals(List.of(true, true, 2.0), windup());
    }

    /** In the host's client's world: whether it rains, and whether a hooked player's gear jams within a second (20 ticks). */
    private static List<Boolean> rainAndJam(class_638 world) {
        class_746 player = new class_746(world, new GameProfile(UUID.randomUUID(), "p"), 0);
        HookPoint hook = new HookPoint(new class_243(10, 65, 0), System.currentTimeMillis() - 1000);
        // Each of the 20 passes tries a weather jam and bumps field_6012 once.
        for (int tick = 0; tick < 20; tick++, player.field_6012++) ODMTickHandler.tryWeatherJam(player, hook, null);
        return List.of(world.method_8419(), ODMTickHandler.isJammed(player.method_5667()));
    }

    @Test
    void theServersRainReachesTheHostsClientAndJamsTheGear() {
        Game.start();
        set("rules.weatherOdm", "on", "odm.weatherJamChance", 1.0);
        try {
            class_310 client = class_310.method_1551();
            Game.onServer(player -> {
                NecNetworking.resyncDaot(player.method_5682());
                return null;
            });
            Game.run("/weather rain");
            // Two ticks let the server's weather change reach the client world before it is read.
            Game.ticks(2);
            // The read runs on the client thread, and join blocks the test until it returns.
            Supplier<List<Boolean>> seen = () -> CompletableFuture.supplyAsync(() -> rainAndJam(client.field_1687), client::execute).join();
            assertEquals(List.of(true, true), seen.get());
            set("odm.weatherJamEnabled", false);
            // It still rains, but with weather jams off the gear stays free.
            assertEquals(List.of(true, false), seen.get());
            Game.run("/weather clear");
            Game.ticks(2);
            assertEquals(List.of(false, false), seen.get());
        } finally {
            // Clearing the weather in finally keeps rain from leaking into a later run, even when
            // an assertion fails.
            Game.run("/weather clear");
            Game.stop();
        }
    }

    /** The host's own client, pressing shift then stomp: the bite ends, the glow shows, it rides its titan, the HUD prints the cooldown. */
    @Test
    void theHostsClientFollowsItsShift() {
        Game.start();
        set("shifter.shiftWindupTicks", 12, "shifter.transformTicks", 1);
        try {
            class_310 client = class_310.method_1551();
            Game.run("/daot shifter set Player armored");
            // The payload is sent from the client thread, as a real key press would be.
            client.execute(() -> ClientPlayNetworking.send(new TitanShiftPayload()));
            Game.ticks(20);
            UUID id = client.field_1724.method_5667();
            assertEquals(List.of(false, true, true), CompletableFuture.supplyAsync(() -> {
                long now = client.field_1687.method_8510();
                return List.of(ODMAnimationHandler.isBiting(id, now), PreshiftEffectTracker.isActive(id, now),
                        client.field_1724.method_5854() instanceof ArmoredTitanEntity);
            }, client::execute).join());
            // TitanAbilityPayload(1) is the stomp. The stamina command's output must then hold a
            // "Stomp N%" line.
            client.execute(() -> ClientPlayNetworking.send(new TitanAbilityPayload(1)));
            Game.ticks(2);
            assertTrue(Game.run("/daot shifter stamina fill Player").stream().anyMatch(line -> line.matches("Stomp \\d+%")));
        } finally {
            // Removing the shifter in finally stops the armored state from carrying into other
            // tests.
            Game.run("/daot shifter remove Player armored");
            Game.stop();
        }
    }
}
