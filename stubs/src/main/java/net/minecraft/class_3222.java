// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server side; its messages
// go to its client through its network handler, and its op level comes from the host.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 field_13987;
    public int opLevel;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13995 = server;
    }

    /** getServerWorld(). */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    protected int permissionLevel() {
        return opLevel;
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (field_13987 != null) field_13987.sendMessage(message, overlay);
    }
}
