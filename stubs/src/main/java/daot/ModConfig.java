/*
 * Holds the mod's settings as public fields, created once on the first call to get() and shared
 * after that. load() reads config/dannys-aot.json in the Fabric config folder with Gson, and falls
 * back to the field defaults when the file is missing, unreadable or parses to nothing. Settings
 * the file leaves out keep their defaults. Each load and each save() runs clampAll(), which pulls
 * every numeric field into a fixed range and records the name of each field it changed; for
 * example, gasTickInterval 0 becomes 1 and "gasTickInterval" is recorded. Text and boolean
 * settings are never clamped. save() writes the clamped settings back as indented JSON, creates
 * the folder if needed, and turns a write failure into an IllegalStateException.
 */
package daot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the target mod's config (daot.ModConfig): the public fields its settings name, with
 * their out-of-the-box defaults, kept in config/dannys-aot.json. clampAll keeps numbers inside the
 * target mod's own bounds and records what it had to change.
 */
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig INSTANCE;

    private transient List<String> violations = new ArrayList<>();

    public long dualHookEaseTime = 2000L;
    public int gasTickInterval = 10;
    public int gasConsumptionNormal = 1;
    public int gasConsumptionBoost = 3;
    public double basePullSpeed = 0.12;
    public double dualHookPullMultiplier = 2.4;
    public double dualHookBoostPullMultiplier = 1.5;
    public double orbitPullMultiplier = 1.8;
    public double baseOrbitSpeed = 0.08;
    public double dualHookOrbitMultiplier = 1.0;
    public double upwardLift = 0.05;
    public double boostPullMultiplier = 1.0;
    public double boostOrbitMultiplier = 2.5;
    public double boostRampRate = 0.0588;
    public double boostDecayRate = 0.0125;
    public double maxHookDistance = 250.0;
    public long momentumPreserveTime = 4500L;
    public double flightSoundVelocityThreshold = 0.30;
    public float attackMaxStamina = 2000f;
    public float armoredMaxStamina = 4000f;
    public float colossalMaxStamina = 2000f;
    public float femaleMaxStamina = 2000f;
    public float beastMaxStamina = 6000f;
    public double attackTitanHealth = 400.0;
    public double armoredTitanHealth = 400.0;
    public double colossalTitanHealth = 1000.0;
    public double femaleTitanHealth = 267.0;
    public double beastTitanHealth = 400.0;
    public int attackTitanNapeHits = 3;
    public int armoredTitanNapeHits = 3;
    public int colossalTitanNapeHits = 3;
    public int femaleTitanNapeHits = 3;
    public int beastTitanNapeHits = 3;
    public int warhammerTitanNapeHits = 3;
    public boolean grandfatherLegacyShifterTags = false;
    public int unbackedTagGraceTicks = 100;
    public boolean strictConfig = false;
    public double pureTitanWanderSpeed = 0.09;
    public double pureTitanChaseSpeed = 0.27;
    public double smallTitanWanderSpeed = 0.12;
    public double smallTitanChaseSpeed = 0.27;
    public double smallTitan2WanderSpeed = 0.15;
    public double smallTitan2ChaseSpeed = 0.34;
    public double yellowTitanWanderSpeed = 0.15;
    public double yellowTitanChaseSpeed = 0.32;
    public double fritzTitanWanderSpeed = 0.09;
    public double fritzTitanChaseSpeed = 0.27;
    public double titanBeardWanderSpeed = 0.09;
    public double titanBeardChaseSpeed = 0.27;
    public double titanTropicalWanderSpeed = 0.09;
    public double titanTropicalChaseSpeed = 0.27;
    public double pureTitanEatingDamage = 3.0;
    public boolean canStunWhileGrabbed = true;
    public double attackTitanAttackDamage = 15.0;
    public double attackTitanKickDamage = 20.0;
    public double attackTitanAttackRange = 14.0;
    public double armoredTitanAttackDamage = 15.0;
    public double armoredTitanKickDamage = 20.0;
    public double armoredTitanAttackRange = 14.0;
    public double femaleTitanAttackDamage = 20.0;
    public double femaleTitanKickDamage = 27.0;
    public double femaleTitanAttackRange = 14.0;
    public double beastTitanAttackDamage = 15.0;
    public double beastTitanKickDamage = 100.0;
    public double beastTitanKickRange = 70.0;
    public double colossalTitanAttackDamage = 30.0;
    public double colossalTitanSmashDamage = 50.0;
    public double colossalTitanAttackRange = 50.0;
    public double colossalTitanSmashRange = 60.0;
    public double shifterMeleePlayerDamageCap = 8.0;
    public int titanSpawnWeight = 15;
    public int smallTitanSpawnWeight = 10;
    public int smallTitan2SpawnWeight = 12;
    public int fritzTitanSpawnWeight = 10;
    public int titanBeardSpawnWeight = 10;
    public int titanTropicalSpawnWeight = 10;
    public int abnormalTitanSpawnWeight = 10;
    public int crawlingAbnormalTitanSpawnWeight = 3;
    public int connieFatherSpawnWeight = 10;
    public int baseTitanSpawnCap = 8;
    public int extraTitansPerPlayer = 4;
    public int femaleCrystalDurationSeconds = 60;
    public float eldianWeight = 42f;
    public float marleyanWeight = 42f;
    public float ackermanWeight = 10f;
    public float royalWeight = 6f;
    public double bladeAirSwingRange = 1.0;
    public double ackermanBladeAirSwingRange = 1.5;
    public double ackermanAwakenedBladeAirSwingRange = 2.0;
    public double beastRockDamage = 35.0;
    public int beastRockCount = 16;
    public double beastRockSpreadDegrees = 16.0;
    public int paradisWallHeight = 60;
    public boolean enableVillagesPathsWalls = true;
    public boolean enableReturnPillarGeneration = true;
    public int ymirCurseDurationDays = 13;
    public float jawMaxStamina = 2000f;
    public double jawTitanHealth = 400.0;
    public int jawTitanNapeHits = 3;
    public float cartMaxStamina = 2000f;
    public double cartTitanHealth = 400.0;
    public int cartTitanNapeHits = 3;
    public int colossalKickRockCount = 14;
    public String titanDifficulty = "medium";
    public boolean pureTitanCorpsePersist = false;
    public int pureTitanCorpseSeconds = 10;
    public int marioTitanSpawnWeight = 10;
    public int sawneySpawnWeight = 10;
    public int falcoPureTitanSpawnWeight = 10;
    public int fatahhTitanSpawnWeight = 10;

    public static synchronized ModConfig get() {
        if (INSTANCE == null) {
            INSTANCE = load();
        }
        return INSTANCE;
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("dannys-aot.json");
    }

    private static ModConfig load() {
        ModConfig config = null;
        try {
            if (Files.exists(path())) config = GSON.fromJson(Files.readString(path()), ModConfig.class);
        } catch (IOException | RuntimeException ignored) {
            // an unreadable file gives the defaults
        }
        if (config == null) config = new ModConfig();
        config.violations = new ArrayList<>();
        config.clampAll();
        return config;
    }

    public static synchronized void save() {
        ModConfig config = get();
        config.clampAll();
        try {
            Files.createDirectories(path().getParent());
            Files.writeString(path(), GSON.toJson(config));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + path(), e);
        }
    }

    /** Pulls every number back inside its bounds; returns the fields it changed. */
    public List<String> clampAll() {
        violations.clear();
        dualHookEaseTime = (long) clamp("dualHookEaseTime", dualHookEaseTime, 0L, 60000L);
        gasTickInterval = (int) clamp("gasTickInterval", gasTickInterval, 1, 100);
        gasConsumptionNormal = (int) clamp("gasConsumptionNormal", gasConsumptionNormal, 0, 20);
        gasConsumptionBoost = (int) clamp("gasConsumptionBoost", gasConsumptionBoost, 0, 20);
        basePullSpeed = clamp("basePullSpeed", basePullSpeed, 0, 10);
        dualHookPullMultiplier = clamp("dualHookPullMultiplier", dualHookPullMultiplier, 0.1, 6);
        dualHookBoostPullMultiplier = clamp("dualHookBoostPullMultiplier", dualHookBoostPullMultiplier, 0.1, 6);
        orbitPullMultiplier = clamp("orbitPullMultiplier", orbitPullMultiplier, 0.1, 6);
        baseOrbitSpeed = clamp("baseOrbitSpeed", baseOrbitSpeed, 0.01, 2);
        dualHookOrbitMultiplier = clamp("dualHookOrbitMultiplier", dualHookOrbitMultiplier, 0.1, 6);
        upwardLift = clamp("upwardLift", upwardLift, 0, 1);
        boostPullMultiplier = clamp("boostPullMultiplier", boostPullMultiplier, 0.1, 6);
        boostOrbitMultiplier = clamp("boostOrbitMultiplier", boostOrbitMultiplier, 0.1, 6);
        boostRampRate = clamp("boostRampRate", boostRampRate, 0.0001, 1);
        boostDecayRate = clamp("boostDecayRate", boostDecayRate, 0.0001, 1);
        maxHookDistance = clamp("maxHookDistance", maxHookDistance, 1, 4000);
        momentumPreserveTime = (long) clamp("momentumPreserveTime", momentumPreserveTime, 0L, 60000L);
        flightSoundVelocityThreshold = clamp("flightSoundVelocityThreshold", flightSoundVelocityThreshold, 0, 10);
        attackMaxStamina = (float) clamp("attackMaxStamina", attackMaxStamina, 1, 500000);
        armoredMaxStamina = (float) clamp("armoredMaxStamina", armoredMaxStamina, 1, 500000);
        colossalMaxStamina = (float) clamp("colossalMaxStamina", colossalMaxStamina, 1, 500000);
        femaleMaxStamina = (float) clamp("femaleMaxStamina", femaleMaxStamina, 1, 500000);
        beastMaxStamina = (float) clamp("beastMaxStamina", beastMaxStamina, 1, 500000);
        attackTitanHealth = clamp("attackTitanHealth", attackTitanHealth, 1, 100000);
        armoredTitanHealth = clamp("armoredTitanHealth", armoredTitanHealth, 1, 100000);
        colossalTitanHealth = clamp("colossalTitanHealth", colossalTitanHealth, 1, 100000);
        femaleTitanHealth = clamp("femaleTitanHealth", femaleTitanHealth, 1, 100000);
        beastTitanHealth = clamp("beastTitanHealth", beastTitanHealth, 1, 100000);
        attackTitanNapeHits = (int) clamp("attackTitanNapeHits", attackTitanNapeHits, 1, 200);
        armoredTitanNapeHits = (int) clamp("armoredTitanNapeHits", armoredTitanNapeHits, 1, 200);
        colossalTitanNapeHits = (int) clamp("colossalTitanNapeHits", colossalTitanNapeHits, 1, 200);
        femaleTitanNapeHits = (int) clamp("femaleTitanNapeHits", femaleTitanNapeHits, 1, 200);
        beastTitanNapeHits = (int) clamp("beastTitanNapeHits", beastTitanNapeHits, 1, 200);
        warhammerTitanNapeHits = (int) clamp("warhammerTitanNapeHits", warhammerTitanNapeHits, 1, 200);
        unbackedTagGraceTicks = (int) clamp("unbackedTagGraceTicks", unbackedTagGraceTicks, 0, 6000);
        pureTitanWanderSpeed = clamp("pureTitanWanderSpeed", pureTitanWanderSpeed, 0, 2);
        pureTitanChaseSpeed = clamp("pureTitanChaseSpeed", pureTitanChaseSpeed, 0, 2);
        smallTitanWanderSpeed = clamp("smallTitanWanderSpeed", smallTitanWanderSpeed, 0, 2);
        smallTitanChaseSpeed = clamp("smallTitanChaseSpeed", smallTitanChaseSpeed, 0, 2);
        smallTitan2WanderSpeed = clamp("smallTitan2WanderSpeed", smallTitan2WanderSpeed, 0, 2);
        smallTitan2ChaseSpeed = clamp("smallTitan2ChaseSpeed", smallTitan2ChaseSpeed, 0, 2);
        yellowTitanWanderSpeed = clamp("yellowTitanWanderSpeed", yellowTitanWanderSpeed, 0, 2);
        yellowTitanChaseSpeed = clamp("yellowTitanChaseSpeed", yellowTitanChaseSpeed, 0, 2);
        fritzTitanWanderSpeed = clamp("fritzTitanWanderSpeed", fritzTitanWanderSpeed, 0, 2);
        fritzTitanChaseSpeed = clamp("fritzTitanChaseSpeed", fritzTitanChaseSpeed, 0, 2);
        titanBeardWanderSpeed = clamp("titanBeardWanderSpeed", titanBeardWanderSpeed, 0, 2);
        titanBeardChaseSpeed = clamp("titanBeardChaseSpeed", titanBeardChaseSpeed, 0, 2);
        titanTropicalWanderSpeed = clamp("titanTropicalWanderSpeed", titanTropicalWanderSpeed, 0, 2);
        titanTropicalChaseSpeed = clamp("titanTropicalChaseSpeed", titanTropicalChaseSpeed, 0, 2);
        pureTitanEatingDamage = clamp("pureTitanEatingDamage", pureTitanEatingDamage, 0, 100);
        attackTitanAttackDamage = clamp("attackTitanAttackDamage", attackTitanAttackDamage, 0, 200);
        attackTitanKickDamage = clamp("attackTitanKickDamage", attackTitanKickDamage, 0, 200);
        attackTitanAttackRange = clamp("attackTitanAttackRange", attackTitanAttackRange, 1, 100);
        armoredTitanAttackDamage = clamp("armoredTitanAttackDamage", armoredTitanAttackDamage, 0, 200);
        armoredTitanKickDamage = clamp("armoredTitanKickDamage", armoredTitanKickDamage, 0, 200);
        armoredTitanAttackRange = clamp("armoredTitanAttackRange", armoredTitanAttackRange, 1, 100);
        femaleTitanAttackDamage = clamp("femaleTitanAttackDamage", femaleTitanAttackDamage, 0, 200);
        femaleTitanKickDamage = clamp("femaleTitanKickDamage", femaleTitanKickDamage, 0, 200);
        femaleTitanAttackRange = clamp("femaleTitanAttackRange", femaleTitanAttackRange, 1, 100);
        beastTitanAttackDamage = clamp("beastTitanAttackDamage", beastTitanAttackDamage, 0, 200);
        beastTitanKickDamage = clamp("beastTitanKickDamage", beastTitanKickDamage, 0, 400);
        beastTitanKickRange = clamp("beastTitanKickRange", beastTitanKickRange, 1, 200);
        colossalTitanAttackDamage = clamp("colossalTitanAttackDamage", colossalTitanAttackDamage, 0, 200);
        colossalTitanSmashDamage = clamp("colossalTitanSmashDamage", colossalTitanSmashDamage, 0, 400);
        colossalTitanAttackRange = clamp("colossalTitanAttackRange", colossalTitanAttackRange, 1, 200);
        colossalTitanSmashRange = clamp("colossalTitanSmashRange", colossalTitanSmashRange, 1, 200);
        shifterMeleePlayerDamageCap = clamp("shifterMeleePlayerDamageCap", shifterMeleePlayerDamageCap, 0, 100);
        titanSpawnWeight = (int) clamp("titanSpawnWeight", titanSpawnWeight, 0, 10000);
        smallTitanSpawnWeight = (int) clamp("smallTitanSpawnWeight", smallTitanSpawnWeight, 0, 10000);
        smallTitan2SpawnWeight = (int) clamp("smallTitan2SpawnWeight", smallTitan2SpawnWeight, 0, 10000);
        fritzTitanSpawnWeight = (int) clamp("fritzTitanSpawnWeight", fritzTitanSpawnWeight, 0, 10000);
        titanBeardSpawnWeight = (int) clamp("titanBeardSpawnWeight", titanBeardSpawnWeight, 0, 10000);
        titanTropicalSpawnWeight = (int) clamp("titanTropicalSpawnWeight", titanTropicalSpawnWeight, 0, 10000);
        abnormalTitanSpawnWeight = (int) clamp("abnormalTitanSpawnWeight", abnormalTitanSpawnWeight, 0, 10000);
        crawlingAbnormalTitanSpawnWeight = (int) clamp("crawlingAbnormalTitanSpawnWeight", crawlingAbnormalTitanSpawnWeight, 0, 10000);
        connieFatherSpawnWeight = (int) clamp("connieFatherSpawnWeight", connieFatherSpawnWeight, 0, 10000);
        baseTitanSpawnCap = (int) clamp("baseTitanSpawnCap", baseTitanSpawnCap, 0, 10000);
        extraTitansPerPlayer = (int) clamp("extraTitansPerPlayer", extraTitansPerPlayer, 0, 500);
        femaleCrystalDurationSeconds = (int) clamp("femaleCrystalDurationSeconds", femaleCrystalDurationSeconds, 1, 3600);
        eldianWeight = (float) clamp("eldianWeight", eldianWeight, 0, 10000);
        marleyanWeight = (float) clamp("marleyanWeight", marleyanWeight, 0, 10000);
        ackermanWeight = (float) clamp("ackermanWeight", ackermanWeight, 0, 10000);
        royalWeight = (float) clamp("royalWeight", royalWeight, 0, 10000);
        bladeAirSwingRange = clamp("bladeAirSwingRange", bladeAirSwingRange, 0, 20);
        ackermanBladeAirSwingRange = clamp("ackermanBladeAirSwingRange", ackermanBladeAirSwingRange, 0, 20);
        ackermanAwakenedBladeAirSwingRange = clamp("ackermanAwakenedBladeAirSwingRange", ackermanAwakenedBladeAirSwingRange, 0, 20);
        beastRockDamage = clamp("beastRockDamage", beastRockDamage, 0, 300);
        beastRockCount = (int) clamp("beastRockCount", beastRockCount, 1, 128);
        beastRockSpreadDegrees = clamp("beastRockSpreadDegrees", beastRockSpreadDegrees, 0, 180);
        paradisWallHeight = (int) clamp("paradisWallHeight", paradisWallHeight, 10, 200);
        ymirCurseDurationDays = (int) clamp("ymirCurseDurationDays", ymirCurseDurationDays, 1, 10000);
        jawMaxStamina = (float) clamp("jawMaxStamina", jawMaxStamina, 1, 500000);
        jawTitanHealth = clamp("jawTitanHealth", jawTitanHealth, 1, 100000);
        jawTitanNapeHits = (int) clamp("jawTitanNapeHits", jawTitanNapeHits, 1, 200);
        cartMaxStamina = (float) clamp("cartMaxStamina", cartMaxStamina, 1, 500000);
        cartTitanHealth = clamp("cartTitanHealth", cartTitanHealth, 1, 100000);
        cartTitanNapeHits = (int) clamp("cartTitanNapeHits", cartTitanNapeHits, 1, 200);
        colossalKickRockCount = (int) clamp("colossalKickRockCount", colossalKickRockCount, 0, 200);
        pureTitanCorpseSeconds = (int) clamp("pureTitanCorpseSeconds", pureTitanCorpseSeconds, 1, 3600);
        marioTitanSpawnWeight = (int) clamp("marioTitanSpawnWeight", marioTitanSpawnWeight, 0, 10000);
        sawneySpawnWeight = (int) clamp("sawneySpawnWeight", sawneySpawnWeight, 0, 10000);
        falcoPureTitanSpawnWeight = (int) clamp("falcoPureTitanSpawnWeight", falcoPureTitanSpawnWeight, 0, 10000);
        fatahhTitanSpawnWeight = (int) clamp("fatahhTitanSpawnWeight", fatahhTitanSpawnWeight, 0, 10000);
        return new ArrayList<>(violations);
    }

    private double clamp(String field, double value, double min, double max) {
        if (value >= min && value <= max) return value;
        violations.add(field);
        return Math.max(min, Math.min(max, value));
    }
}
