/*
 * Raises the nape hit count of eight titan classes by one shared extra amount read from Nec. Each
 * read of a per-titan nape-hit field inside getConfigNapeHits and hurtFromNape is replaced by that
 * field plus the extra. Both methods therefore work with the same total.
 */
package velneno.mixin.shifter;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import daot.ArmoredTitanEntity;
import daot.AttackTitanEntity;
import daot.BeastTitanEntity;
import daot.CartShifterTitanEntity;
import daot.ColossalTitanEntity;
import daot.FemaleTitanEntity;
import daot.TestShifterTitanEntity;
import daot.WarhammerTitanEntity;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Adds the configured extra nape hits (never negative) to each titan's nape hit count. */
@Mixin(value = {
        AttackTitanEntity.class,
        ArmoredTitanEntity.class,
        ColossalTitanEntity.class,
        FemaleTitanEntity.class,
        BeastTitanEntity.class,
        WarhammerTitanEntity.class,
        TestShifterTitanEntity.class,
        CartShifterTitanEntity.class
}, remap = false)
public class ShifterNapeHitsMixin {

    // The Test Shifter and Cart Shifter read jawTitanNapeHits and cartTitanNapeHits. Listing all
    // eight fields lets one handler serve every class, whichever field it reads.
    @ModifyExpressionValue(
            method = {"getConfigNapeHits", "hurtFromNape"},
            at = {
                    @At(value = "FIELD", target = "attackTitanNapeHits:I", remap = false),
                    @At(value = "FIELD", target = "armoredTitanNapeHits:I", remap = false),
                    @At(value = "FIELD", target = "colossalTitanNapeHits:I", remap = false),
                    @At(value = "FIELD", target = "femaleTitanNapeHits:I", remap = false),
                    @At(value = "FIELD", target = "beastTitanNapeHits:I", remap = false),
                    @At(value = "FIELD", target = "warhammerTitanNapeHits:I", remap = false),
                    @At(value = "FIELD", target = "jawTitanNapeHits:I", remap = false),
                    @At(value = "FIELD", target = "cartTitanNapeHits:I", remap = false)
            })
    private int velneno$extraNapeHits(int original) {
        // Negative extras are clamped to zero, so this can only add hits. With a field of 3, an
        // extra of 2 gives 5, while an extra of -4 still gives 3.
        return original + Math.max(0, Nec.i("shifter.extraNapeHits"));
    }
}
