// Stand-in for Minecraft's ClientPlayerEntity (class_746): this client's own player, with the
// permission level the server told it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    private int permissionLevel;

    public class_746(class_638 world, GameProfile profile, int permissionLevel) {
        super(world, profile);
        this.permissionLevel = permissionLevel;
    }

    /** setClientPermissionLevel: the op level the server sent. */
    public void method_3147(int level) {
        this.permissionLevel = level;
    }

    /** hasPermissionLevel */
    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }
}
