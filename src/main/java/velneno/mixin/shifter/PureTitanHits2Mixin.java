package velneno.mixin.shifter;

import daot.SmallTitan2Entity;
import daot.YellowTitanEntity;

import velneno.shifter.OcPureStats;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Shifter hits threshold (stock 2.0) for SmallTitan2 and Yellow, routed through
 * {@link OcPureStats#shifterHits}; see {@link PureTitanHitsMixin}.
 */
@Mixin(value = {SmallTitan2Entity.class, YellowTitanEntity.class}, remap = false)
public class PureTitanHits2Mixin {

    @ModifyConstant(method = "method_5643",
            constant = @Constant(floatValue = 2.0f))
    private float velneno$shifterHits(float orig) {
        // Passes the stock 2.0 so OcPureStats can scale from this type's default. The cast through
        // Object is needed because the mixin class isn't an entity at compile time.
        return OcPureStats.shifterHits((class_1297) (Object) this, orig);
    }
}
