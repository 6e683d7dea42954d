// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, where, and with which
// permission level; its feedback and errors go to its output.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 implements class_2172 {
    private final Consumer<class_2561> output;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final class_1297 entity;
    private final MinecraftServer server;

    public class_2168(Consumer<class_2561> output, class_243 position, class_3218 world, int level, String name,
                      class_1297 entity, MinecraftServer server) {
        this.output = output;
        this.position = position;
        this.world = world;
        this.level = level;
        this.name = name;
        this.entity = entity;
        this.server = server;
    }

    /** getEntity: the entity running the command, or null. */
    public class_1297 method_9228() {
        return entity;
    }

    /** getPosition */
    public class_243 method_9222() {
        return position;
    }

    /** getPlayer: the player running the command, or null. */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    /** getPlayerOrThrow */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** getName: the name of who runs the command. */
    public String method_9214() {
        return name;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getWorld */
    public class_3218 method_9225() {
        return world;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /**
     * sendFeedback: to the output; when broadcast, also to the other operators (level 2), as
     * "[name: message]".
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        class_2561 text = feedback.get();
        output.accept(text);
        if (!broadcastToOps) return;
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player != entity && player.method_5687(2)) {
                player.method_43496(class_2561.method_43470("[" + name + ": ").method_10852(text).method_10852(class_2561.method_43470("]")));
            }
        }
    }

    /** sendError: the message in red, to the output. */
    public void method_9213(class_2561 message) {
        output.accept(class_2561.method_43470("").method_10852(message).method_27692(class_124.field_1061));
    }
}
