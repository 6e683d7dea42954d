// Stand-in for Minecraft's MobEntity (class_1308): a living entity that the game spawns, with a
// target, a persistence flag and AI that can be switched off.
package net.minecraft;

public class class_1308 extends class_1309 {
    private boolean persistent;
    private boolean aiDisabled;
    protected class_1309 target;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    /** isPersistent(): kept from despawning. */
    public boolean method_5947() {
        return persistent;
    }

    /** setPersistent(): the mob is kept from despawning from now on. */
    public void method_5971() {
        persistent = true;
    }

    /** getTarget(). */
    public class_1309 method_5968() {
        return target;
    }

    /** setTarget(target). */
    public void method_5980(class_1309 target) {
        this.target = target;
    }

    /** setAiDisabled(disabled). */
    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    /** initialize(world, difficulty, reason, entityData): called once before the mob is spawned. */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 entityData) {
        return entityData;
    }
}
