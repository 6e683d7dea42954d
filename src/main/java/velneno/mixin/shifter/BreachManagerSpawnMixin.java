package velneno.mixin.shifter;

import daot.BreachManager;

import velneno.config.Nec;
import velneno.spawn.OcSpawn;
import velneno.spawn.OcSpawner;

import net.minecraft.class_1299;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BreachManager.class, remap = false)
public class BreachManagerSpawnMixin {

    /**
     * Checks run in this order: master switch, vanilla suppression and type list; then dimension;
     * then breakWallLimits. Only requests that pass both refusals can be forced to true.
     */
    @Inject(method = "isNaturalSpawnAllowed", at = @At("HEAD"), cancellable = true)
    private static void nec$gate(class_1299<?> type, class_5425 level,
                                 int x, int z, CallbackInfoReturnable<Boolean> cir) {
        if (OcSpawner.inEngineQuery()) return;          // engine query: keep the base mod's answer
        if (!Nec.b("spawn.enabled") || OcSpawner.suppressesVanilla() || !OcSpawn.typeAllowed(type)) {
            cir.setReturnValue(false);                  // unlisted types never spawn through this hook
        } else if (!OcSpawn.dimensionAllowed(level)) {
            cir.setReturnValue(false);
        } else if (Nec.b("spawn.breakWallLimits")) {
            cir.setReturnValue(true);                   // allow regardless of the base mod's limits
        }
        // otherwise the base mod's own check decides
    }
}
