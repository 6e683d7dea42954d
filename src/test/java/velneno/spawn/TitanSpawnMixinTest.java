package velneno.spawn;

import com.mojang.authlib.GameProfile;
import daot.DannysAot;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;

import java.nio.file.Path;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The target mod's natural spawn rules, met through the game's natural spawning, as the spawn settings gate, roll and cap them. */
class TitanSpawnMixinTest {
    static class_3218 world(class_5321<class_1937> key) {
        return new class_3218(new MinecraftServer(Path.of("target", "titans"), class_2170.class_5364.INTEGRATED), key);
    }

    /** How many pure titans the world's natural spawning brings in a minute around a player standing at 0, 0. */
    private static int spawned(class_3218 world) {
        class_3222 player = new class_3222(world.method_8503(), world, new GameProfile(UUID.randomUUID(), "Spawner"));
        player.method_5808(0.5, 65, 0.5, 0.0F, 0.0F);
        world.method_8649(player);
        for (int i = 0; i < 1200; i++) world.method_18765(() -> true);
        int titans = 0;
        for (class_1297 entity : world.method_27909()) {
            if (DannysAot.PURE_TITANS.contains(entity.method_5864())) titans++;
        }
        return titans;
    }

    /** The titans' spawn rolls set to this chance; the crawler, Mario and Sawney, whose rolls no setting sets, off. */
    private static void chances(String formula) {
        for (String kind : new String[] {"crawler", "mario", "sawney"}) NecValues.setRaw("spawn." + kind + "Enabled", false);
        NecValues.setRaw("spawn.pureChanceFormula", formula);
        NecValues.setRaw("spawn.rareChanceFormula", formula);
        NecValues.setRaw("spawn.ogreChanceFormula", formula);
    }

    @AfterEach
    void restore() {
        NecConfig.load();
    }

    @Test
    void spawnSettingsGateTheTitansNaturalSpawns() {
        chances("1");
        assertTrue(spawned(world(class_1937.field_25179)) > 0);
        NecValues.setRaw("spawn.biomeDenyList", "minecraft:plains");
        assertEquals(0, spawned(world(class_1937.field_25179)));
    }

    @Test
    void chanceSettingsSetTheRollsAndTheCapCountsTitans() {
        chances("0");
        assertEquals(0, spawned(world(class_1937.field_25179)));
        chances("1");
        NecValues.setRaw("spawn.capFormula", "2");
        assertEquals(2, spawned(world(class_1937.field_25179)));
    }

    @Test
    void breakWallLimitsLetsTitansSpawnInsideParadisWalls() {
        chances("1");
        assertEquals(0, spawned(world(DannysAot.PARADIS)));
        NecValues.setRaw("spawn.breakWallLimits", true);
        assertTrue(spawned(world(DannysAot.PARADIS)) > 0);
    }
}
