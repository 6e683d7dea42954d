// Stand-in for what the target mod's shifter titans have in common: the titan a shifter rides. It stays
// locked in its transformation for the ticks it is given; then its rider's movement input moves it at its
// saddled speed; enough hits on its nape bring it down for a while; its abilities cost its rider stamina
// and wait out their cooldowns; and the parts of a shift blast (explosions, a ring of fire, a shockwave,
// blocks flung about) are here for the titans that set one off. Blocks are only broken while titan
// griefing is on.
package daot;

import daot.network.ModNetworking;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public abstract class ShifterTitanEntity extends class_1308 {
    /** How far above the titan's feet a hit must come from to strike its nape. */
    private static final double NAPE_HEIGHT = 10.0;
    /** How far from the titan a grab reaches. */
    private static final double GRAB_REACH = 8.0;

    private int transformTicks;
    protected int incapacitatedTicks;
    private int napeHitsTaken;
    private int walkTicks;
    /** Per ability slot, the world time it can be used again. */
    private final Map<Integer, Long> readyAt = new HashMap<>();
    /** What the titan holds in its hand, and for how long it has held it. */
    protected class_1309 grabbed;
    protected int eatTicks;

    protected ShifterTitanEntity(class_1299<? extends ShifterTitanEntity> type, class_1937 world, double maxHealth) {
        super(type, world);
        method_5996(class_5134.field_23716).method_6192(maxHealth);
        method_6033(method_6063());
    }

    public void startTransforming(int ticks) {
        transformTicks = ticks;
    }

    public boolean isTransforming() {
        return transformTicks > 0;
    }

    /** Also how long it stays locked in its transformation, and down. */
    @Override
    public void writeTracked(class_2487 data) {
        super.writeTracked(data);
        data.method_10569("transform", transformTicks);
        data.method_10569("incapacitated", incapacitatedTicks);
    }

    @Override
    public void readTracked(class_2487 data) {
        super.readTracked(data);
        transformTicks = data.method_10550("transform");
        incapacitatedTicks = data.method_10550("incapacitated");
    }

    public boolean isIncapacitated() {
        return incapacitatedTicks > 0;
    }

    /** The player riding this titan, or null. */
    public class_3222 rider() {
        if (!(method_37908() instanceof class_3218 world)) return null;
        for (class_3222 player : world.method_18456()) {
            if (player.method_5854() == this) return player;
        }
        return null;
    }

    // --- controls ---

    /** An ability key of the rider; none works while the titan transforms or lies incapacitated. */
    public void useAbility(int slot) {
        if (!isTransforming() && !isIncapacitated()) ability(slot);
    }

    protected abstract void ability(int slot);

    /** Takes the stamina from the rider; false (and nothing taken) when the rider has too little. */
    protected boolean spend(float amount) {
        class_3222 rider = rider();
        if (rider == null) return false;
        float max = ModNetworking.getMaxStaminaForPlayer(rider);
        if (ModNetworking.getCurrentStamina(rider.method_5667(), max) < amount) return false;
        ModNetworking.drainStamina(rider.method_5667(), amount);
        return true;
    }

    /** Whether the ability in that slot is off cooldown. */
    protected boolean ready(int slot) {
        return method_37908().method_8510() >= readyAt.getOrDefault(slot, 0L);
    }

    /** Starts the cooldown of the ability in that slot. */
    protected void cool(int slot, int ticks) {
        readyAt.put(slot, method_37908().method_8510() + ticks);
    }

    /** The rider's movement input, each tick while it is in control. */
    public void method_49481(class_1657 rider, class_243 input) {
    }

    /** The speed the rider moves the titan at. */
    public abstract float method_49485(class_1657 rider);

    /** The rider pressed jump; only some titans leap. */
    protected void jump() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (transformTicks > 0) transformTicks--;
        if (incapacitatedTicks > 0) incapacitatedTicks--;
        tickEat();
        class_3222 rider = rider();
        if (rider == null || isTransforming() || isIncapacitated()) return;
        method_49481(rider, new class_243(rider.field_6212, 0.0, rider.field_6250));
        if (rider.field_6282) {
            rider.field_6282 = false;
            jump();
        }
        if (rider.field_6212 == 0.0F && rider.field_6250 == 0.0F) return;
        double speed = method_49485(rider);
        double yaw = Math.toRadians(rider.method_36454());
        double dx = -Math.sin(yaw) * rider.field_6250 + Math.cos(yaw) * rider.field_6212;
        double dz = Math.cos(yaw) * rider.field_6250 + Math.sin(yaw) * rider.field_6212;
        method_5808(method_23317() + dx * speed, method_23318(), method_23321() + dz * speed, rider.method_36454(), 0.0F);
        rider.method_5808(method_23317(), method_23318(), method_23321(), rider.method_36454(), 0.0F);
        onStep(++walkTicks);
    }

    /** A tick of walking. */
    protected void onStep(int walkTicks) {
        breakBlocksInPath();
    }

    /** The blocks in the titan's way as it walks; only some titans break them. */
    public void breakBlocksInPath() {
    }

    /** Breaks the column of blocks 2 blocks ahead of the titan, from its feet up to the height given. */
    protected void breakAhead(int height) {
        class_1937 world = method_37908();
        if (!DannysAot.isTitanGriefingEnabled(world)) return;
        double yaw = Math.toRadians(method_36454());
        int x = (int) Math.floor(method_23317() - Math.sin(yaw) * 2.0);
        int z = (int) Math.floor(method_23321() + Math.cos(yaw) * 2.0);
        int feet = (int) Math.floor(method_23318());
        for (int dy = 0; dy < height; dy++) clear(world, new class_2338(x, feet + dy, z));
    }

    /** Breaks the block there; false when it was air. */
    protected static boolean clear(class_1937 world, class_2338 pos) {
        if (world.method_8320(pos).method_27852(class_2246.field_10124)) return false;
        return world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    // --- damage ---

    /** A hit by this titan. */
    protected class_1282 attackSource() {
        return method_37908().method_48963().method_48812(this);
    }

    /** The living things within range of the titan, itself and its rider aside. */
    protected List<class_1309> targets(double range) {
        class_3222 rider = rider();
        return method_37908().method_8390(class_1309.class, method_5829().method_1014(range),
                e -> e != this && e != rider && e.method_5805());
    }

    /**
     * A transforming titan takes no damage, nor does one whose rider is dodging; a hit from high above
     * (an ODM soldier at the nape) also counts as a nape hit.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (isTransforming()) return false;
        class_3222 rider = rider();
        if (rider != null && ShifterDodgeManager.isDodging(rider)) return false;
        class_1297 attacker = source.method_5529();
        if (attacker != null && attacker.method_23318() >= method_23318() + NAPE_HEIGHT) hurtFromNape(source);
        return super.method_5643(source, amount);
    }

    /** A hit on the nape: after as many as the titan's config gives, the titan goes down. */
    public void hurtFromNape(class_1282 source) {
        if (isIncapacitated()) return;
        if (++napeHitsTaken >= getConfigNapeHits()) {
            napeHitsTaken = 0;
            incapacitate();
        }
    }

    /** How many nape hits bring this titan down. */
    public abstract int getConfigNapeHits();

    /** Down for a while: it cannot move or use abilities, and lets go of what it holds. */
    public abstract void incapacitate();

    /** The pure titans (the target mod's titans that are not shifters) within range of the entity. */
    public static List<class_1308> pureTitans(class_1297 center, double range) {
        return center.method_37908().method_8390(class_1308.class, center.method_5829().method_1014(range),
                e -> !(e instanceof ShifterTitanEntity) && e.method_5805()
                        && class_7923.field_41177.method_10221(e.method_5864()).method_12836().equals(DannysAot.MOD_ID));
    }

    // --- grabbing and eating ---

    /** Grabs the nearest living thing within reach, or lets go of the one held. */
    protected void grabOrRelease() {
        if (grabbed != null) {
            grabbed = null;
            return;
        }
        double best = Double.MAX_VALUE;
        for (class_1309 target : targets(GRAB_REACH)) {
            double distance = target.method_5858(this);
            if (distance < best) {
                best = distance;
                grabbed = target;
            }
        }
        eatTicks = 0;
    }

    /** Each tick: what the titan holds stays in its hand; only some titans eat it. */
    protected void tickEat() {
    }

    /** Keeps the grabbed one in the titan's hand; false when it is gone. */
    protected boolean holdGrabbed() {
        if (grabbed == null) return false;
        if (!grabbed.method_5805() || isIncapacitated()) {
            grabbed = null;
            return false;
        }
        grabbed.method_5808(method_23317(), method_23318() + 8.0, method_23321(), 0.0F, 0.0F);
        return true;
    }

    // --- the shift blast ---

    /** A shift blast's hooks; only the titans that set one off have it. */
    public void onPlayerShift(class_3222 player) {
    }

    /**
     * Three explosions at the titan's feet: the first at its centre, the others 8 blocks to either side.
     * Each clears the blocks within a quarter of its power (while titan griefing is on) and, as the game's
     * explosions do, reaches the living things within twice its power: the nearer, the harder they are hurt
     * (by the reach less the distance) and thrown away.
     */
    protected void explode(float center, float left, float right) {
        double yaw = Math.toRadians(method_36454());
        double sx = Math.cos(yaw) * 8.0, sz = Math.sin(yaw) * 8.0;
        explosion(method_23317(), method_23321(), center);
        explosion(method_23317() + sx, method_23321() + sz, left);
        explosion(method_23317() - sx, method_23321() - sz, right);
    }

    private void explosion(double x, double z, float power) {
        if (power <= 0.0F) return;
        class_1937 world = method_37908();
        double y = method_23318();
        double radius = power / 4.0;
        if (DannysAot.isTitanGriefingEnabled(world)) {
            int r = (int) Math.ceil(radius);
            for (int dx = -r; dx <= r; dx++) {
                for (int dy = -r; dy <= r; dy++) {
                    for (int dz = -r; dz <= r; dz++) {
                        if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                            clear(world, new class_2338((int) Math.floor(x) + dx, (int) Math.floor(y) + dy, (int) Math.floor(z) + dz));
                        }
                    }
                }
            }
        }
        class_3222 rider = rider();
        double reach = power * 2.0;
        for (class_1309 living : world.method_8390(class_1309.class, method_5829().method_1014(reach), e -> e != this && e != rider)) {
            double dx = living.method_23317() - x, dz = living.method_23321() - z;
            double distance = Math.sqrt(dx * dx + dz * dz);
            if (distance >= reach) continue;
            living.method_5643(attackSource(), (float) (reach - distance));
            if (distance > 0.0) living.method_5762(dx / distance, 0.5, dz / distance);
        }
    }

    /** A ring of fire on the ground at this distance around the titan, while titan griefing is on. */
    protected void fireRing(double range) {
        class_1937 world = method_37908();
        if (range <= 0.0 || !DannysAot.isTitanGriefingEnabled(world)) return;
        int steps = (int) Math.ceil(range * 2.0 * Math.PI);
        for (int i = 0; i < steps; i++) {
            double angle = 2.0 * Math.PI * i / steps;
            int x = (int) Math.floor(method_23317() + Math.cos(angle) * range);
            int z = (int) Math.floor(method_23321() + Math.sin(angle) * range);
            class_2338 pos = new class_2338(x, world.method_8624(class_2902.class_2903.field_13203, x, z), z);
            world.method_8652(pos, class_2246.field_10036.method_9564(), 3);
        }
    }

    /**
     * The shockwave: the living things within reach (the shifter aside) are thrown away from the titan,
     * the nearer the harder, and those with no more max health than given are hit for the damage times
     * how near they stood.
     */
    protected void shockwave(class_3222 shifter, double reach, double maxHealthHit, double damage) {
        if (reach <= 0.0) return;
        for (class_1309 living : method_37908().method_8390(class_1309.class, method_5829().method_1014(reach),
                e -> e != this && e != shifter)) {
            double dx = living.method_23317() - method_23317(), dz = living.method_23321() - method_23321();
            double distance = Math.sqrt(dx * dx + dz * dz);
            if (distance >= reach) continue;
            double strength = 1.0 - distance / reach;
            if (distance > 0.0) living.method_5762(dx / distance * strength * 2.0, strength, dz / distance * strength * 2.0);
            if (damage > 0.0 && living.method_6063() <= maxHealthHit) {
                living.method_5643(attackSource(), (float) (damage * strength));
            }
        }
    }

    /**
     * Blocks thrown by the blast: up to count of the topmost blocks within radius of the titan are torn
     * out and land twice as far out, while titan griefing is on.
     */
    protected void flingBlocks(int radius, int count) {
        class_1937 world = method_37908();
        if (radius <= 0 || count <= 0 || !DannysAot.isTitanGriefingEnabled(world)) return;
        class_5819 random = method_59922();
        int cx = (int) Math.floor(method_23317()), cz = (int) Math.floor(method_23321());
        int flung = 0;
        for (int tries = 0; flung < count && tries < count * 4; tries++) {
            int dx = random.method_43048(2 * radius + 1) - radius, dz = random.method_43048(2 * radius + 1) - radius;
            if (dx * dx + dz * dz > radius * radius) continue;
            class_2338 from = new class_2338(cx + dx, world.method_8624(class_2902.class_2903.field_13203, cx + dx, cz + dz) - 1, cz + dz);
            class_2680 state = world.method_8320(from);
            if (!clear(world, from)) continue;
            int tx = cx + 2 * dx, tz = cz + 2 * dz;
            world.method_8652(new class_2338(tx, world.method_8624(class_2902.class_2903.field_13203, tx, tz), tz), state, 3);
            flung++;
        }
    }
}
