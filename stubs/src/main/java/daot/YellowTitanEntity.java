// Stand-in for the target mod's YellowTitanEntity: a pure titan that its DannysAot entity type creates. A hit
// to its eye blinds it for a while; shifters kill it in two hits; its natural spawn needs the checks every
// titan's spawn shares and a 3% roll.
package daot;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public class YellowTitanEntity extends class_1308 {
    private int eyeHurtUntil;
    private int eyeReadyAt;
    private int shifterHits;

    public YellowTitanEntity(class_1299<? extends YellowTitanEntity> type, class_1937 world) {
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

    /** A shifter's hit takes a half of its health, so the second one kills it; other hits take what they deal. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!TitanEntity.isShifter(source.method_5529())) return super.method_5643(source, amount);
        shifterHits++;
        return super.method_5643(source, shifterHits >= 2.0f ? method_6032() : method_6063() / 2.0f);
    }

    public static boolean checkYellowTitanSpawnRules(class_1299<YellowTitanEntity> type, class_5425 world, class_3730 reason,
            class_2338 pos, class_5819 random) {
        return TitanEntity.canTitanSpawn(type, world, pos) && random.method_43057() < 0.03F;
    }
}
