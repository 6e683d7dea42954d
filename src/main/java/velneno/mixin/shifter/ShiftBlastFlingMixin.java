/*
 * Passes the fling radius 10 and block count 35 in flingBlocksFromShiftExplosion of three shifter
 * types through OcTransformBlast. It receives the stock value and returns the one that is used.
 */
package velneno.mixin.shifter;

import daot.ArmoredTitanEntity;
import daot.AttackTitanEntity;
import daot.FemaleTitanEntity;

import velneno.shifter.OcTransformBlast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Radius and count of blocks flung by {@code flingBlocksFromShiftExplosion},
 * via {@link OcTransformBlast}.
 */
@Mixin(value = {AttackTitanEntity.class, ArmoredTitanEntity.class, FemaleTitanEntity.class}, remap = false)
public class ShiftBlastFlingMixin {

    // Every int 10 in the method goes through blockRadius, not only the radius.
    @ModifyConstant(method = "flingBlocksFromShiftExplosion", constant = @Constant(intValue = 10))
    private int velneno$flingRadius(int orig) {
        return OcTransformBlast.blockRadius(orig);
    }

    @ModifyConstant(method = "flingBlocksFromShiftExplosion", constant = @Constant(intValue = 35))
    private int velneno$flingCount(int orig) {
        // The stock 35 is handed in, so blockCount can scale from it rather than replace it
        // outright.
        return OcTransformBlast.blockCount(orig);
    }
}
