// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's connection to the
// server. The host hands it the server's world keys and the channel its commands go through.
package net.minecraft;

import java.util.Set;
import java.util.function.Consumer;

public class class_634 {
    private final Set<class_5321<class_1937>> worldKeys;
    private final Consumer<String> commands;

    public class_634(Set<class_5321<class_1937>> worldKeys, Consumer<String> commands) {
        this.worldKeys = worldKeys;
        this.commands = commands;
    }

    /** getWorldKeys: the worlds the server has. */
    public Set<class_5321<class_1937>> method_29356() {
        return worldKeys;
    }

    /** sendChatCommand: runs the command (without its slash) as this player on the server. */
    public void method_45730(String command) {
        commands.accept(command);
    }
}
