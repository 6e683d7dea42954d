/*
 * Sets the number of villagers per village from config, in both the main and fallback populate
 * paths.
 */
package velneno.mixin.world;

import daot.world.VillagePopulator;

import velneno.config.Nec;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Villagers per village. */
@Mixin(value = VillagePopulator.class, remap = false)
public class VillagePopulatorMixin {

    /** Zero when villages are disabled. */
    @ModifyConstant(method = {"populateVillage", "populateVillageFallback"}, constant = @Constant(intValue = 50))
    private static int nec$count(int original) {
        // Returning 0 replaces the count of 50 in both methods, so population still runs but is
        // asked for no villagers.
        return Nec.b("world.villagesEnabled") ? Nec.i("world.villagersPerVillage") : 0;
    }
}
