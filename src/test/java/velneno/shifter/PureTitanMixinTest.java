/*
 * Builds the target mod's titans in a class_3218 created for each test instance and changes
 * settings through NecValues.setRaw. It then checks what those settings steer: chase speed, grab
 * pull, eye blinding, toss, shifter hits, bite damage and world rules. Each test measures the
 * stock result first and then the result after the change. The helpers create fresh entities on
 * every call, so the two runs do not share an entity. restore reloads the config after each test
 * so raw values do not carry over.
 */
package velneno.shifter;

import daot.AbnormalTitanEntity;
import daot.CrawlingAbnormalTitanEntity;
import daot.DannysAot;
import daot.ModConfig;
import daot.SmallTitan2Entity;
import daot.TitanEntity;
import daot.TitanTossManager;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;

import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The target mod's pure titans, as the pure titan and griefing settings change them. */
class PureTitanMixinTest {
    /**
     * A world made for each test instance, on a MinecraftServer rooted at target/titans.
     */
    private final class_3218 world = new class_3218(new MinecraftServer(Path.of("target", "titans"),
            class_2170.class_5364.INTEGRATED), class_1937.field_25179);

    /**
     * Creates an entity of the given type in world and sets its position, with both angles 0.
     */
    private <T extends class_1297> T at(class_1299<T> type, double x, double y, double z) {
        T entity = type.method_5883(world);
        entity.method_5808(x, y, z, 0.0F, 0.0F);
        return entity;
    }

    @AfterEach
    void restore() {
        NecConfig.load();
    }

    @Test
    void chaseMultipliersSetTheAbnormalsChaseSpeeds() {
        AbnormalTitanEntity abnormal = at(DannysAot.ABNORMAL_TITAN, 0, 65, 0);
        CrawlingAbnormalTitanEntity crawling = at(DannysAot.CRAWLING_ABNORMAL_TITAN, 0, 65, 0);
        double chase = ModConfig.get().pureTitanChaseSpeed;
        // Stock: the abnormal's speed is base × 2.0 × 1.75 and the crawling abnormal's is base ×
        // 2.0. With the chase multiplier at 3.0 and the fog multiplier at 2.5 they become base ×
        // 3.0 × 2.5 and base × 3.0, so the fog factor shows only in the abnormal's
        // getChaseSpeed(true).
        assertEquals(List.of(chase * 2.0 * 1.75, chase * 2.0), List.of(abnormal.getChaseSpeed(true), crawling.getChaseSpeed()));
        NecValues.setRaw("pure.abnormalChaseMult", 3.0);
        NecValues.setRaw("pure.abnormalFogSpeedMult", 2.5);
        assertEquals(List.of(chase * 3.0 * 2.5, chase * 3.0), List.of(abnormal.getChaseSpeed(true), crawling.getChaseSpeed()));
    }

    /** How far from a titan's mouth a zombie 10 blocks off is after one tick in its grab. */
    private double grabbedDistance() {
        TitanEntity titan = at(DannysAot.TITAN, 0, 65, 0);
        class_1642 zombie = at(class_1299.field_6051, 0, 65, 6);
        titan.method_5980(zombie);
        titan.method_5773();
        // The point (0, 73, 0) is 8 above the titan, so the zombie starts √(6² + 8²) = 10 from it.
        return Math.sqrt(zombie.method_5649(0, 73, 0));
    }

    @Test
    void grabSettingsSetHowFastATitanPullsItsPreyIn() {
        // Stock, the titan pulls the zombie 1.5 in one tick (10 to 8.5). grabSpeed 4.0 pulls it 4
        // (to 6.0), and with grabbing disabled it stays at 10.
        assertEquals(8.5, grabbedDistance(), 1e-9);
        NecValues.setRaw("pure.grabSpeed", 4.0);
        assertEquals(6.0, grabbedDistance(), 1e-9);
        NecValues.setRaw("pure.grabEnabled", false);
        assertEquals(10.0, grabbedDistance(), 1e-9);
    }

    /** Whether a titan hit in the eye is still blinded 120 ticks later, then whether a second hit blinds it. */
    private List<Boolean> blindedAfter120Ticks() {
        TitanEntity titan = at(DannysAot.TITAN, 0, 65, 0);
        titan.triggerEyeHurt();
        for (int i = 0; i < 120; i++) titan.method_5773();
        boolean still = titan.isEyeHurt();
        titan.triggerEyeHurt();
        return List.of(still, titan.isEyeHurt());
    }

    @Test
    void eyeSettingsSetHowLongAndHowOftenATitanIsBlinded() {
        // Stock, the titan is no longer blinded after 120 ticks and the second hit leaves it
        // unblinded. With eyeHurtTicks 150 and eyeStunCooldown 100, both checks report it blinded.
        assertEquals(List.of(false, false), blindedAfter120Ticks());
        NecValues.setRaw("pure.eyeHurtTicks", 150);
        NecValues.setRaw("pure.eyeStunCooldown", 100);
        assertEquals(List.of(true, true), blindedAfter120Ticks());
    }

