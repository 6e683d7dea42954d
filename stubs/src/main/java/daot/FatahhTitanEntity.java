// Stand-in for the target mod's FatahhTitanEntity: a pure titan that its DannysAot entity type creates. Its
// natural spawn needs the checks every titan's spawn shares and a 3% roll.
package daot;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public class FatahhTitanEntity extends class_1308 {
    public FatahhTitanEntity(class_1299<? extends FatahhTitanEntity> type, class_1937 world) {
        super(type, world);
    }

    public static boolean checkFatahhTitanSpawnRules(class_1299<FatahhTitanEntity> type, class_5425 world, class_3730 reason,
            class_2338 pos, class_5819 random) {
        return TitanEntity.canTitanSpawn(type, world, pos) && random.method_43057() < 0.03F;
    }
}
