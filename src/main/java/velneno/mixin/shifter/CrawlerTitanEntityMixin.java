package velneno.mixin.shifter;

import daot.CrawlerTitanEntity;

import velneno.config.OcGrief;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Crawler titan (pure): trail grief through the OC grief gate. */
@Mixin(value = CrawlerTitanEntity.class, remap = false)
public class CrawlerTitanEntityMixin {

    /** leaveTrail is cancelled when the OC grief gate blocks pure-titan walking. */
    @Inject(method = "leaveTrail", at = @At("HEAD"), cancellable = true)
    private void velneno$trailGrief(CallbackInfo ci) {
        // The "pure" key is used, so the pure-titan walk setting also governs crawler trails.
        if (OcGrief.blocked("pure", "walk")) ci.cancel();
    }
}