    /** How far a thrown titan flies in its first tick, and whether it is still down 10 server ticks later. */
    private List<Object> toss() {
        TitanEntity titan = at(DannysAot.TITAN, 0, 65, 0);
        TitanTossManager.throwTitan(at(class_1299.field_6051, 0, 65, 0), titan);
        titan.method_5773();
        for (int i = 0; i < 10; i++) TitanTossManager.serverTick();
        return List.of(titan.method_23321(), TitanTossManager.isDowned(titan));
    }

    @Test
    void tossSettingsSetTheThrowSpeedAndHowLongATitanStaysDown() {
        // Stock, the first value is 4.7F widened to double and the titan is still downed after 10
        // server ticks. With tossSpeed 9.0 and tossDownedTicks 10, the first value is 9.0 and the
        // titan is up again after those 10 ticks.
        assertEquals(List.of((double) 4.7F, true), toss());
        NecValues.setRaw("pure.tossSpeed", 9.0F);
        NecValues.setRaw("pure.tossDownedTicks", 10);
        assertEquals(List.of(9.0, false), toss());
    }

    /** Whether a pure titan lives through 3 hits of a shifter, and a small titan 2 through 2. */
    private List<Boolean> aliveAfterShifterHits() {
        // Each hit passes only 1.0 as its amount. Stock, 3 hits kill the pure titan and 2 the
        // small titan 2; with both shifterHits settings at 4, both survive.
        class_1282 hit = world.method_48963().method_48812(at(DannysAot.ATTACK_TITAN, 0, 65, 0));
        TitanEntity pure = at(DannysAot.TITAN, 0, 65, 0);
        SmallTitan2Entity small = at(DannysAot.SMALL_TITAN_2, 0, 65, 0);
        for (int i = 0; i < 3; i++) pure.method_5643(hit, 1.0F);
        for (int i = 0; i < 2; i++) small.method_5643(hit, 1.0F);
        return List.of(pure.method_5805(), small.method_5805());
    }

    @Test
    void shifterHitsSetHowManyHitsOfAShifterKillAPureTitan() {
        assertEquals(List.of(false, false), aliveAfterShifterHits());
        NecValues.setRaw("purestats.pure.shifterHits", 4);
        NecValues.setRaw("purestats.small2.shifterHits", 4);
        assertEquals(List.of(true, true), aliveAfterShifterHits());
    }

    /** The health a zombie at a titan's mouth has left after the titan's bite. */
    private float healthAfterBite() {
        TitanEntity titan = at(DannysAot.TITAN, 0, 65, 0);
        // The zombie stands at the same point 8 above the titan that the grab measures to.
        class_1642 zombie = at(class_1299.field_6051, 0, 73, 0);
        titan.method_5980(zombie);
        titan.method_5773();
        return zombie.method_6032();
    }

    @Test
    void damageMultScalesWhatAPureTitanDeals() {
        float bite = (float) ModConfig.get().pureTitanEatingDamage;
        // The zombie starts at 20 health. A damageMult of 2.0 doubles the bite taken off it.
        assertEquals(20.0F - bite, healthAfterBite());
        NecValues.setRaw("purestats.pure.damageMult", 2.0);
        assertEquals(20.0F - 2 * bite, healthAfterBite());
    }

    /** Whether a crawler wore the grass under it down to dirt, whether cuffing and wild ogre spawns are allowed. */
    private List<Boolean> rules() {
        at(DannysAot.CRAWLER_TITAN, 0.5, 65, 0.5).method_5773();
        // The crawler stands at the centre of block (0, 65, 0); the check looks at the block under
        // it.
        boolean trail = world.method_8320(new class_2338(0, 64, 0)).method_27852(class_2246.field_10566);
        return List.of(trail, DannysAot.isCuffingAllowed(world), DannysAot.areOgreSpawnsAllowed(world));
    }

    @Test
    void ruleOverlaysDecideGriefingAndTheTargetsOtherRules() {
        assertEquals(List.of(true, true, true), rules());
        // Before the second run, the block under the crawler is set back to field_10219, because
        // the first run's trail changed it.
        world.method_8652(new class_2338(0, 64, 0), class_2246.field_10219.method_9564(), 3);
        NecValues.setRaw("rules.griefing", "off");
        NecValues.setRaw("rules.cuffing", "off");
        NecValues.setRaw("ogre.canSpawnWild", false);
        // With griefing and cuffing off and wild ogre spawns disabled, all three checks turn
        // false.
        assertEquals(List.of(false, false, false), rules());
    }
}
