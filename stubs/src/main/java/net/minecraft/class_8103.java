// Stand-in for Minecraft's DamageTypeTags (class_8103): tags of damage types.
package net.minecraft;

public final class class_8103 {
    static final class_5321<class_2378<class_8110>> DAMAGE_TYPE = class_5321.method_29180(class_2960.method_60654("damage_type"));

    public static final class_6862<class_8110> field_42242 =
            class_6862.method_40092(DAMAGE_TYPE, class_2960.method_60654("bypasses_invulnerability"));

    private class_8103() {
    }
}
