// Stand-in for the target mod's ColossalTitanEntity: the Colossal Titan a shifter rides, with the health
// ModConfig gives it. Its footfalls press the grass around each foot into dirt while titan griefing is on,
// and hurt what stands under the foot. Its shift is a nuke: while it transforms, the ground within 120
// blocks is blasted away, band by band, 5 blocks deep, and the grass within 160 is scorched to dirt.
// Its keys: 0 punch, 1 steam (it burns what stands near and pushes everything within 100 blocks away;
// it has a cooldown), 2 smash, 3 arm drag.
package daot;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class ColossalTitanEntity extends ShifterTitanEntity {
    private static final int FOOT_RADIUS = 4;
    private static final double FOOT_SPREAD = 6.0;
    /** How many bands deep the nuke blasts. */
    private static final int BLAST_BANDS = 5;

    private boolean defeated;
    /** The nuke: 0 none, 1 armed, 2 blasting band after band, 3 scorching the surface. */
    private int explosionPhase;
    private int blastBand;
    private int steamTicks;

    public ColossalTitanEntity(class_1299<? extends ColossalTitanEntity> type, class_1937 world) {
        super(type, world, ModConfig.get().colossalTitanHealth);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (explosionPhase > 0) processExplosionPhase();
        if (steamTicks > 0) {
            performSteamEffect();
            if (--steamTicks % 20 == 0) performSteamEffect(steamTicks == 0);
        }
    }

    @Override
    protected void ability(int slot) {
        switch (slot) {
            case 0 -> dealAttackDamage();
            case 1 -> triggerSteamAbility();
            case 2 -> performSmash();
            case 3 -> dealArmDragDamage();
            default -> {
            }
        }
    }

    /** Its shift arms the nuke. */
    @Override
    public void onPlayerShift(class_3222 player) {
        explosionPhase = 1;
    }

    /** One step of the nuke, each tick while it runs. */
    public void processExplosionPhase() {
        if (explosionPhase == 1) {
            explosionPhase = 2;
            blastBand = 0;
        } else if (explosionPhase == 2) {
            blastClearBand(blastBand++);
            if (blastBand >= BLAST_BANDS) explosionPhase = 3;
        } else if (explosionPhase == 3) {
            convertSurfaceBand();
            explosionPhase = 0;
        }
    }

    /** A band of the blast: the layer of blocks that many below the titan's feet, within 120 blocks, is cleared. */
    public void blastClearBand(int band) {
        class_1937 world = method_37908();
        if (!DannysAot.isTitanGriefingEnabled(world)) return;
        int radius = 120;
        int y = (int) Math.floor(method_23318()) - 1 - band;
        int cx = (int) Math.floor(method_23317()), cz = (int) Math.floor(method_23321());
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz <= radius * radius) clear(world, new class_2338(cx + dx, y, cz + dz));
            }
        }
    }

    /** The scorched surface: the grass at the titan's ground level within 160 blocks turns to dirt. */
    public void convertSurfaceBand() {
        class_1937 world = method_37908();
        if (!DannysAot.isTitanGriefingEnabled(world)) return;
        int radius = 160;
        int y = (int) Math.floor(method_23318()) - 1;
        int cx = (int) Math.floor(method_23317()), cz = (int) Math.floor(method_23321());
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                class_2338 pos = new class_2338(cx + dx, y, cz + dz);
                if (dx * dx + dz * dz <= radius * radius && world.method_8320(pos).method_27852(class_2246.field_10219)) {
                    world.method_8652(pos, class_2246.field_10566.method_9564(), 3);
                }
            }
        }
    }

    /** Steam for 300 ticks, then 700 ticks before the next. */
    public void triggerSteamAbility() {
        if (!ready(1)) return;
        steamTicks = 300;
        cool(1, 700);
    }

    /** The steam burns what stands within 12 blocks. */
    public void performSteamEffect() {
        for (class_1309 target : targets(12.0)) target.method_5643(attackSource(), 1.0F);
    }

    /** The steam's push: what stands within its radius is pushed away, the nearer the harder; the last burst lifts too. */
    public void performSteamEffect(boolean lastBurst) {
        double radius = 100.0D;
        for (class_1309 target : targets(radius)) {
            double dx = target.method_23317() - method_23317(), dz = target.method_23321() - method_23321();
            double distance = Math.sqrt(dx * dx + dz * dz);
            if (distance <= 0.0 || distance >= radius) continue;
            double strength = 1.0 - distance / radius;
            target.method_5762(dx / distance * strength, lastBurst ? strength : 0.0, dz / distance * strength);
        }
    }

    public void dealAttackDamage() {
        float damage = (float) ModConfig.get().colossalTitanAttackDamage;
        for (class_1309 target : targets(ModConfig.get().colossalTitanAttackRange)) target.method_5643(attackSource(), damage);
    }

    public void performSmash() {
        float damage = (float) ModConfig.get().colossalTitanSmashDamage;
        for (class_1309 target : targets(ModConfig.get().colossalTitanSmashRange)) target.method_5643(attackSource(), damage);
    }

    /** The arm dragged along the ground: what stands within 30 blocks is hit for half the smash damage. */
    public void dealArmDragDamage() {
        float damage = (float) ModConfig.get().colossalTitanSmashDamage / 2.0F;
        for (class_1309 target : targets(30.0)) target.method_5643(attackSource(), damage);
    }

    @Override
    public float method_49485(class_1657 rider) {
        double move = 0.2D;
        return (float) move;
    }

    /** Every 20 ticks of walking, a footfall, left and right in turn. */
    @Override
    protected void onStep(int walkTicks) {
        breakBlocksInPath();
        if (walkTicks % 20 == 0) triggerStompEffects(walkTicks % 40 == 0 ? 1 : -1);
    }

    @Override
    public void breakBlocksInPath() {
        breakAhead(60);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return super.method_5643(source, amount);
    }

    @Override
    public int getConfigNapeHits() {
        return ModConfig.get().colossalTitanNapeHits;
    }

    @Override
    public void incapacitate() {
        incapacitatedTicks = 200;
        steamTicks = 0;
    }

    public boolean isDefeated() {
        return defeated;
    }

    public void setDefeated(boolean defeated) {
        this.defeated = defeated;
    }

    /** A footfall of the left (1) or right (-1) foot, beside the body across its facing. */
    public void triggerStompEffects(int side) {
        class_1937 world = method_37908();
        double yaw = Math.toRadians(method_36454());
        int footX = (int) Math.floor(method_23317() + Math.cos(yaw) * FOOT_SPREAD * side);
        int footZ = (int) Math.floor(method_23321() + Math.sin(yaw) * FOOT_SPREAD * side);
        for (class_1309 target : targets(FOOT_SPREAD + FOOT_RADIUS)) {
            if (target.method_5649(footX + 0.5, target.method_23318(), footZ + 0.5) <= FOOT_RADIUS * FOOT_RADIUS) {
                target.method_5643(attackSource(), 10.0F);
            }
        }
        if (!DannysAot.isTitanGriefingEnabled(world)) return;
        int groundY = (int) Math.floor(method_23318()) - 1;
        for (int dx = -FOOT_RADIUS; dx <= FOOT_RADIUS; dx++) {
            for (int dz = -FOOT_RADIUS; dz <= FOOT_RADIUS; dz++) {
                if (dx * dx + dz * dz > FOOT_RADIUS * FOOT_RADIUS) continue;
                class_2338 pos = new class_2338(footX + dx, groundY, footZ + dz);
                if (world.method_8320(pos).method_27852(class_2246.field_10219)) {
                    world.method_8652(pos, class_2246.field_10566.method_9564(), 3);
                }
            }
        }
    }
}
