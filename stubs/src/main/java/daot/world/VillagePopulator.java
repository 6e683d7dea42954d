// Stand-in for the target mod's VillagePopulator: the districts of dannys-aot:paradis (one chunk in 400)
// get villagers as their chunk loads, until 50 live within 32 blocks of the district's centre; a district
// with no ground at its centre has its villagers at the world spawn instead.
package daot.world;

import daot.DannysAot;

import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1923;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

public class VillagePopulator {
    public static void queueChunkForProcessing(class_3218 world, class_2818 chunk) {
        if (!world.method_27983().equals(DannysAot.PARADIS) || !ParadisChunkGenerator.picked(chunk, 400L, 6L)) return;
        class_1923 pos = chunk.method_12004();
        populateVillage(world, (pos.field_9181 << 4) + 8, (pos.field_9180 << 4) + 8);
    }

    public static void populateVillage(class_3218 world, int x, int z) {
        int ground = world.method_8624(class_2902.class_2903.field_13203, x, z);
        if (ground <= world.method_31607()) {
            populateVillageFallback(world);
            return;
        }
        addVillagers(world, new class_2338(x, ground, z), 50);
    }

    public static void populateVillageFallback(class_3218 world) {
        addVillagers(world, world.method_43126(), 50);
    }

    /** Villagers on a 16-wide grid around the centre until the district holds the wanted count. */
    private static void addVillagers(class_3218 world, class_2338 center, int wanted) {
        class_238 district = new class_238(center.method_10263(), center.method_10264(), center.method_10260(),
                center.method_10263() + 1, center.method_10264() + 1, center.method_10260() + 1).method_1014(32.0);
        int present = world.method_8390(class_1646.class, district, villager -> true).size();
        for (int i = present; i < wanted; i++) {
            class_1646 villager = class_1299.field_6077.method_5883(world);
            villager.method_5808(center.method_10263() + i % 16 - 7.5, center.method_10264(), center.method_10260() + i / 16 - 7.5, 0.0F, 0.0F);
            world.method_8649(villager);
        }
    }
}
