// Stand-in for the target mod's SmallTitanEntity: a pure titan that its DannysAot entity type creates. A hit
// to its eye blinds it for a while; its natural spawn needs the checks every titan's spawn shares and a 12%
// roll.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public class SmallTitanEntity extends class_1308 {
    private int eyeHurtUntil;
    private int eyeReadyAt;

    public SmallTitanEntity(class_1299<? extends SmallTitanEntity> type, class_1937 world) {
        super(type, world);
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

    public static boolean checkSmallTitanSpawnRules(class_1299<SmallTitanEntity> type, class_5425 world, class_3730 reason,
            class_2338 pos, class_5819 random) {
        return TitanEntity.canTitanSpawn(type, world, pos) && random.method_43057() < 0.12F;
    }
}
