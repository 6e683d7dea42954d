// Stand-in for Minecraft's PlayerEntity (class_1657): a living entity played by a person, with a
// profile (its UUID is the profile's) and a game mode.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    private final GameProfile profile;
    public boolean spectator;
    public boolean creative;

    public class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public GameProfile method_7334() {
        return profile;
    }

    /** isSpectator(). */
    public boolean method_7325() {
        return spectator;
    }

    /** isCreative(). */
    public boolean method_7337() {
        return creative;
    }

    /** sendMessage(text, overlay): chat, or the action bar when overlay is set. */
    public void method_7353(class_2561 message, boolean overlay) {
    }
}
