// Stand-in for the target mod's main class (daot.DannysAot): its titan entity types, registered under
// dannys-aot:<name>, its game rules with the isX(world) helpers that read them, and at start its
// networking, the bloodmoon clock, its structure generators and the command
// /daot shifter set|remove <targets> <power>.
package daot;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import daot.network.ModNetworking;
import daot.world.OverworldDocksGenerator;
import daot.world.ParadisReturnPillarGenerator;
import daot.world.TitanCountryStructureGenerator;

import java.util.Collection;
import java.util.Locale;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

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
    public static final class_1299<AttackTitanEntity> ATTACK_TITAN = register("attack_titan", AttackTitanEntity::new);
    public static final class_1299<ColossalTitanEntity> COLOSSAL_TITAN = register("colossal_titan", ColossalTitanEntity::new);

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

    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_4049<T> factory) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(MOD_ID, name),
                new class_1299<>(factory, class_1311.field_6302));
    }

    @Override
    public void onInitialize() {
        ModNetworking.register();
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            if (world.method_27983().equals(class_1937.field_25179)) BloodmoonState.tick(world);
        });
        ServerChunkEvents.CHUNK_LOAD.register((world, chunk) -> {
            OverworldDocksGenerator.queueChunkForProcessing(world, chunk);
            ParadisReturnPillarGenerator.queueChunkForProcessing(world, chunk);
            TitanCountryStructureGenerator.queueChunkForProcessing(world, chunk);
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
            dispatcher.register(class_2170.method_9247("daot").requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("shifter").then(set).then(remove)));
        });
    }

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
