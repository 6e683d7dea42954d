/*
 * Builds a private server (class_1132) under target/m9 with a random directory name, adds one
 * overworld and puts a player named Shifter at the centre of its spawn block. The player is
 * connected through a ClientEnd that takes no packets and records each message text in said. Tests
 * advance the server with tick, and they place titans and entities relative to the stored x, y and
 * z.
 */
package velneno.shifter;

import com.mojang.authlib.GameProfile;
import daot.ShifterTitanEntity;
import net.minecraft.class_1132;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5134;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A server of the tests' own, ticked by hand, with a flat overworld and one player on it who says what they are told. */
final class ShifterWorld {
    /** A ModNetworking.spawnXTitan method. */
    interface Spawn {
        /**
         * Tests pass method references such as ModNetworking::spawnArmoredTitan, which fit this
         * signature.
         */
        void at(class_3222 player, class_3218 world, double x, double y, double z, float yaw);
    }

    /**
     * The random UUID gives every ShifterWorld its own directory, so tests do not share saved
     * data.
     */
    final MinecraftServer server = new class_1132(Path.of("target", "m9", UUID.randomUUID().toString()),
            new GameProfile(UUID.randomUUID(), "Host"));
    final class_3218 world = new class_3218(server, class_1937.field_25179);
    final class_3222 player;
    /**
     * Message texts are kept in arrival order, whether the overlay flag is set or not. Tests read
     * the newest one at the end of the list.
     */
    final List<String> said = new ArrayList<>();
    /**
     * x and z are the centre of the spawn block (its coordinates + 0.5), and y is its height.
     */
    final double x, y, z;

    ShifterWorld() {
        server.addWorld(world);
        player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "Shifter"));
        class_2338 spawn = world.method_43126();
        x = spawn.method_10263() + 0.5;
        y = spawn.method_10264();
        z = spawn.method_10260() + 0.5;
        player.method_5808(x, y, z, 0.0F, 0.0F);
        world.method_8649(player);
        // canReceive returns false for every payload type, so the player sees only the texts that
        // message records.
        server.method_3760().connect(player, new class_3244.ClientEnd() {
            public void connected(class_3244 serverEnd) {
            }

            public void receive(class_8710.class_9154<?> type, class_2540 buf) {
            }

            public boolean canReceive(class_8710.class_9154<?> type) {
                return false;
            }

            public void message(class_2561 message, boolean overlay) {
                said.add(message.getString());
            }

            public void disconnected(class_2561 reason) {
            }
        });
    }

    void tick(int ticks) {
        // Each loop pass runs one server tick, so tick(40) advances 40 ticks.
        for (int i = 0; i < ticks; i++) server.method_3748(() -> true);
    }

    /** The titan the player rides, from a shift at their feet. */
    ShifterTitanEntity shift(Spawn spawn) {
        spawn.at(player, world, x, y, z, 0.0F);
        // The cast fails unless the ridden entity is a ShifterTitanEntity. If nothing is ridden,
        // it yields null.
        return (ShifterTitanEntity) player.method_5854();
    }

    <T extends class_1297> T spawn(class_1299<T> type, double dx, double dz) {
        T entity = type.method_5883(world);
        // The entity is positioned at the spawn height, offset by dx and dz from the centre,
        // before it is added to the world.
        entity.method_5808(x + dx, y, z + dz, 0.0F, 0.0F);
        world.method_8649(entity);
        return entity;
    }

    /** A zombie that far along z that can take a lot. */
    class_1642 zombie(double dz, double health) {
        class_1642 zombie = spawn(class_1299.field_6051, 0.0, dz);
        // The attribute is set before method_6033 receives the same value. zombie(5.0, 1000.0)
        // gives a zombie 5 blocks along z with both at 1000.
        zombie.method_5996(class_5134.field_23716).method_6192(health);
        zombie.method_6033((float) health);
        return zombie;
    }
}
