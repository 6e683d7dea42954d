// Stand-in for the target mod's main class (daot.DannysAot): its titan, spear, bullet and hitbox entity
// types, registered under dannys-aot:<name>, its plain items, the gas and blade wear item stacks carry, the
// tank size of ODM gear, its game rules with the isX(world) helpers that read them, and at start the pure
// titan's and the shifter titans' attributes, the pure titans' natural spawns in overworld biomes and their spawn rules (Mario's
// and Sawney's: the checks every titan's spawn shares and a 12% roll), its networking, the titan tosses,
// the Ackerman awakening, the titan dash, the handcuffs, the bloodmoon clock, its structure, ore and village generators and the commands
// /daot shifter set|remove <targets> <power>, /daot shifter stamina fill <targets> and /daot bloodline set <targets> <bloodline>.
package daot;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import daot.network.ModNetworking;
import daot.world.IceburstOreGenerator;
import daot.world.OverworldDocksGenerator;
import daot.world.ParadisReturnPillarGenerator;
import daot.world.TitanCountryStructureGenerator;
import daot.world.VillagePopulator;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9331;

public class DannysAot implements ModInitializer {
    public static final String MOD_ID = "dannys-aot";
    public static final class_5321<class_1937> PARADIS = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655(MOD_ID, "paradis"));

    public static final class_1299<TitanEntity> TITAN = register("titan", TitanEntity::new);
    public static final class_1299<SmallTitanEntity> SMALL_TITAN = register("small_titan", SmallTitanEntity::new);
    public static final class_1299<SadTitanEntity> SAD_TITAN = register("sad_titan", SadTitanEntity::new);
    public static final class_1299<SmallTitan2Entity> SMALL_TITAN_2 = register("small_titan_2", SmallTitan2Entity::new);
    public static final class_1299<YellowTitanEntity> YELLOW_TITAN = register("yellow_titan", YellowTitanEntity::new);
    public static final class_1299<CrawlerTitanEntity> CRAWLER_TITAN = register("crawler_titan", CrawlerTitanEntity::new);
    public static final class_1299<FritzTitanEntity> FRITZ_TITAN = register("fritz_titan", FritzTitanEntity::new);
    public static final class_1299<TitanBeardEntity> TITAN_BEARD = register("titan_beard", TitanBeardEntity::new);
    public static final class_1299<TitanTropicalEntity> TITAN_TROPICAL = register("titan_tropical", TitanTropicalEntity::new);
    public static final class_1299<AbnormalTitanEntity> ABNORMAL_TITAN = register("abnormal_titan", AbnormalTitanEntity::new);
    public static final class_1299<CrawlingAbnormalTitanEntity> CRAWLING_ABNORMAL_TITAN =
            register("crawling_abnormal_titan", CrawlingAbnormalTitanEntity::new);
    public static final class_1299<ConnieFatherEntity> CONNIE_FATHER = register("connie_father", ConnieFatherEntity::new);
    public static final class_1299<OgreTitanEntity> OGRE_TITAN = register("ogre_titan", OgreTitanEntity::new);
    public static final class_1299<MarioTitanEntity> MARIO_TITAN = register("mario_titan", MarioTitanEntity::new);
    public static final class_1299<SawneyEntity> SAWNEY = register("sawney", SawneyEntity::new);
    public static final class_1299<FalcoPureTitanEntity> FALCO_PURE_TITAN = register("falco_pure_titan", FalcoPureTitanEntity::new);
    public static final class_1299<FatahhTitanEntity> FATAHH_TITAN = register("fatahh_titan", FatahhTitanEntity::new);
    /** The pure titans: the titans that spawn naturally, counted against the titan cap. */
    public static final List<class_1299<?>> PURE_TITANS = List.of(TITAN, SMALL_TITAN, SAD_TITAN, SMALL_TITAN_2, YELLOW_TITAN,
            CRAWLER_TITAN, FRITZ_TITAN, TITAN_BEARD, TITAN_TROPICAL, ABNORMAL_TITAN, CRAWLING_ABNORMAL_TITAN, CONNIE_FATHER,
            OGRE_TITAN, MARIO_TITAN, SAWNEY, FALCO_PURE_TITAN, FATAHH_TITAN);
    public static final class_1299<AttackTitanEntity> ATTACK_TITAN = register("attack_titan", AttackTitanEntity::new);
    public static final class_1299<ColossalTitanEntity> COLOSSAL_TITAN = register("colossal_titan", ColossalTitanEntity::new);
    public static final class_1299<ArmoredTitanEntity> ARMORED_TITAN = register("armored_titan", ArmoredTitanEntity::new);
    public static final class_1299<FemaleTitanEntity> FEMALE_TITAN = register("female_titan", FemaleTitanEntity::new);
    public static final class_1299<BeastTitanEntity> BEAST_TITAN = register("beast_titan", BeastTitanEntity::new);
    public static final class_1299<WarhammerTitanEntity> WARHAMMER_TITAN = register("warhammer_titan", WarhammerTitanEntity::new);
    public static final class_1299<TestShifterTitanEntity> TEST_SHIFTER_TITAN = register("test_shifter_titan", TestShifterTitanEntity::new);
    public static final class_1299<CartShifterTitanEntity> CART_SHIFTER_TITAN = register("cart_shifter_titan", CartShifterTitanEntity::new);
    public static final class_1299<OgreShifterTitanEntity> OGRE_SHIFTER_TITAN = register("ogre_shifter_titan", OgreShifterTitanEntity::new);
    public static final class_1299<FoundingTitanEntity> FOUNDING_TITAN = register("founding_titan", FoundingTitanEntity::new);
    public static final class_1299<TripleTTitanEntity> TRIPLE_T_TITAN = register("triple_t_titan", TripleTTitanEntity::new);

    public static final class_2248 ICEBURST_ORE =
            class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(MOD_ID, "iceburst_ore"), new class_2248());

    public static final class_1299<ThunderSpearEntity> THUNDER_SPEAR = register("thunder_spear", ThunderSpearEntity::new);
    public static final class_1299<APGProjectileEntity> APG_PROJECTILE = register("apg_projectile", APGProjectileEntity::new);
    public static final class_1299<ArmoredTitanGrabEntity> ARMORED_TITAN_GRAB = register("armored_titan_grab", ArmoredTitanGrabEntity::new);
    public static final class_1299<ColossalTitanHandEntity> COLOSSAL_TITAN_HAND = register("colossal_titan_hand", ColossalTitanHandEntity::new);

    /** Items with no behaviour of their own: boots that soften falls, gas crystals, the hat that jams hooks. */
    public static final class_1792 ODM_BOOTS = new class_1792();
    public static final class_1792 ICEBURST_CLUSTER = new class_1792();
    public static final class_1792 KENNY_HAT = new class_1792();
    /** The gas in a tank or canister; the wear on a blade. */
    public static final class_9331<Integer> GAS = new class_9331<>();
    public static final class_9331<Integer> BLADE_WEAR = new class_9331<>();

    public static final class_1928.class_4313<class_1928.class_4310> TITAN_GRIEFING = class_1928.registerBoolean("titanGriefing", true);
    public static final class_1928.class_4313<class_1928.class_4310> SHIFTER_EXPLOSION_DAMAGE = class_1928.registerBoolean("ShifterExplosionDamage", true);
    public static final class_1928.class_4313<class_1928.class_4310> ALLOW_ODM = class_1928.registerBoolean("allowODM", true);
    public static final class_1928.class_4313<class_1928.class_4310> ALLOW_SHIFTING = class_1928.registerBoolean("allowShifting", true);
    public static final class_1928.class_4313<class_1928.class_4310> ALLOW_THUNDER_SPEARS = class_1928.registerBoolean("allowThunderSpears", true);
    public static final class_1928.class_4313<class_1928.class_4310> CHARGED_ODM_ATTACKS = class_1928.registerBoolean("chargedODMAttacks", true);
    public static final class_1928.class_4313<class_1928.class_4310> REALISTIC_ODM = class_1928.registerBoolean("realisticODM", false);
    public static final class_1928.class_4313<class_1928.class_4310> GRASS_ODM = class_1928.registerBoolean("grassODM", false);
    public static final class_1928.class_4313<class_1928.class_4310> WEATHER_AFFECTS_ODM = class_1928.registerBoolean("weatherAffectsODM", false);
    public static final class_1928.class_4313<class_1928.class_4310> KINETIC_ODM_DAMAGE = class_1928.registerBoolean("kineticODMdamage", false);
    public static final class_1928.class_4313<class_1928.class_4310> REALISTIC_RESOURCE_USE = class_1928.registerBoolean("realisticResourceUse", false);
    public static final class_1928.class_4313<class_1928.class_4310> YMIR_CURSE = class_1928.registerBoolean("YmirCurse", true);
    public static final class_1928.class_4313<class_1928.class_4310> ALLOW_OGRE_SPAWNS = class_1928.registerBoolean("allowOgreSpawns", true);
    public static final class_1928.class_4313<class_1928.class_4310> ALLOW_SELF_INJECT = class_1928.registerBoolean("allowSelfInject", true);
    public static final class_1928.class_4313<class_1928.class_4310> INJECT_OTHER_PLAYERS = class_1928.registerBoolean("injectOtherPlayers", true);
    public static final class_1928.class_4313<class_1928.class_4310> THUNDER_SPEAR_GRIEFING = class_1928.registerBoolean("thunderSpearGriefing", true);
    public static final class_1928.class_4313<class_1928.class_4310> UNFAIR_PURE_TITANS = class_1928.registerBoolean("unfairPureTitans", false);
    public static final class_1928.class_4313<class_1928.class_4310> ALLOW_CUFFING = class_1928.registerBoolean("allowCuffing", true);
    public static final class_1928.class_4313<class_1928.class_4310> SHIFTER_SNITCHING = class_1928.registerBoolean("shifterSnitching", true);
    public static final class_1928.class_4313<class_1928.class_4310> ALLOW_REROLLS = class_1928.registerBoolean("allowRerolls", true);
    public static final class_1928.class_4313<class_1928.class_4310> FAIR_TITAN_POWER_LOSS = class_1928.registerBoolean("fairTitanPowerLoss", true);
    public static final class_1928.class_4313<class_1928.class_4310> VILLAGERS_SPAWN_WITH_POWERS = class_1928.registerBoolean("villagersSpawnWithPowers", true);

    public static boolean isTitanGriefingEnabled(class_1937 world) {
        return world.method_8450().method_8355(TITAN_GRIEFING);
    }

    public static boolean isShifterExplosionDamageEnabled(class_1937 world) {
        return world.method_8450().method_8355(SHIFTER_EXPLOSION_DAMAGE);
    }

    public static boolean isODMAllowed(class_1937 world) {
        return world.method_8450().method_8355(ALLOW_ODM);
    }

    public static boolean isShiftingAllowed(class_1937 world) {
        return world.method_8450().method_8355(ALLOW_SHIFTING);
    }

    public static boolean areThunderSpearsAllowed(class_1937 world) {
        return world.method_8450().method_8355(ALLOW_THUNDER_SPEARS);
    }

    public static boolean isChargedODMAttacksEnabled(class_1937 world) {
        return world.method_8450().method_8355(CHARGED_ODM_ATTACKS);
    }

    public static boolean isYmirCurseEnabled(class_1937 world) {
        return world.method_8450().method_8355(YMIR_CURSE);
    }

    public static boolean areOgreSpawnsAllowed(class_1937 world) {
        return world.method_8450().method_8355(ALLOW_OGRE_SPAWNS);
    }

    public static boolean isSelfInjectAllowed(class_1937 world) {
        return world.method_8450().method_8355(ALLOW_SELF_INJECT);
    }

    public static boolean canInjectOtherPlayers(class_1937 world) {
        return world.method_8450().method_8355(INJECT_OTHER_PLAYERS);
    }

    public static boolean isThunderSpearGriefingEnabled(class_1937 world) {
        return world.method_8450().method_8355(THUNDER_SPEAR_GRIEFING);
    }

    public static boolean isUnfairPureTitans(class_1937 world) {
        return world.method_8450().method_8355(UNFAIR_PURE_TITANS);
    }

    public static boolean isCuffingAllowed(class_1937 world) {
        return world.method_8450().method_8355(ALLOW_CUFFING);
    }

    public static boolean isShifterSnitchingEnabled(class_1937 world) {
        return world.method_8450().method_8355(SHIFTER_SNITCHING);
    }

    public static boolean areRerollsAllowed(class_1937 world) {
        return world.method_8450().method_8355(ALLOW_REROLLS);
    }

    public static boolean isFairTitanPowerLossEnabled(class_1937 world) {
        return world.method_8450().method_8355(FAIR_TITAN_POWER_LOSS);
    }

    public static boolean doVillagersSpawnWithPowers(class_1937 world) {
        return world.method_8450().method_8355(VILLAGERS_SPAWN_WITH_POWERS);
    }

    /** Whether the ODM gear or APG has gas to spend; in creative it always has. */
    public static boolean gearHasGas(class_1799 stack, class_1657 player) {
        if (player.method_7337()) return true;
        class_1792 item = stack.method_7909();
        if (item instanceof ODMAPGItem) return ODMAPGItem.getGas(stack) > 0;
        return item instanceof ODMGearItem && ODMGearItem.getGas(stack) > 0;
    }

    /** The tank size of ODM gear: 1000 for APG gear, 500 for the standard set. */
    public static int getMaxGasForGear(class_1799 gear) {
        return gear.method_7909() instanceof ODMAPGItem ? 1000 : 500;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_4049<T> factory) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, name),
                new class_1299<>(factory, class_1311.field_6302));
    }

    @Override
    public void onInitialize() {
        ModConfig config = ModConfig.get();
        FabricDefaultAttributeRegistry.register(TITAN, TitanEntity.createAttributes());
        Predicate<BiomeSelectionContext> overworld = BiomeSelectors.foundInOverworld();
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, TITAN, config.titanSpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, SMALL_TITAN, config.smallTitanSpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, SAD_TITAN, config.smallTitanSpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, SMALL_TITAN_2, config.smallTitan2SpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, YELLOW_TITAN, config.smallTitan2SpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, CRAWLER_TITAN, 4, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, FRITZ_TITAN, config.fritzTitanSpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, TITAN_BEARD, config.titanBeardSpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, TITAN_TROPICAL, config.titanTropicalSpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, ABNORMAL_TITAN, config.abnormalTitanSpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, CRAWLING_ABNORMAL_TITAN, config.crawlingAbnormalTitanSpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, CONNIE_FATHER, config.connieFatherSpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, OGRE_TITAN, 1, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, MARIO_TITAN, config.marioTitanSpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, SAWNEY, config.sawneySpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, FALCO_PURE_TITAN, config.falcoPureTitanSpawnWeight, 1, 1);
        BiomeModifications.addSpawn(overworld, class_1311.field_6302, FATAHH_TITAN, config.fatahhTitanSpawnWeight, 1, 1);
        class_1317.method_20637(TITAN, TitanEntity::checkTitanSpawnRules);
        class_1317.method_20637(SMALL_TITAN, SmallTitanEntity::checkSmallTitanSpawnRules);
        class_1317.method_20637(SAD_TITAN, SadTitanEntity::checkSadTitanSpawnRules);
        class_1317.method_20637(SMALL_TITAN_2, SmallTitan2Entity::checkSmallTitan2SpawnRules);
        class_1317.method_20637(YELLOW_TITAN, YellowTitanEntity::checkYellowTitanSpawnRules);
        class_1317.method_20637(CRAWLER_TITAN, CrawlerTitanEntity::checkCrawlerSpawnRules);
        class_1317.method_20637(FRITZ_TITAN, FritzTitanEntity::checkFritzTitanSpawnRules);
        class_1317.method_20637(TITAN_BEARD, TitanBeardEntity::checkTitanBeardSpawnRules);
        class_1317.method_20637(TITAN_TROPICAL, TitanTropicalEntity::checkTitanTropicalSpawnRules);
        class_1317.method_20637(ABNORMAL_TITAN, AbnormalTitanEntity::checkAbnormalTitanSpawnRules);
        class_1317.method_20637(CRAWLING_ABNORMAL_TITAN, CrawlingAbnormalTitanEntity::checkCrawlingAbnormalTitanSpawnRules);
        class_1317.method_20637(CONNIE_FATHER, ConnieFatherEntity::checkConnieFatherSpawnRules);
        class_1317.method_20637(OGRE_TITAN, OgreTitanEntity::checkOgreTitanSpawnRules);
        class_1317.method_20637(MARIO_TITAN, (type, world, reason, pos, random) ->
                TitanEntity.canTitanSpawn(type, world, pos) && random.method_43057() < 0.12F);
        class_1317.method_20637(SAWNEY, (type, world, reason, pos, random) ->
                TitanEntity.canTitanSpawn(type, world, pos) && random.method_43057() < 0.12F);
        class_1317.method_20637(FALCO_PURE_TITAN, FalcoPureTitanEntity::checkFalcoPureTitanSpawnRules);
        class_1317.method_20637(FATAHH_TITAN, FatahhTitanEntity::checkFatahhTitanSpawnRules);
        for (class_1299<? extends AttackTitanEntity> type : List.of(ATTACK_TITAN, OGRE_SHIFTER_TITAN, FOUNDING_TITAN, TRIPLE_T_TITAN)) {
            FabricDefaultAttributeRegistry.register(type, AttackTitanEntity.createAttributes());
        }
        FabricDefaultAttributeRegistry.register(ARMORED_TITAN, ArmoredTitanEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(FEMALE_TITAN, FemaleTitanEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BEAST_TITAN, BeastTitanEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(WARHAMMER_TITAN, WarhammerTitanEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(TEST_SHIFTER_TITAN, TestShifterTitanEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CART_SHIFTER_TITAN, CartShifterTitanEntity.createAttributes());
        ModNetworking.register();
        AwakenedPowerTracker.initialize();
        ServerTickEvents.END_SERVER_TICK.register(TitanDashTracker::serverTick);
        ServerTickEvents.END_SERVER_TICK.register(HandcuffsTracker::serverTick);
        ServerTickEvents.END_SERVER_TICK.register(server -> TitanTossManager.serverTick());
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            if (world.method_27983().equals(class_1937.field_25179)) BloodmoonState.tick(world);
        });
        ServerChunkEvents.CHUNK_LOAD.register((world, chunk) -> {
            OverworldDocksGenerator.queueChunkForProcessing(world, chunk);
            ParadisReturnPillarGenerator.queueChunkForProcessing(world, chunk);
            TitanCountryStructureGenerator.queueChunkForProcessing(world, chunk);
            IceburstOreGenerator.queueChunkForProcessing(world, chunk);
            VillagePopulator.queueChunkForProcessing(world, chunk);
        });
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            LiteralArgumentBuilder<class_2168> set = class_2170.method_9247("set");
            LiteralArgumentBuilder<class_2168> remove = class_2170.method_9247("remove");
            for (TitanPowerType power : TitanPowerType.values()) {
                String name = power.name().toLowerCase(Locale.ROOT);
                set.then(class_2170.method_9244("targets", class_2186.method_9308())
                        .then(class_2170.method_9247(name).executes(ctx -> setPower(ctx.getSource(), class_2186.method_9312(ctx, "targets"), power, true))));
                remove.then(class_2170.method_9244("targets", class_2186.method_9308())
                        .then(class_2170.method_9247(name).executes(ctx -> setPower(ctx.getSource(), class_2186.method_9312(ctx, "targets"), power, false))));
            }
            LiteralArgumentBuilder<class_2168> bloodline = class_2170.method_9247("set");
            for (String name : BLOODLINES) {
                bloodline.then(class_2170.method_9244("targets", class_2186.method_9308())
                        .then(class_2170.method_9247(name).executes(ctx -> setBloodline(ctx.getSource(), class_2186.method_9312(ctx, "targets"), name))));
            }
            dispatcher.register(class_2170.method_9247("daot").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("shifter").then(set).then(remove)
                            .then(class_2170.method_9247("stamina").then(class_2170.method_9247("fill")
                                    .then(class_2170.method_9244("targets", class_2186.method_9308()).executes(ctx -> {
                                        Collection<class_3222> targets = class_2186.method_9312(ctx, "targets");
                                        for (class_3222 target : targets) ModNetworking.fillStamina(target);
                                        ctx.getSource().method_9226(() -> class_2561.method_43470("Filled the stamina of "
                                                + targets.size() + " player(s)."), true);
                                        return targets.size();
                                    })))))
                    .then(class_2170.method_9247("bloodline").then(bloodline)));
        });
    }

    /** A player's bloodline, one of these, is kept as a tag of that name. */
    private static int setBloodline(class_2168 source, Collection<class_3222> targets, String bloodline) {
        for (class_3222 target : targets) {
            target.method_5752().removeAll(BLOODLINES);
            target.method_5780(bloodline);
        }
        source.method_9226(() -> class_2561.method_43470("Set the bloodline of " + targets.size() + " player(s) to "
                + bloodline + "."), true);
        return targets.size();
    }

    private static final List<String> BLOODLINES = List.of("eldian", "marleyan", "ackerman", "royal");

    private static int setPower(class_2168 source, Collection<class_3222> targets, TitanPowerType power, boolean grant) {
        for (class_3222 target : targets) {
            if (grant) PowerAuthority.grant(target.method_5667(), power);
            else PowerAuthority.revoke(target.method_5667(), power);
        }
        source.method_9226(() -> class_2561.method_43470((grant ? "Gave " : "Took ") + power.name().toLowerCase(Locale.ROOT)
                + " power " + (grant ? "to " : "from ") + targets.size() + " player(s)."), true);
        return targets.size();
    }
}
