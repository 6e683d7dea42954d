// Stand-in for the target mod's ModNetworking: its payloads, the shift (a 21-tick hand bite, a 40-tick
// charge, then the lightning and the titan, locked in its transformation for 80 ticks, the Colossal 95),
// the shift blast, the emergency shift of a shifter who would die, the shifters' stamina (drained in titan
// form, regained in human form, spent on abilities), the titans' ability keys, the Founder's and the royal
// Beast's commands to the pure titans, kinetic ODM impacts, APG shots and reloads, thunder spears, the
// Ackerman bloodline's attributes, players' ODM hooks passed on to the others, and the config and game rules
// it sends to clients, with the cooldowns of the abilities a shifter uses.
package daot.network;

import com.google.gson.Gson;

import daot.ArmoredTitanEntity;
import daot.AttackTitanEntity;
import daot.CartShifterTitanEntity;
import daot.DannysAot;
import daot.FemaleTitanEntity;
import daot.ModConfig;
import daot.ODMAnimationHandler;
import daot.ODMTickHandler;
import daot.PowerAuthority;
import daot.PreshiftEffectTracker;
import daot.ShifterAbilityHUD;
import daot.ShifterTitanEntity;
import daot.ThunderSpearEntity;
import daot.TitanPowerType;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1928;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

public class ModNetworking {
    private static final Gson GSON = new Gson();

    /** On the client: the game rules the server last sent, by name. */
    public static final Map<String, Boolean> CLIENT_RULES = new ConcurrentHashMap<>();
    /** On the client: the server's config as last sent. */
    public static volatile ModConfig serverConfig;

    /** Players between pressing shift and their titan appearing: the game tick the stage ends. */
    private static final Map<UUID, PendingShift> PENDING = new ConcurrentHashMap<>();

    /** A stage of a shift: the bite (or a feint's bite, which ends in nothing), then the charge. */
    private record PendingShift(long endsAt, boolean charging, boolean tease) {
    }

    /** Each shifter's stamina; one not listed yet has a full pool. */
    private static final Map<UUID, Float> STAMINA = new ConcurrentHashMap<>();
    /** Per player, the world time their APG is reloaded. */
    private static final Map<UUID, Long> APG_RELOADED_AT = new ConcurrentHashMap<>();
    /** Per player, when (in milliseconds) they last gave a royal command. */
    private static final Map<UUID, Long> LAST_ROYAL_COMMAND = new ConcurrentHashMap<>();
    /** Per player, the world time the Founder's roar can be used again. */
    private static final Map<UUID, Long> ROAR_READY_AT = new ConcurrentHashMap<>();
    private static final class_2960 ACKERMAN = class_2960.method_60655(DannysAot.MOD_ID, "ackerman");

