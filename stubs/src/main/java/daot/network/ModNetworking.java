// Stand-in for the target mod's ModNetworking: its payloads, the shift (a 21-tick hand bite, a 40-tick
// charge, then the titan), the shift blast, and the config and game rules it sends to clients.
package daot.network;

import com.google.gson.Gson;

import daot.AttackTitanEntity;
import daot.ColossalTitanEntity;
import daot.DannysAot;
import daot.ModConfig;
import daot.ODMAnimationHandler;
import daot.PowerAuthority;
import daot.TitanPowerType;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1928;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ModNetworking {
    private static final Gson GSON = new Gson();

    /** On the client: the game rules the server last sent, by name. */
    public static final Map<String, Boolean> CLIENT_RULES = new ConcurrentHashMap<>();
    /** On the client: the server's config as last sent. */
    public static volatile ModConfig serverConfig;

    /** Players between pressing shift and their titan appearing: the game tick the stage ends. */
    private static final Map<UUID, PendingShift> PENDING = new ConcurrentHashMap<>();

    private record PendingShift(long endsAt, boolean charging) {
    }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(TitanShiftPayload.ID, TitanShiftPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TitanAbilityPayload.ID, TitanAbilityPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ShiftBitePayload.ID, ShiftBitePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(RuleSyncPayload.ID, RuleSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ConfigSyncPayload.ID, ConfigSyncPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(TitanShiftPayload.ID, (payload, context) ->
                context.server().execute(() -> handleTitanShift(context.player(), context.player().method_51469())));
        ServerPlayNetworking.registerGlobalReceiver(TitanAbilityPayload.ID, (payload, context) ->
                context.server().execute(() -> handleTitanAbility(context.player(), payload.slot())));
        ServerTickEvents.END_SERVER_TICK.register(ModNetworking::tickShifts);
    }

    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(RuleSyncPayload.ID, (payload, context) ->
                CLIENT_RULES.put(payload.rule(), payload.value()));
        ClientPlayNetworking.registerGlobalReceiver(ConfigSyncPayload.ID, (payload, context) ->
                serverConfig = GSON.fromJson(payload.json(), ModConfig.class));
        ClientPlayNetworking.registerGlobalReceiver(ShiftBitePayload.ID, (payload, context) ->
                ODMAnimationHandler.triggerBiteForPlayer(payload.playerId(), context.client().field_1687.method_8510()));
    }

    // --- shifting ---

    /** Shift key: out of the titan the player rides, else the start of a shift into the power they hold. */
    public static void handleTitanShift(class_3222 player, class_3218 world) {
        class_1297 vehicle = player.method_5854();
        if (vehicle instanceof AttackTitanEntity || vehicle instanceof ColossalTitanEntity) {
            player.method_5848();
            vehicle.method_31472();
            return;
        }
        if (PENDING.containsKey(player.method_5667())) return;
        if (!DannysAot.isShiftingAllowed(world)) {
            player.method_7353(class_2561.method_43470("Shifting is not allowed here."), true);
            return;
        }
        if (heldPower(player) == null) {
            player.method_7353(class_2561.method_43470("You hold no titan power you can shift into."), true);
            return;
        }
        PENDING.put(player.method_5667(), new PendingShift(world.method_8510() + 21, false));
        ServerPlayNetworking.send(player, new ShiftBitePayload(player.method_5667()));
    }

    /** After the bite: the charge before the titan appears. */
    public static void firePreshiftAndQueueSpawn(class_3222 player, class_3218 world) {
        PENDING.put(player.method_5667(), new PendingShift(world.method_8510() + 40, true));
    }

    private static void tickShifts(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            PendingShift pending = PENDING.get(player.method_5667());
            class_3218 world = player.method_51469();
            if (pending == null || world.method_8510() < pending.endsAt()) continue;
            if (!pending.charging()) {
                firePreshiftAndQueueSpawn(player, world);
                continue;
            }
            PENDING.remove(player.method_5667());
            TitanPowerType power = heldPower(player);
            if (power == TitanPowerType.ATTACK) {
                spawnAttackTitan(player, world, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454());
            } else if (power == TitanPowerType.COLOSSAL) {
                spawnColossalTitan(player, world, player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454());
            }
        }
    }

    /** The power a player shifts into: the first they hold that has a titan here. */
    private static TitanPowerType heldPower(class_3222 player) {
        if (PowerAuthority.hasShifter(player, TitanPowerType.ATTACK)) return TitanPowerType.ATTACK;
        if (PowerAuthority.hasShifter(player, TitanPowerType.COLOSSAL)) return TitanPowerType.COLOSSAL;
        return null;
    }

    public static void spawnAttackTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        triggerTransformationExplosion(world, x, y, z, player, 10.0, 20.0F, 2.0);
        AttackTitanEntity titan = DannysAot.ATTACK_TITAN.method_5883(world);
        titan.method_5808(x, y, z, yaw, 0.0F);
        titan.startTransforming(80);
        world.method_8649(titan);
        player.method_5804(titan);
    }

    public static void spawnColossalTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        triggerTransformationExplosion(world, x, y, z, player, 10.0, 20.0F, 2.0);
        ColossalTitanEntity titan = DannysAot.COLOSSAL_TITAN.method_5883(world);
        titan.method_5808(x, y, z, yaw, 0.0F);
        titan.startTransforming(95);
        world.method_8649(titan);
        player.method_5804(titan);
    }

    /**
     * The blast of a shift: living things within the radius, the shifter aside, take the damage
     * times (1 - distance / radius) squared and are pushed away by the knockback times the same
     * falloff. With the ShifterExplosionDamage rule off they are only pushed.
     */
    public static void triggerTransformationExplosion(class_3218 world, double x, double y, double z, class_3222 player,
                                                      double radius, float damage, double knockback) {
        boolean hurts = DannysAot.isShifterExplosionDamageEnabled(world);
        class_238 area = new class_238(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);
        for (class_1309 living : world.method_8390(class_1309.class, area, e -> e != player && e.method_5854() == null)) {
            double dx = living.method_23317() - x;
            double dy = living.method_23318() - y;
            double dz = living.method_23321() - z;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance >= radius) continue;
            double falloff = (1.0 - distance / radius) * (1.0 - distance / radius);
            if (hurts && damage > 0.0F) {
                living.method_5643(world.method_48963().method_48830(), (float) (damage * falloff));
            }
            if (distance > 0.0) {
                double push = knockback * falloff / distance;
                living.method_5762(dx * push, 0.1 * knockback * falloff, dz * push);
            }
        }
    }

    public static void handleTitanAbility(class_3222 player, int slot) {
        if (player.method_5854() instanceof AttackTitanEntity titan) {
            titan.useAbility(slot);
        }
    }

    // --- what clients are told ---

    public static void sendConfigToPlayer(class_3222 player) {
        ServerPlayNetworking.send(player, new ConfigSyncPayload(GSON.toJson(ModConfig.get())));
    }

    public static void broadcastAllowODM(MinecraftServer server) {
        broadcastRule(server, DannysAot.ALLOW_ODM, DannysAot.isODMAllowed(server.method_30002()));
    }

    public static void broadcastRealisticODM(MinecraftServer server) {
        broadcastRule(server, DannysAot.REALISTIC_ODM, rule(server, DannysAot.REALISTIC_ODM));
    }

    public static void broadcastGrassODM(MinecraftServer server) {
        broadcastRule(server, DannysAot.GRASS_ODM, rule(server, DannysAot.GRASS_ODM));
    }

    public static void broadcastChargedODMAttacks(MinecraftServer server) {
        broadcastRule(server, DannysAot.CHARGED_ODM_ATTACKS, DannysAot.isChargedODMAttacksEnabled(server.method_30002()));
    }

    public static void broadcastAllowShifting(MinecraftServer server) {
        broadcastRule(server, DannysAot.ALLOW_SHIFTING, DannysAot.isShiftingAllowed(server.method_30002()));
    }

    public static void broadcastAllowThunderSpears(MinecraftServer server) {
        broadcastRule(server, DannysAot.ALLOW_THUNDER_SPEARS, DannysAot.areThunderSpearsAllowed(server.method_30002()));
    }

    public static void broadcastWeatherAffectsODM(MinecraftServer server) {
        broadcastRule(server, DannysAot.WEATHER_AFFECTS_ODM, rule(server, DannysAot.WEATHER_AFFECTS_ODM));
    }

    public static void broadcastKineticOdmDamage(MinecraftServer server) {
        broadcastRule(server, DannysAot.KINETIC_ODM_DAMAGE, rule(server, DannysAot.KINETIC_ODM_DAMAGE));
    }

    public static void broadcastRealisticResourceUse(MinecraftServer server) {
        broadcastRule(server, DannysAot.REALISTIC_RESOURCE_USE, rule(server, DannysAot.REALISTIC_RESOURCE_USE));
    }

    private static boolean rule(MinecraftServer server, class_1928.class_4313<class_1928.class_4310> rule) {
        return server.method_30002().method_8450().method_8355(rule);
    }

    private static void broadcastRule(MinecraftServer server, class_1928.class_4313<class_1928.class_4310> rule, boolean value) {
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, new RuleSyncPayload(rule.toString(), value));
        }
    }
}
