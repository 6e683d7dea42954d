// Stand-in for Minecraft's EntityType (class_1299): a kind of entity, its spawn group and the factory
// that creates it; the plain game's types are registered in Registries.ENTITY_TYPE.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = register("player", null, class_1311.field_17715);
    public static final class_1299<class_1642> field_6051 = register("zombie", class_1642::new, class_1311.field_6302);
    public static final class_1299<class_1646> field_6077 = register("villager", class_1646::new, class_1311.field_17715);

    static {
        register("husk", class_1576::new, class_1311.field_6302);
    }

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_4049<T> factory, class_1311 group) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60654(name), new class_1299<>(factory, group));
    }

    /** EntityType.create(world): a new entity of this type, not yet in the world (null for players). */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    /** getSpawnGroup(). */
    public class_1311 method_5891() {
        return spawnGroup;
    }

    /** EntityType.EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
