// Stand-in for the target mod's TitanEntity: the standard pure titan, created by its DannysAot entity type
// with the attributes createAttributes gives it at start. It pulls its target, once within reach, to its
// mouth at the grab speed and eats it there; a hit to its eye blinds it for a while; shifters kill it in
// three hits. Its natural spawn (checkTitanSpawnRules) needs the checks every titan's spawn shares
// (canTitanSpawn: Paradis's walls and the titan cap) and a 12% roll.
package daot;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public class TitanEntity extends class_1308 {
    /** How far from its mouth it reaches to grab its target, in blocks. */
    private static final double GRAB_REACH = 12.0;
    /** How high its mouth is above its feet, in blocks. */
    private static final double MOUTH_HEIGHT = 8.0;

    private int eyeHurtUntil;
    private int eyeReadyAt;
    private int shifterHits;

    public TitanEntity(class_1299<? extends TitanEntity> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_5132.method_26861().method_26868(class_5134.field_23716, 100.0).method_26868(class_5134.field_23721, 15.0);
    }

    /** Unless blinded, it pulls its target within reach towards its mouth at the grab speed, and bites it there. */
    @Override
    public void method_5773() {
        super.method_5773();
        class_1309 prey = method_5968();
        if (prey == null || !prey.method_5805() || isEyeHurt()) return;
        double dx = method_23317() - prey.method_23317();
        double dy = method_23318() + MOUTH_HEIGHT - prey.method_23318();
        double dz = method_23321() - prey.method_23321();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance > GRAB_REACH) return;
        if (distance < 1.0) {
            prey.method_5643(method_37908().method_48963().method_48812(this), (float) ModConfig.get().pureTitanEatingDamage);
            return;
        }
        double step = Math.min(distance, 1.5) / distance;
        prey.method_5808(prey.method_23317() + dx * step, prey.method_23318() + dy * step, prey.method_23321() + dz * step,
                prey.method_36454(), 0.0F);
    }

    /** A hit to its eye: it is blinded for 100 ticks, and its eyes can't be hurt again for 200. */
    public void triggerEyeHurt() {
        if (field_6012 < eyeReadyAt) return;
        eyeHurtUntil = field_6012 + 100;
        eyeReadyAt = field_6012 + 200;
    }

    public boolean isEyeHurt() {
        return field_6012 < eyeHurtUntil;
    }

    /** A shifter's hit takes a third of its health, so the third one kills it; other hits take what they deal. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!isShifter(source.method_5529())) return super.method_5643(source, amount);
        shifterHits++;
        return super.method_5643(source, shifterHits >= 3.0f ? method_6032() : method_6063() / 3.0f);
    }

    /** Whether the attacker is a shifter's titan. */
    static boolean isShifter(class_1297 attacker) {
        return attacker instanceof ShifterTitanEntity;
    }

    /** The titan cap: the base cap and more per player beyond the first, doubled during a bloodmoon. */
    public static int getEffectiveMaxTitans(int players) {
        ModConfig config = ModConfig.get();
        int cap = config.baseTitanSpawnCap + Math.max(0, players - 1) * config.extraTitansPerPlayer;
        return BloodmoonState.isActive() ? cap * 2 : cap;
    }

    /**
     * The checks every titan's natural spawn shares: Paradis's walls let titans spawn in that column, and the
     * world holds fewer pure titans than the cap for its players.
     */
    static boolean canTitanSpawn(class_1299<?> type, class_5425 world, class_2338 pos) {
        if (!BreachManager.isNaturalSpawnAllowed(type, world, pos.method_10263(), pos.method_10260())) return false;
        class_3218 server = world.method_8410();
        int titans = 0;
        for (class_1297 entity : server.method_27909()) {
            if (DannysAot.PURE_TITANS.contains(entity.method_5864())) titans++;
        }
        return titans < getEffectiveMaxTitans(server.method_18456().size());
    }

    public static boolean checkTitanSpawnRules(class_1299<TitanEntity> type, class_5425 world, class_3730 reason,
                                               class_2338 pos, class_5819 random) {
        return canTitanSpawn(type, world, pos) && random.method_43057() < 0.12f;
    }
}
