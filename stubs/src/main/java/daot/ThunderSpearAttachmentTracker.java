// Stand-in for the target mod's ThunderSpearAttachmentTracker (client): the thunder spears drawn on a
// player's gear; once one is thrown, the spear drawn flying from them at 1.8 blocks a tick.
package daot;

import net.minecraft.class_1657;
import net.minecraft.class_243;

public class ThunderSpearAttachmentTracker {
    /** Puts a flying spear in the owner's world, leaving them along their look; returns it. */
    public static ThunderSpearEntity spawnFlyingSpear(class_1657 owner) {
        ThunderSpearEntity spear = DannysAot.THUNDER_SPEAR.method_5883(owner.method_37908());
        spear.method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), owner.method_36454(), owner.method_36455());
        class_243 look = owner.method_5720();
        float speed = 1.8f;
        spear.method_18799(new class_243(look.field_1352 * speed, look.field_1351 * speed, look.field_1350 * speed));
        owner.method_37908().method_8649(spear);
        return spear;
    }
}
