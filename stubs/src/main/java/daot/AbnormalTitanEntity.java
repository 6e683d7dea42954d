// Stand-in for the target mod's AbnormalTitanEntity: an abnormal pure titan that its DannysAot entity type
// creates. It chases at twice a pure titan's chase speed, faster still while the rumbling fog is up; its
// natural spawn needs the checks every titan's spawn shares and a 3% roll.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public class AbnormalTitanEntity extends class_1308 {
    public AbnormalTitanEntity(class_1299<? extends AbnormalTitanEntity> type, class_1937 world) {
        super(type, world);
    }

    /** How fast it runs at its target. */
    public double getChaseSpeed(boolean rumblingFog) {
        return ModConfig.get().pureTitanChaseSpeed * 2.0 * fogSpeedFactor(rumblingFog);
    }

    /** How much faster it runs while the rumbling fog is up. */
    static double fogSpeedFactor(boolean rumblingFog) {
        return rumblingFog ? 1.75 : 1.0;
    }

    public static boolean checkAbnormalTitanSpawnRules(class_1299<AbnormalTitanEntity> type, class_5425 world, class_3730 reason,
            class_2338 pos, class_5819 random) {
        return TitanEntity.canTitanSpawn(type, world, pos) && random.method_43057() < 0.03F;
    }
}
