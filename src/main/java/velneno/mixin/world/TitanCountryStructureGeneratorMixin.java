package velneno.mixin.world;

import daot.world.TitanCountryStructureGenerator;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Structure rarity for the chapel and Utgard. Disabled structures get the
 * largest possible rarity.
 */
@Mixin(value = TitanCountryStructureGenerator.class, remap = false)
public class TitanCountryStructureGeneratorMixin {

    /** Chapel — first occurrence of 10000 (ordinal 0). */
    @ModifyConstant(method = "queueChunkForProcessing", constant = @Constant(longValue = 10000, ordinal = 0))
    private static long nec$chapel(long original) {
        // Ordinal 0 is the first 10000 in bytecode order. For example, 10000 * 0.5 = 5000, with a
        // floor of 1.
        return Nec.b("world.chapelEnabled") ? Math.max(1L, Math.round(Nec.i("world.chapelRarity") * Nec.d("world.structureRarityMult"))) : Long.MAX_VALUE;
    }

    /** Utgard — second occurrence of 10000 (ordinal 1). */
    @ModifyConstant(method = "queueChunkForProcessing", constant = @Constant(longValue = 10000, ordinal = 1))
    private static long nec$utgard(long original) {
        // Ordinal 1 is the second 10000. Reordering the two checks in the target would swap chapel
        // and Utgard.
        return Nec.b("world.utgardEnabled") ? Math.max(1L, Math.round(Nec.i("world.utgardRarity") * Nec.d("world.structureRarityMult"))) : Long.MAX_VALUE;
    }
}
