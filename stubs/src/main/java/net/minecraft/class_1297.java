// Stand-in for Minecraft's Entity (class_1297): a thing in a world, with a position, a UUID, command
// tags and a custom name; it joins its world's entity list when spawned and leaves it when removed.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final double WIDTH = 0.6;
    private static final double HEIGHT = 1.8;

    private final class_1299<?> type;
    private class_1937 world;
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private final Set<String> commandTags = new HashSet<>();
    private double x, y, z;
    public double field_6038;
    public double field_5989;
    private float yaw, pitch;
    public int field_6012;
    private boolean removed;
    private class_2561 customName;
    private boolean customNameVisible;
    protected class_1297 vehicle;
    private double velocityX, velocityY, velocityZ;
    private boolean sneaking, sprinting;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    /** getId(). */
    public int method_5628() {
        return id;
    }

    /** getUuid(). */
    public UUID method_5667() {
        return uuid;
    }

    /** getServer(), or null off the server. */
    public net.minecraft.server.MinecraftServer method_5682() {
        return world instanceof class_3218 server ? server.method_8503() : null;
    }

    /** getRandom(). */
    public class_5819 method_59922() {
        return world.field_9229;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** getPos(). */
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** getBlockPos(). */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getYaw(). */
    public float method_36454() {
        return yaw;
    }

    /** getPitch(). */
    public float method_36455() {
        return pitch;
    }

    /** getRotationVector(): the unit vector the entity looks along. */
    public class_243 method_5720() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /** refreshPositionAndAngles(x, y, z, yaw, pitch): moves the entity there, the last position too. */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.field_6038 = x;
        this.field_5989 = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /**
     * Writes the state a client's copy of this entity is kept in step with each tick (the part the game's entity
     * tracker and tracked data play): its position and rotation.
     */
    public void writeTracked(class_2487 data) {
        data.method_10549("x", x);
        data.method_10549("y", y);
        data.method_10549("z", z);
        data.method_10549("yaw", yaw);
        data.method_10549("pitch", pitch);
    }

    /** A client's copy takes in the state its server wrote. */
    public void readTracked(class_2487 data) {
        method_5808(data.method_10574("x"), data.method_10574("y"), data.method_10574("z"),
                (float) data.method_10574("yaw"), (float) data.method_10574("pitch"));
    }

    /** squaredDistanceTo(x, y, z). */
    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** squaredDistanceTo(entity). */
    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    /** getBoundingBox(). */
    public class_238 method_5829() {
        return new class_238(x - WIDTH / 2, y, z - WIDTH / 2, x + WIDTH / 2, y + HEIGHT, z + WIDTH / 2);
    }

    /** tick(): one game tick of this entity: it moves by its velocity, which then slows down. */
    public void method_5773() {
        field_6012++;
        field_6038 = x;
        field_5989 = z;
        x += velocityX;
        y += velocityY;
        z += velocityZ;
        velocityX *= 0.91;
        velocityY *= 0.91;
        velocityZ *= 0.91;
    }

    /** damage(source, amount): whether the entity was hurt; a plain entity is not. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** isRemoved(). */
    public boolean method_31481() {
        return removed;
    }

    /** discard(): removes the entity from its world. */
    public void method_31472() {
        if (removed) return;
        removed = true;
        world.removeEntity(this);
    }

    /** isAlive(). */
    public boolean method_5805() {
        return !removed;
    }

    /** hasCustomName(). */
    public boolean method_16914() {
        return customName != null;
    }

    /** setCustomName(name). */
    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    /** setCustomNameVisible(visible). */
    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    /** addCommandTag(tag): false when the entity has it already. */
    public boolean method_5780(String tag) {
        return commandTags.add(tag);
    }

    /** getCommandTags(). */
    public Set<String> method_5752() {
        return commandTags;
    }

    /** getVehicle(): what this entity rides, or null. */
    public class_1297 method_5854() {
        return vehicle;
    }

    /** startRiding(vehicle): false when it would ride itself. */
    public boolean method_5804(class_1297 vehicle) {
        if (vehicle == this) return false;
        this.vehicle = vehicle;
        return true;
    }

    /** stopRiding(). */
    public void method_5848() {
        vehicle = null;
    }

    /** isSneaking(). */
    public boolean method_5715() {
        return sneaking;
    }

    /** setSneaking(sneaking). */
    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** isSprinting(). */
    public boolean method_5624() {
        return sprinting;
    }

    /** setSprinting(sprinting). */
    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** addVelocity(x, y, z). */
    public void method_5762(double x, double y, double z) {
        velocityX += x;
        velocityY += y;
        velocityZ += z;
    }

    /** getVelocity(). */
    public class_243 method_18798() {
        return new class_243(velocityX, velocityY, velocityZ);
    }

    /** setVelocity(velocity). */
    public void method_18799(class_243 velocity) {
        velocityX = velocity.field_1352;
        velocityY = velocity.field_1351;
        velocityZ = velocity.field_1350;
    }

    /** hasPermissionLevel(level). */
    public boolean method_5687(int level) {
        return permissionLevel() >= level;
    }

    protected int permissionLevel() {
        return 0;
    }

    /** sendMessage(text): only players read messages. */
    public void method_43496(class_2561 message) {
    }
}
