/*
 * Replaces the 0.03F natural-spawn rarity literal in the spawn-rule checks of seven titan types
 * with one OcRates value, so their rarity moves together.
 */
package velneno.mixin.shifter;

import daot.AbnormalTitanEntity;
import daot.FatahhTitanEntity;
import daot.FritzTitanEntity;
import daot.SmallTitan2Entity;
import daot.TitanBeardEntity;
import daot.TitanTropicalEntity;
import daot.YellowTitanEntity;

import velneno.spawn.OcRates;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Natural-spawn rarity threshold (stock 0.03) for the rarer titan types,
 * pulled from {@link OcRates}.
 */
@Mixin(value = {AbnormalTitanEntity.class, YellowTitanEntity.class,
                FritzTitanEntity.class, TitanBeardEntity.class,
                TitanTropicalEntity.class, SmallTitan2Entity.class,
                FatahhTitanEntity.class}, remap = false)
public class RareTitanSpawnMixin {

    // All seven method names share this one handler, and every 0.03F float in them is replaced,
    // whichever branch it is in.
    @ModifyConstant(method = {"checkAbnormalTitanSpawnRules",
                              "checkYellowTitanSpawnRules",
                              "checkFritzTitanSpawnRules",
                              "checkTitanBeardSpawnRules",
                              "checkTitanTropicalSpawnRules",
                              "checkSmallTitan2SpawnRules",
                              "checkFatahhTitanSpawnRules"},
                    constant = @Constant(floatValue = 0.03F))
    private static float nec$roll(float orig) {
        // The stock 0.03F is discarded. OcRates.rareThreshold alone decides the value, apart from
        // the ogreThreshold used for the 0.01F types.
        return OcRates.rareThreshold();
    }
}