    public static void register() {
        PayloadTypeRegistry.playC2S().register(TitanShiftPayload.ID, TitanShiftPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TitanAbilityPayload.ID, TitanAbilityPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ShiftBitePayload.ID, ShiftBitePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TitanCooldownPayload.ID, TitanCooldownPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(RuleSyncPayload.ID, RuleSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ConfigSyncPayload.ID, ConfigSyncPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ODMHookUpdatePayload.ID, ODMHookUpdatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ODMHookUpdatePayload.ID, ODMHookUpdatePayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ODMHookUpdatePayload.ID, (payload, context) ->
                handleODMHookUpdate(context.player(), payload));
        ServerPlayNetworking.registerGlobalReceiver(TitanShiftPayload.ID, (payload, context) ->
                context.server().execute(() -> handleTitanShift(context.player(), context.player().method_51469())));
        ServerPlayNetworking.registerGlobalReceiver(TitanAbilityPayload.ID, (payload, context) ->
                context.server().execute(() -> handleTitanAbility(context.player(), payload.slot())));
        ServerTickEvents.END_SERVER_TICK.register(ModNetworking::tickShifts);
        ServerTickEvents.END_SERVER_TICK.register(ModNetworking::tickShifterStamina);
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) ->
                !(entity instanceof class_3222 player) || !emergencyShift(player));
    }

    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(RuleSyncPayload.ID, (payload, context) -> {
            CLIENT_RULES.put(payload.rule(), payload.value());
            if (payload.rule().equals(DannysAot.GRASS_ODM.toString())) ODMTickHandler.grassOdmAllowed = payload.value();
        });
        ClientPlayNetworking.registerGlobalReceiver(ConfigSyncPayload.ID, (payload, context) ->
                serverConfig = GSON.fromJson(payload.json(), ModConfig.class));
        ClientPlayNetworking.registerGlobalReceiver(ShiftBitePayload.ID, (payload, context) -> {
            long now = context.client().field_1687.method_8510();
            ODMAnimationHandler.triggerBiteForPlayer(payload.playerId(), now);
            PreshiftEffectTracker.onPreshiftConfirmed(payload.playerId(), now);
        });
        ClientPlayNetworking.registerGlobalReceiver(TitanCooldownPayload.ID, (payload, context) -> {
            if (payload.slot() == 3) ShifterAbilityHUD.heavyCooldown = payload.ticks();
            else if (payload.slot() == 1) ShifterAbilityHUD.stompCooldown = payload.ticks();
        });
    }

    // --- shifting ---

    /**
     * Shift key: out of the titan the player rides, else the start of a shift into the power they hold,
     * which needs a quarter of their stamina.
     */
    public static void handleTitanShift(class_3222 player, class_3218 world) {
        class_1297 vehicle = player.method_5854();
        if (vehicle instanceof ShifterTitanEntity) {
            player.method_5848();
            vehicle.method_31472();
            return;
        }
        if (PENDING.containsKey(player.method_5667())) return;
        if (!DannysAot.isShiftingAllowed(world)) {
            player.method_7353(class_2561.method_43470("Shifting is not allowed here."), true);
            return;
        }
        if (heldShifter(player) == null) {
            player.method_7353(class_2561.method_43470("You hold no titan power you can shift into."), true);
            return;
        }
        float max = getMaxStaminaForPlayer(player);
        if (STAMINA.getOrDefault(player.method_5667(), max) < max / 4.0F) {
            player.method_7353(class_2561.method_43470("You are too exhausted to shift."), true);
            return;
        }
        int biteTicks = 21;
        PENDING.put(player.method_5667(), new PendingShift(world.method_8510() + biteTicks, false, false));
        ServerPlayNetworking.send(player, new ShiftBitePayload(player.method_5667()));
    }

    /** A feint: the hand bite plays, but no titan follows; the player cannot shift until it ends. */
    public static void handleTeaseShift(class_3222 player, class_3218 world) {
        if (PENDING.containsKey(player.method_5667()) || heldShifter(player) == null) return;
        int biteTicks = 21;
        PENDING.put(player.method_5667(), new PendingShift(world.method_8510() + biteTicks, false, true));
        ServerPlayNetworking.send(player, new ShiftBitePayload(player.method_5667()));
    }

    /** After the bite: the charge before the titan appears. */
    public static void firePreshiftAndQueueSpawn(class_3222 player, class_3218 world) {
        int chargeTicks = 40;
        PENDING.put(player.method_5667(), new PendingShift(world.method_8510() + chargeTicks, true, false));
    }

    private static void tickShifts(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            PendingShift pending = PENDING.get(player.method_5667());
            class_3218 world = player.method_51469();
            if (pending == null || world.method_8510() < pending.endsAt()) continue;
            if (pending.tease()) {
                PENDING.remove(player.method_5667());
                continue;
            }
            if (!pending.charging()) {
                firePreshiftAndQueueSpawn(player, world);
                continue;
            }
            PENDING.remove(player.method_5667());
            String shifter = heldShifter(player);
            if (shifter != null) spawnShifter(player, world, shifter);
        }
    }

    /**
     * The emergency shift: a shifter in human form whose wounds would kill them shifts on the spot instead, if they
     * have a quarter of their stamina, and lives on at 1 health.
     */
    private static boolean emergencyShift(class_3222 player) {
        String shifter = heldShifter(player);
        if (shifter == null || player.method_5854() instanceof ShifterTitanEntity) return false;
        float max = getMaxStaminaForPlayer(player);
        if (getCurrentStamina(player.method_5667(), max) < max / 4.0F) return false;
        PENDING.remove(player.method_5667());
        player.method_6033(1.0F);
        spawnShifter(player, player.method_51469(), shifter);
        return true;
    }

    /** The titan of the power given appears where the player stands, with them in it. */
    private static void spawnShifter(class_3222 player, class_3218 world, String shifter) {
        double x = player.method_23317(), y = player.method_23318(), z = player.method_23321();
        float yaw = player.method_36454();
        switch (shifter) {
            case "jaw" -> spawnTestShifterTitan(player, world, x, y, z, yaw);
            case "cart" -> spawnCartShifterTitan(player, world, x, y, z, yaw);
            case "ogre" -> spawnOgreShifterTitan(player, world, x, y, z, yaw);
            case "founder" -> spawnFoundingTitan(player, world, x, y, z, yaw);
            case "tripleT" -> spawnTripleTTitan(player, world, x, y, z, yaw);
            case "attack" -> spawnAttackTitan(player, world, x, y, z, yaw);
            case "female" -> spawnFemaleTitan(player, world, x, y, z, yaw);
            case "armored" -> spawnArmoredTitan(player, world, x, y, z, yaw);
            case "beast" -> spawnBeastTitan(player, world, x, y, z, yaw);
            case "warhammer" -> spawnWarhammerTitan(player, world, x, y, z, yaw);
            default -> spawnColossalTitan(player, world, x, y, z, yaw);
        }
    }

    /**
     * The shifter a player shifts into: the first power they hold, the Jaw and the Cart first, then the
     * Ogre, Founding and Triple-T titans (held as the tags "ogre_shifter", "founder", "triple_t"), then
     * the others.
     */
    private static String heldShifter(class_3222 player) {
        if (PowerAuthority.hasShifter(player, TitanPowerType.JAW)) return "jaw";
        if (PowerAuthority.hasShifter(player, TitanPowerType.CART)) return "cart";
        if (player.method_5752().contains("ogre_shifter")) return "ogre";
        if (player.method_5752().contains("founder")) return "founder";
        if (player.method_5752().contains("triple_t")) return "tripleT";
        for (TitanPowerType power : new TitanPowerType[] {TitanPowerType.ATTACK, TitanPowerType.FEMALE, TitanPowerType.ARMORED,
                TitanPowerType.BEAST, TitanPowerType.WARHAMMER, TitanPowerType.COLOSSAL}) {
            if (PowerAuthority.hasShifter(player, power)) return power.name().toLowerCase(java.util.Locale.ROOT);
        }
        return null;
    }

    public static void spawnAttackTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        spawnShiftLightning(world, x, y, z);
        shiftInto(player, world, DannysAot.ATTACK_TITAN.method_5883(world), x, y, z, yaw, 80);
    }

    public static void spawnArmoredTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        spawnShiftLightning(world, x, y, z);
        shiftInto(player, world, DannysAot.ARMORED_TITAN.method_5883(world), x, y, z, yaw, 80);
    }

    public static void spawnFemaleTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        spawnShiftLightning(world, x, y, z);
        shiftInto(player, world, DannysAot.FEMALE_TITAN.method_5883(world), x, y, z, yaw, 80);
    }

    public static void spawnBeastTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        spawnShiftLightning(world, x, y, z);
        shiftInto(player, world, DannysAot.BEAST_TITAN.method_5883(world), x, y, z, yaw, 80);
    }

    public static void spawnColossalTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        spawnShiftLightning(world, x, y, z);
        shiftInto(player, world, DannysAot.COLOSSAL_TITAN.method_5883(world), x, y, z, yaw, 95);
    }

    public static void spawnWarhammerTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        spawnShiftLightning(world, x, y, z);
        shiftInto(player, world, DannysAot.WARHAMMER_TITAN.method_5883(world), x, y, z, yaw, 80);
    }

    public static void spawnFoundingTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        spawnShiftLightning(world, x, y, z);
        shiftInto(player, world, DannysAot.FOUNDING_TITAN.method_5883(world), x, y, z, yaw, 80);
    }

    public static void spawnTestShifterTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        spawnShiftLightning(world, x, y, z);
        shiftInto(player, world, DannysAot.TEST_SHIFTER_TITAN.method_5883(world), x, y, z, yaw, 80);
    }

    public static void spawnCartShifterTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        spawnShiftLightning(world, x, y, z);
        shiftInto(player, world, DannysAot.CART_SHIFTER_TITAN.method_5883(world), x, y, z, yaw, 80);
    }

    public static void spawnOgreShifterTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        spawnShiftLightning(world, x, y, z);
        shiftInto(player, world, DannysAot.OGRE_SHIFTER_TITAN.method_5883(world), x, y, z, yaw, 80);
    }

    public static void spawnTripleTTitan(class_3222 player, class_3218 world, double x, double y, double z, float yaw) {
        spawnShiftLightning(world, x, y, z);
        shiftInto(player, world, DannysAot.TRIPLE_T_TITAN.method_5883(world), x, y, z, yaw, 80);
    }

    /** The lightning where a shifter transforms: a column of light shown to the players nearby. */
    public static void spawnShiftLightning(class_3218 world, double x, double y, double z) {
        world.method_14199(class_2398.field_11207, x, y + 10.0, z, 60, 0.2, 10.0, 0.2, 0.0);
    }

    /** The blast, then the titan, locked in its transformation for the ticks given, with the shifter riding it. */
    private static void shiftInto(class_3222 player, class_3218 world, ShifterTitanEntity titan, double x, double y, double z,
                                  float yaw, int transformTicks) {
        triggerTransformationExplosion(world, x, y, z, player, 10.0, 20.0F, 2.0);
        STAMINA.putIfAbsent(player.method_5667(), getMaxStaminaForPlayer(player));
        titan.method_5808(x, y, z, yaw, 0.0F);
        titan.startTransforming(transformTicks);
        world.method_8649(titan);
        player.method_5804(titan);
        titan.onPlayerShift(player);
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

    /** An ability key: the titan the player rides uses it; a royal Beast shifter's keys from 5 up command in human form. */
    public static void handleTitanAbility(class_3222 player, int slot) {
        if (player.method_5854() instanceof ShifterTitanEntity titan) {
            titan.useAbility(slot);
        } else if (slot >= 5 && player.method_5752().contains("beast")) {
            handleBeastRoyalCommands(player, slot);
        }
    }

    /** The Founder's keys in human form: 3 the roar, 5 the summons; only for the Founder. */
    public static void handleFounderAbility(class_3222 player, int slot) {
        if (!player.method_5752().contains("founder")) return;
        if (slot == 3) handleTitanRoar(player);
        else if (slot == 5) handleFounderSummon(player);
    }

    /**
     * The royal Beast's commands to the pure titans within 32 blocks: 6 stop (their AI off), any other
     * awakens them (their AI on); at most one command every 2 seconds.
     */
    public static void handleBeastRoyalCommands(class_3222 player, int abilityNumber) {
        long now = System.currentTimeMillis();
        Long last = LAST_ROYAL_COMMAND.get(player.method_5667());
        if (last != null && now - last < 2000L) return;
        LAST_ROYAL_COMMAND.put(player.method_5667(), now);
        for (class_1308 titan : ShifterTitanEntity.pureTitans(player, 32.0)) titan.method_5977(abilityNumber == 6);
    }

    /** The Founder's roar wakes the pure titans within 48 blocks; it can roar again 300 ticks later. */
    public static void handleTitanRoar(class_3222 player) {
        long now = player.method_37908().method_8510();
        if (now < ROAR_READY_AT.getOrDefault(player.method_5667(), 0L)) return;
        int cooldown = 300;
        ROAR_READY_AT.put(player.method_5667(), now + cooldown);
        for (class_1308 titan : ShifterTitanEntity.pureTitans(player, 48.0)) titan.method_5977(false);
    }

    /** The Founder summons the pure titans within 64 blocks to stand beside them. */
    public static void handleFounderSummon(class_3222 player) {
        double reach = 64.0;
        for (class_1308 titan : ShifterTitanEntity.pureTitans(player, reach)) {
            titan.method_5808(player.method_23317() + 4.0, player.method_23318(), player.method_23321(), titan.method_36454(), 0.0F);
        }
    }

    // --- stamina ---

    /**
     * Each tick: a shifter in titan form loses stamina (twice as fast while hardening or transferring
     * consciousness, more while an Armored Titan breaches, half while crouching, a twentieth in the
     * Cart), and falls out of the titan at none; in human form they regain it (a Beast shifter three
     * times as fast, royal blood a bit faster), or, when hurt, spend it healing.
     */
    public static void tickShifterStamina(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID id = player.method_5667();
            String shifter = heldShifter(player);
            if (shifter == null && !(player.method_5854() instanceof ShifterTitanEntity)) continue;
            float max = getMaxStaminaForPlayer(player);
            float stamina = STAMINA.getOrDefault(id, max);
            if (player.method_5854() instanceof ShifterTitanEntity titan) {
                float drain = 0.119F;
                if (titan instanceof AttackTitanEntity attack && attack.getHardeningMode() != 0) drain *= 2.0F;
                if (titan instanceof FemaleTitanEntity female && female.isHardening()) drain *= 2.0F;
                if (titan instanceof ArmoredTitanEntity armored && armored.isTransferringConsciousness()) drain *= 2.0F;
                if (titan instanceof ArmoredTitanEntity armored && armored.isBreaching()) drain += 0.75F;
                if (player.method_5715()) drain *= 0.5F;
                if (titan instanceof CartShifterTitanEntity) drain /= 20.0F;
                stamina = Math.max(0.0F, stamina - drain);
                if (stamina == 0.0F) {
                    player.method_5848();
                    titan.method_31472();
                }
            } else if (player.method_6032() < player.method_6063() && stamina > 0.0F) {
                player.method_6033(player.method_6032() + 0.1F);
                stamina = Math.max(0.0F, stamina - 0.12F);
            } else {
                float regen = "beast".equals(shifter) ? 0.714F : 0.238F;
                if (player.method_5752().contains("royal")) regen *= 1.15F;
                stamina = Math.min(max, stamina + regen);
            }
            STAMINA.put(id, stamina);
        }
    }

    /** Fills a shifter's stamina to the size of their pool. */
    public static void fillStamina(class_3222 player) {
        STAMINA.put(player.method_5667(), getMaxStaminaForPlayer(player));
    }

    /** The emergency shift's reading of the stamina a shifter has: what was last counted, else the fallback given. */
    public static float getCurrentStamina(UUID playerId, float fallback) {
        return STAMINA.getOrDefault(playerId, fallback);
    }

    /** The size of a shifter's stamina pool, by the power they hold. */
    public static float getMaxStaminaForPlayer(class_3222 player) {
        ModConfig config = ModConfig.get();
        String shifter = heldShifter(player);
        if (shifter == null) return config.attackMaxStamina;
        return switch (shifter) {
            case "armored" -> config.armoredMaxStamina;
            case "colossal" -> config.colossalMaxStamina;
            case "female" -> config.femaleMaxStamina;
            case "beast" -> config.beastMaxStamina;
            case "jaw" -> config.jawMaxStamina;
            case "cart" -> config.cartMaxStamina;
            default -> config.attackMaxStamina;
        };
    }

    /** Spends stamina, at most what the shifter has. */
    public static void drainStamina(UUID playerId, float amount) {
        STAMINA.computeIfPresent(playerId, (id, stamina) -> Math.max(0.0F, stamina - amount));
    }

    // --- ODM, APG, thunder spears, bloodlines ---

    /**
     * A player on ODM gear struck something at speed (as their client reports it, at most 5 blocks a
     * tick): above 1.2, the nearest living thing within 4 blocks takes (speed - 1.2) x 7, at most 20,
     * while the kineticODMdamage rule is on.
     */
    public static void handleKineticOdmImpact(class_3222 player, float reportedSpeed) {
        class_3218 world = player.method_51469();
        if (!world.method_8450().method_8355(DannysAot.KINETIC_ODM_DAMAGE)) return;
        float speed = Math.min(reportedSpeed, 5.0F);
        if (speed <= 1.2F) return;
        float damage = Math.min((speed - 1.2F) * 7.0F, 20.0F);
        class_1309 nearest = null;
        for (class_1309 living : world.method_8390(class_1309.class, player.method_5829().method_1014(4.0), e -> e != player)) {
            if (nearest == null || living.method_5858(player) < nearest.method_5858(player)) nearest = living;
        }
        if (nearest != null) nearest.method_5643(world.method_48963().method_48802(player), damage);
    }

    /** Reloading an APG takes 13 ticks; it cannot fire meanwhile. */
    public static void handleAPGReload(class_3222 player) {
        long now = player.method_37908().method_8510();
        if (now < APG_RELOADED_AT.getOrDefault(player.method_5667(), 0L)) return;
        APG_RELOADED_AT.put(player.method_5667(), now + 13L);
    }

    /** An APG shot: the first living thing within 160 blocks along the player's look takes the damage. */
    public static void spawnAPGBullet(class_3222 player, float damage) {
        if (player.method_37908().method_8510() < APG_RELOADED_AT.getOrDefault(player.method_5667(), 0L)) return;
        double range = 160.0;
        class_243 look = player.method_5720();
        class_1309 hit = null;
        double hitAt = range;
        for (class_1309 living : player.method_37908().method_8390(class_1309.class, player.method_5829().method_1014(range), e -> e != player)) {
            double dx = living.method_23317() - player.method_23317();
            double dy = living.method_23318() - player.method_23318();
            double dz = living.method_23321() - player.method_23321();
            double along = dx * look.field_1352 + dy * look.field_1351 + dz * look.field_1350;
            double off = dx * dx + dy * dy + dz * dz - along * along;
            if (along > 0.0 && along < hitAt && off < 1.0) {
                hit = living;
                hitAt = along;
            }
        }
        if (hit != null) hit.method_5643(player.method_37908().method_48963().method_48802(player), damage);
    }

    /** A thunder spear fired from the player's gear at 1.8 blocks a tick, where thunder spears are allowed. */
    public static void handleThunderSpearFire(class_3222 player) {
        class_3218 world = player.method_51469();
        if (!DannysAot.areThunderSpearsAllowed(world)) return;
        ThunderSpearEntity spear = DannysAot.THUNDER_SPEAR.method_5883(world);
        spear.launch(player);
        float speed = 1.8F;
        class_243 look = player.method_5720();
        spear.method_18799(new class_243(look.field_1352 * speed, look.field_1351 * speed, look.field_1350 * speed));
        world.method_8649(spear);
    }

    /** The Ackerman bloodline: 8 more max health and 15% more attack damage. */
    public static void applyAckermanAttributes(class_3222 player) {
        class_1324 health = player.method_5996(class_5134.field_23716);
        health.method_55696(new class_1322(ACKERMAN, 8.0, class_1322.class_1323.field_6328));
        player.method_5996(class_5134.field_23721).method_55696(new class_1322(ACKERMAN, 0.15, class_1322.class_1323.field_6331));
    }

    /** A client's hooks changed: passed on to the other players of its world whose clients draw ODM wires. */
    public static void handleODMHookUpdate(class_3222 player, ODMHookUpdatePayload payload) {
        for (class_3222 other : player.method_51469().method_18456()) {
            if (other != player && ServerPlayNetworking.canSend(other, ODMHookUpdatePayload.ID)) {
                ServerPlayNetworking.send(other, payload);
            }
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
