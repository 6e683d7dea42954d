// Stand-in for the target mod's OgreTitanEntity: the wild ogre, a pure titan that its DannysAot entity type
// creates. Once hurt, it covers its nape for a while and can do so again 400 ticks later; it bites what it
// catches, then waits 140 ticks before eating again; its natural spawn needs the checks every titan's spawn
// shares, ogre spawns allowed and a 1% roll.
package daot;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public class OgreTitanEntity extends class_1308 {
    /** How long it covers its nape once hurt, in ticks. */
    private static final int PROTECT_TICKS = 40;
    /** How far it reaches to bite, in blocks. */
    private static final double REACH = 8.0;

    private boolean hurt;
    private int protectTicks;
    private int protectCooldown;
    private int eatCooldown;

    public OgreTitanEntity(class_1299<? extends OgreTitanEntity> type, class_1937 world) {
        super(type, world);
    }

    /** Covering its nape, it takes no hits. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (protectTicks > 0 || !super.method_5643(source, amount)) return false;
        hurt = true;
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (protectTicks > 0) protectTicks--;
        if (protectCooldown > 0) protectCooldown--;
        if (hurt && protectCooldown == 0) {
            protectTicks = PROTECT_TICKS;
            protectCooldown = 400;
        }
        hurt = false;
        if (eatCooldown > 0) {
            eatCooldown--;
            return;
        }
        class_1309 prey = method_5968();
        if (prey != null && prey.method_5805() && method_5858(prey) < REACH * REACH) {
            prey.method_5643(method_37908().method_48963().method_48812(this), (float) ModConfig.get().pureTitanEatingDamage);
            stopEating();
        }
    }

    private void stopEating() {
        eatCooldown = 140;
    }

    public static boolean checkOgreTitanSpawnRules(class_1299<OgreTitanEntity> type, class_5425 world, class_3730 reason,
            class_2338 pos, class_5819 random) {
        return TitanEntity.canTitanSpawn(type, world, pos)
                && DannysAot.areOgreSpawnsAllowed(world.method_8410()) && random.method_43057() < 0.01F;
    }
}
