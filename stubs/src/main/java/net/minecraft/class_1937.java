// Stand-in for Minecraft's World (class_1937): a world, named by its registry key: its blocks (the
// generated terrain plus every change made since), its entities, time and weather. Heights run from
// y=-64 to y=319; the sky light is 15 above the highest block of a column and 0 below it, and there
// is no block light.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 =
            class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));
    private static final class_2794 FLAT = new class_2794();
    private static final int BOTTOM_Y = -64;
    private static final int TOP_Y = 320;

    private final class_5321<class_1937> registryKey;
    private final class_1928 gameRules = new class_1928();
    public final class_5819 field_9229 = class_5819.method_43047();
    private final Map<Long, class_2680> changedBlocks = new ConcurrentHashMap<>();
    final List<class_1297> entities = new CopyOnWriteArrayList<>();
    protected long time;
    protected long timeOfDay;
    protected boolean raining;
    protected boolean thundering;
    protected class_1267 difficulty = class_1267.field_5802;

    protected class_1937(class_5321<class_1937> registryKey) {
        this.registryKey = registryKey;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    /** getRegistryManager(). */
    public abstract class_5455 method_30349();

    /** getDamageSources(). */
    public class_8109 method_48963() {
        return new class_8109(method_30349().method_30530(class_8103.DAMAGE_TYPE));
    }

    /** createCommandRegistryWrapper(registry). */
    public <T> class_7225<T> method_45448(class_5321<? extends class_2378<? extends T>> registry) {
        return new class_7225<>(method_30349().method_30530(registry));
    }

    /** The block a position holds before anything changes it. */
    protected class_2680 generatedState(int x, int y, int z) {
        return FLAT.baseState(x, y, z);
    }

    private static long pack(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
    }

    /** getBottomY(). */
    public int method_31607() {
        return BOTTOM_Y;
    }

    /** getTopY(). */
    public int method_31600() {
        return TOP_Y;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        if (y < BOTTOM_Y || y >= TOP_Y) return class_2246.field_10124.method_9564();
        class_2680 changed = changedBlocks.get(pack(x, y, z));
        return changed != null ? changed : generatedState(x, y, z);
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    /** setBlockState(pos, state, flags): false when the position is outside the world or unchanged. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        int y = pos.method_10264();
        if (y < BOTTOM_Y || y >= TOP_Y || method_8320(pos) == state) return false;
        changedBlocks.put(pack(pos.method_10263(), y, pos.method_10260()), state);
        return true;
    }

    /** getTopY(heightmap, x, z): the y just above the highest block that is not air. */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        for (int y = TOP_Y - 1; y >= BOTTOM_Y; y--) {
            if (!method_8320(new class_2338(x, y, z)).isAir()) return y + 1;
        }
        return BOTTOM_Y;
    }

    @Override
    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9284 && method_8311(pos) ? 15 : 0;
    }

    @Override
    public boolean method_8311(class_2338 pos) {
        return pos.method_10264() >= method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260());
    }

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        class_2378<class_1959> biomes = method_30349().method_30530(class_7924.field_41236);
        return biomes.method_47983(biomes.method_10223(class_2960.method_60654("plains")));
    }

    /** getSpawnPos(): where players appear, on the ground at x=0, z=0. */
    public class_2338 method_43126() {
        return new class_2338(0, method_8624(class_2902.class_2903.field_13203, 0, 0), 0);
    }

    /** spawnEntity(entity): false when it is removed or in the world already. */
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) return false;
        entities.add(entity);
        onEntityAdded(entity);
        return true;
    }

    void removeEntity(class_1297 entity) {
        if (entities.remove(entity)) onEntityRemoved(entity);
    }

    protected void onEntityAdded(class_1297 entity) {
    }

    protected void onEntityRemoved(class_1297 entity) {
    }

    /** getOtherEntities(except, box, predicate). */
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e != except && e.method_5829().method_994(box) && predicate.test(e)) out.add(e);
        }
        return out;
    }

    /** getEntitiesByClass(type, box, predicate). */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    /**
     * getClosestPlayer(x, y, z, maxDistance, ignoreCreative): the nearest player that is not a
     * spectator (nor in creative when asked), within maxDistance (any distance when negative).
     */
    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 best = null;
        double bestSq = Double.MAX_VALUE;
        for (class_1297 e : entities) {
            if (!(e instanceof class_1657 p) || p.method_7325() || (ignoreCreative && p.method_7337())) continue;
            double d = p.method_5649(x, y, z);
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && d < bestSq) {
                best = p;
                bestSq = d;
            }
        }
        return best;
    }

    /** getTime(): ticks this world has run. */
    public long method_8510() {
        return time;
    }

    /** getTimeOfDay(). */
    public long method_8532() {
        return timeOfDay;
    }

    /** isDay(): from 0 to 13000 and from 23000 of each 24000-tick day. */
    public boolean method_8530() {
        long t = timeOfDay % 24000L;
        return t < 13000L || t >= 23000L;
    }

    /** isNight(). */
    public boolean method_23886() {
        return !method_8530();
    }

    /** getMoonPhase(): 0..7, one a day. */
    public int method_30273() {
        return (int) (timeOfDay / 24000L % 8L + 8L) % 8;
    }

    /** The weather: rain, and thunder with it; it stays until changed. */
    public void setWeather(boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    public boolean method_8419() {
        return raining;
    }

    public boolean method_8546() {
        return thundering;
    }

    /** getDifficulty(). */
    public class_1267 method_8407() {
        return difficulty;
    }

    /** getLocalDifficulty(pos). */
    public class_1266 method_8404(class_2338 pos) {
        return new class_1266(difficulty);
    }
}
