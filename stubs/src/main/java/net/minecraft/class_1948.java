// Stand-in for Minecraft's SpawnHelper (class_1948): the natural spawning of monsters, one pass each second of a
// world's time. Around each player who is not a spectator it picks a spot 24 to 128 blocks away and one of the
// monster spawns of the biome there (those mods add through Fabric's BiomeModifications) by weight, and spawns a
// group of the entry's size on the ground around the spot: each member in a loaded chunk, 24 to 128 blocks from
// the nearest player, where its type's spawn rule (class_1317) allows it, while the world holds fewer monsters
// than the cap.
package net.minecraft;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;

import java.util.ArrayList;
import java.util.List;

final class class_1948 {
    /** Ticks between passes. */
    private static final int INTERVAL = 20;
    /** The monster cap: natural spawning stops while a world holds this many monsters. */
    private static final int MONSTER_CAP = 70;
    private static final double MIN_DISTANCE = 24.0;
    private static final double MAX_DISTANCE = 128.0;

    private class_1948() {
    }

    /** A pass, on the world's ticks that its interval comes round on. */
    static void spawn(class_3218 world) {
        if (world.method_8510() % INTERVAL != 0) return;
        class_5819 random = world.field_9229;
        for (class_3222 player : world.method_18456()) {
            if (player.method_7325()) continue;
            double angle = random.method_43058() * 2.0 * Math.PI;
            double distance = MIN_DISTANCE + random.method_43058() * (MAX_DISTANCE - MIN_DISTANCE);
            int x = (int) Math.floor(player.method_23317() + Math.cos(angle) * distance);
            int z = (int) Math.floor(player.method_23321() + Math.sin(angle) * distance);
            BiomeModifications.Spawn spawn = pick(world.method_23753(new class_2338(x, player.method_24515().method_10264(), z)), random);
            if (spawn == null) continue;
            int size = spawn.minGroupSize() + random.method_43048(Math.max(1, spawn.maxGroupSize() - spawn.minGroupSize() + 1));
            for (int i = 0; i < size; i++) {
                int dx = i == 0 ? 0 : random.method_43048(11) - 5;
                int dz = i == 0 ? 0 : random.method_43048(11) - 5;
                spawnOne(world, spawn.type(), x + dx, z + dz, random);
            }
        }
    }

    /** One of the biome's monster spawns, drawn by weight; null when it has none. */
    private static BiomeModifications.Spawn pick(class_6880<class_1959> biome, class_5819 random) {
        List<BiomeModifications.Spawn> monsters = new ArrayList<>();
        int total = 0;
        for (BiomeModifications.Spawn spawn : BiomeModifications.spawnsIn(biome)) {
            if (spawn.group() != class_1311.field_6302 || spawn.weight() <= 0) continue;
            monsters.add(spawn);
            total += spawn.weight();
        }
        if (total == 0) return null;
        int roll = random.method_43048(total);
        for (BiomeModifications.Spawn spawn : monsters) {
            roll -= spawn.weight();
            if (roll < 0) return spawn;
        }
        return null;
    }

    private static <T extends class_1297> void spawnOne(class_3218 world, class_1299<T> type, int x, int z, class_5819 random) {
        if (world.method_14178().method_21730(x >> 4, z >> 4) == null || monsters(world) >= MONSTER_CAP) return;
        class_2338 pos = new class_2338(x, world.method_8624(class_2902.class_2903.field_13203, x, z), z);
        class_1657 nearest = world.method_18459(x + 0.5, pos.method_10264(), z + 0.5, -1.0, false);
        if (nearest == null) return;
        double distanceSq = nearest.method_5649(x + 0.5, pos.method_10264(), z + 0.5);
        if (distanceSq < MIN_DISTANCE * MIN_DISTANCE || distanceSq > MAX_DISTANCE * MAX_DISTANCE) return;
        if (!class_1317.method_20638(type, world, class_3730.field_16459, pos, random)) return;
        T entity = type.method_5883(world);
        if (entity == null) return;
        entity.method_5808(x + 0.5, pos.method_10264(), z + 0.5, random.method_43057() * 360.0F, 0.0F);
        world.method_8649(entity);
    }

    private static int monsters(class_3218 world) {
        int count = 0;
        for (class_1297 entity : world.method_27909()) {
            if (!entity.method_31481() && entity.method_5864().method_5891() == class_1311.field_6302) count++;
        }
        return count;
    }
}
