// Stand-in for Minecraft's IntegratedServer (class_1132): the server a client runs in its own process, for its
// host player; others may join only once it is opened to the LAN.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

import java.nio.file.Path;

public class class_1132 extends MinecraftServer {
    private final GameProfile hostProfile;
    private volatile boolean openToLan;

    public class_1132(Path saveDir, GameProfile hostProfile) {
        super(saveDir, class_2170.class_5364.INTEGRATED);
        this.hostProfile = hostProfile;
    }

    /** openToLan: from now on players from other machines may join. */
    public void openToLan() {
        openToLan = true;
    }

    @Override
    public boolean method_3724() {
        return true;
    }

    @Override
    public boolean method_3860() {
        return openToLan;
    }

    @Override
    public boolean method_19466(GameProfile profile) {
        return profile.getName().equalsIgnoreCase(hostProfile.getName());
    }
}
