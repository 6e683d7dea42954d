// Stand-in for Minecraft's DamageSources (class_8109): makes damage sources from a world's damage
// type registry.
package net.minecraft;

public class class_8109 {
    private final class_2378<class_8110> types;

    class_8109(class_2378<class_8110> types) {
        this.types = types;
    }

    /** generic(): damage with no cause. */
    public class_1282 method_48830() {
        return new class_1282(types.method_47983(types.method_10223(class_2960.method_60654("generic"))), null);
    }

    /** mobAttack(attacker): a hit by a mob. */
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(types.method_47983(types.method_10223(class_2960.method_60654("mob_attack"))), attacker);
    }

    /** playerAttack(attacker): a hit by a player. */
    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282(types.method_47983(types.method_10223(class_2960.method_60654("player"))), attacker);
    }
}
