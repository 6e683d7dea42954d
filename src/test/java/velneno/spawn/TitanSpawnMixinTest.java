package velneno.spawn;

import daot.DannysAot;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import velneno.config.NecConfig;
import velneno.config.NecValues;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The target mod's natural spawn checks, as the spawn settings gate, roll and cap them. */
class TitanSpawnMixinTest {
    private static final class_2338 POS = new class_2338(0, 65, 0);

    static class_3218 world(class_5321<class_1937> key) {
        return new class_3218(new MinecraftServer(Path.of("target", "titans"), class_2170.class_5364.INTEGRATED), key);
    }

    /** A random source whose every roll gives this value. */
    static class_5819 rolls(float value) {
        return new class_5819() {
            public double method_43058() {
                return value;
            }

            public float method_43057() {
                return value;
            }

            public int method_43048(int bound) {
                return 0;
            }
        };
    }

    /** The type's own natural spawn check at POS with every roll giving this value; null for a type with none. */
    private static Boolean check(class_1299<?> type, class_3218 world, float roll) throws Exception {
        for (Method m : type.method_5883(world).getClass().getDeclaredMethods()) {
            if (m.getName().startsWith("check") && m.getName().endsWith("SpawnRules")) {
                return (Boolean) m.invoke(null, type, world, class_3730.field_16459, POS, rolls(roll));
            }
        }
        return null;
    }

    private static List<Boolean> checks(class_3218 world) throws Exception {
        List<Boolean> out = new ArrayList<>();
        for (class_1299<?> type : DannysAot.PURE_TITANS) out.add(check(type, world, 0.0F));
        return out.stream().filter(Objects::nonNull).toList();
    }

    @AfterEach
    void restore() {
        NecConfig.load();
    }

    @Test
    void spawnSettingsGateEveryTitansOwnSpawnCheck() throws Exception {
        class_3218 world = world(class_1937.field_25179);
        assertEquals(Collections.nCopies(15, true), checks(world));
        NecValues.setRaw("spawn.biomeDenyList", "minecraft:plains");
        assertEquals(Collections.nCopies(15, false), checks(world));
    }

    @Test
    void chanceSettingsSetTheRollsAndTheCapCountsTitans() throws Exception {
        class_3218 world = world(class_1937.field_25179);
        List<class_1299<?>> types = List.of(DannysAot.TITAN, DannysAot.SMALL_TITAN, DannysAot.YELLOW_TITAN, DannysAot.OGRE_TITAN);
        for (class_1299<?> type : types) assertEquals(false, check(type, world, 0.15F));
        NecValues.setRaw("spawn.pureChanceFormula", "0.2");
        NecValues.setRaw("spawn.rareChanceFormula", "0.2");
        NecValues.setRaw("spawn.ogreChanceFormula", "0.2");
        for (class_1299<?> type : types) assertEquals(true, check(type, world, 0.15F));

        world.method_8649(DannysAot.TITAN.method_5883(world));
        world.method_8649(DannysAot.SAD_TITAN.method_5883(world));
        assertEquals(true, check(DannysAot.TITAN, world, 0.0F));
        NecValues.setRaw("spawn.capFormula", "2");
        assertEquals(false, check(DannysAot.TITAN, world, 0.0F));
    }

    @Test
    void breakWallLimitsLetsTitansSpawnInsideParadisWalls() throws Exception {
        class_3218 paradis = world(DannysAot.PARADIS);
        assertEquals(false, check(DannysAot.TITAN, paradis, 0.0F));
        NecValues.setRaw("spawn.breakWallLimits", true);
        assertEquals(true, check(DannysAot.TITAN, paradis, 0.0F));
    }
}
