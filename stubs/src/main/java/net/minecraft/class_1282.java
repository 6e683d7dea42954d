// Stand-in for Minecraft's DamageSource (class_1282): a hit's damage type and the entity behind it.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    /** getAttacker(). */
    public class_1297 method_5529() {
        return attacker;
    }

    /** isIn(tag). */
    public boolean method_48789(class_6862<class_8110> tag) {
        return type.method_40220(tag);
    }
}
