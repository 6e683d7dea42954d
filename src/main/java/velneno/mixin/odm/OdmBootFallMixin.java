package velneno.mixin.odm;

import daot.DannysAot;

import velneno.config.Nec;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public class OdmBootFallMixin {

    // Fall-distance multiplier the base mod applies for ODM boots; the configured value replaces it.
    // Only adjusted when ODM boots are actually worn.
    private static final double DAOT_BOOT_MULT = 0.3;

    /**
     * Adjusts the first float parameter of method_5747 on entry, before the method body uses it.
     */
    @ModifyVariable(method = "method_5747", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float velneno$bootFallMult(float fallDistance) {
        // Entities other than players keep their fall distance unchanged.
        if (!(((Object) this) instanceof class_1657 player)) return fallDistance;
        if (player.method_6118(class_1304.field_6166).method_7909()
                != DannysAot.ODM_BOOTS) return fallDistance;
        double mult = Nec.d("odm.bootFallDistanceMult");
        if (Math.abs(mult - DAOT_BOOT_MULT) < 1.0e-6) return fallDistance;
        // Example: with 0.6 configured, a fall distance of 10 becomes 20, twice what the 0.3
        // reference would give.
        return (float) (fallDistance * (mult / DAOT_BOOT_MULT));
    }
}
