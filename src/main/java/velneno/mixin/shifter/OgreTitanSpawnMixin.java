/*
 * Puts a single OcRates threshold in place of the 0.01F rarity literal in the spawn-rule checks of
 * three titan types, so all three share one value.
 */
package velneno.mixin.shifter;

import daot.CrawlingAbnormalTitanEntity;
import daot.FalcoPureTitanEntity;
import daot.OgreTitanEntity;

import velneno.spawn.OcRates;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Natural-spawn rarity threshold (stock 0.01) for OgreTitan, CrawlingAbnormal
 * and FalcoPure, pulled from {@link OcRates}.
 */
@Mixin(value = {OgreTitanEntity.class, CrawlingAbnormalTitanEntity.class, FalcoPureTitanEntity.class}, remap = false)
public class OgreTitanSpawnMixin {

    @ModifyConstant(method = {"checkOgreTitanSpawnRules", "checkCrawlingAbnormalTitanSpawnRules",
                              "checkFalcoPureTitanSpawnRules"},
                    constant = @Constant(floatValue = 0.01F))
    private static float nec$roll(float orig) {
        // The stock value is discarded, so changing ogreThreshold moves all three types' rarity
        // together.
        return OcRates.ogreThreshold();
    }
}
