// Stand-in for the target mod's CrawlerTitanEntity: a pure titan that its DannysAot entity type creates.
// Shifters kill it in three hits; where titans may grief, the grass it crawls over is worn down to dirt; its
// natural spawn needs the checks every titan's spawn shares.
package daot;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

public class CrawlerTitanEntity extends class_1308 {
    private int shifterHits;

    public CrawlerTitanEntity(class_1299<? extends CrawlerTitanEntity> type, class_1937 world) {
        super(type, world);
    }

    /** A shifter's hit takes a third of its health, so the third one kills it; other hits take what they deal. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!TitanEntity.isShifter(source.method_5529())) return super.method_5643(source, amount);
        shifterHits++;
        return super.method_5643(source, shifterHits >= 3.0f ? method_6032() : method_6063() / 3.0f);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        leaveTrail();
    }

    /** Wears the grass under it down to dirt, where titans may grief. */
    public void leaveTrail() {
        class_1937 world = method_37908();
        if (!DannysAot.isTitanGriefingEnabled(world)) return;
        class_2338 below = method_24515().method_10074();
        if (world.method_8320(below).method_27852(class_2246.field_10219)) {
            world.method_8652(below, class_2246.field_10566.method_9564(), 3);
        }
    }

    public static boolean checkCrawlerSpawnRules(class_1299<CrawlerTitanEntity> type, class_5425 world, class_3730 reason,
            class_2338 pos, class_5819 random) {
        return TitanEntity.canTitanSpawn(type, world, pos);
    }
}
