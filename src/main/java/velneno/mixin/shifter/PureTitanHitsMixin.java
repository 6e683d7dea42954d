/*
 * Routes the 3.0F hits threshold in method_5643 of three titan types through
 * OcPureStats.shifterHits, passing the entity along with the stock value.
 */
package velneno.mixin.shifter;

import daot.CrawlerTitanEntity;
import daot.FritzTitanEntity;
import daot.TitanEntity;

import velneno.shifter.OcPureStats;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Shifter hits threshold (stock 3.0) for Titan, Fritz and Crawler, routed
 * through {@link OcPureStats#shifterHits}.
 */
@Mixin(value = {TitanEntity.class, FritzTitanEntity.class, CrawlerTitanEntity.class}, remap = false)
public class PureTitanHitsMixin {

    // Every 3.0F float in method_5643 is replaced, not just one occurrence.
    @ModifyConstant(method = "method_5643",
            constant = @Constant(floatValue = 3.0f))
    private float velneno$shifterHits(float orig) {
        // The cast through Object lets this, typed as the mixin class, be passed on as the
        // class_1297 it is at runtime.
        return OcPureStats.shifterHits((class_1297) (Object) this, orig);
    }
}
