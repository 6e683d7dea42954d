// Stand-in for Minecraft's VillagerEntity (class_1646): the villager.
package net.minecraft;

public class class_1646 extends class_1308 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }
}
