// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the registries a world's data
// defines (biomes, structures), looked up by their keys.
package net.minecraft;

import java.util.List;

public class class_5455 implements class_7225.class_7874 {
    private final List<class_2378<?>> registries;

    public class_5455(List<class_2378<?>> registries) {
        this.registries = registries;
    }

    /**
     * The plain game's registries: the static ones, the biome minecraft:plains (an overworld biome), the
     * structure minecraft:village_plains (in the tag minecraft:village) and the damage types.
     */
    public static class_5455 ofGame() {
        class_2378<class_1959> biomes = new class_2378<>(class_7924.field_41236);
        class_2378.method_10230(biomes, class_2960.method_60654("plains"), new class_1959());
        biomes.tag(class_2960.method_60654("is_overworld"), class_2960.method_60654("plains"));
        class_2378<class_3195> structures = new class_2378<>(class_7924.field_41246);
        class_2378.method_10230(structures, class_2960.method_60654("village_plains"), new class_3195() {
        });
        structures.tag(class_2960.method_60654("village"), class_2960.method_60654("village_plains"));
        class_2378<class_8110> damageTypes = new class_2378<>(class_8103.DAMAGE_TYPE);
        class_2378.method_10230(damageTypes, class_2960.method_60654("generic"), new class_8110());
        class_2378.method_10230(damageTypes, class_2960.method_60654("mob_attack"), new class_8110());
        class_2378.method_10230(damageTypes, class_2960.method_60654("player"), new class_8110());
        return new class_5455(List.of(class_7923.field_41175, class_7923.field_41177, class_7923.field_41172,
                class_7923.field_41180, biomes, structures, damageTypes));
    }

    /** get: the registry under this key; there is none otherwise. */
    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        for (class_2378<?> registry : registries) {
            if (registry.key().equals(key)) return (class_2378<E>) registry;
        }
        throw new IllegalStateException("Missing registry: " + key);
    }
}
