/*
 * Reorders the list that method_29208 builds from the given ids so that the two velneno entries
 * end up last. The handler copies the returned list and removes the entries whose method_14463 id
 * matches either velneno id. It appends them again, the overlay first and the server pack after
 * it. An entry missing from the list is fetched with method_14449, but only if its condition
 * holds. For the overlay, both content keys must be true; for the server pack,
 * OcContentSync.serverPackActive must be set.
 */
package velneno.mixin.content;

import com.google.common.collect.ImmutableList;

import velneno.config.Nec;
import velneno.content.OcContentSync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_3283;
import net.minecraft.class_3288;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Moves the content overlay and server pack to the end of the built pack list,
 * adding them if they are wanted but were not selected.
 */
@Mixin(class_3283.class)
public class ContentPackOrderMixin {

    private static final String OVERLAY_ID = "file/velneno-content";
    private static final String SERVER_ID  = "file/velneno-server";

    @Inject(method = "method_29208", at = @At("RETURN"), cancellable = true)
    private void velneno$overlayOnTop(Collection<String> ids, CallbackInfoReturnable<List<class_3288>> cir) {
        // The return value is copied into an ArrayList so that velneno$take can remove entries
        // from it.
        List<class_3288> packs = new ArrayList<>(cir.getReturnValue());

        class_3288 overlay = velneno$take(packs, OVERLAY_ID);
        class_3288 server  = velneno$take(packs, SERVER_ID);

        class_3283 self = (class_3283) (Object) this;
        // An entry already in the list is reused as it is, so the overlay is only looked up when
        // it was not selected.
        if (overlay == null && velneno$overlayWanted()) overlay = self.method_14449(OVERLAY_ID);
        if (server == null && OcContentSync.serverPackActive) server = self.method_14449(SERVER_ID);

        // Returning without setReturnValue leaves method_29208's original list as the result.
        if (overlay == null && server == null) return;

        // Example: [a, file/velneno-content, b] becomes [a, b, file/velneno-content], and the
        // server pack, if present, goes after it.
        if (overlay != null) packs.add(overlay); // later entries have higher priority
        if (server  != null) packs.add(server);

        cir.setReturnValue(ImmutableList.copyOf(packs));
    }

    /**
     * Removes and returns the first entry whose method_14463 equals id, or returns null if none
     * does; only the first of any duplicates is removed.
     */
    private static class_3288 velneno$take(List<class_3288> packs, String id) {
        for (int i = 0; i < packs.size(); i++) {
            if (id.equals(packs.get(i).method_14463())) return packs.remove(i);
        }
        return null;
    }

    /**
     * Any Throwable thrown by the lookups yields false, so the overlay is then not added, though
     * one already in the list is still moved.
     */
    private static boolean velneno$overlayWanted() {
        try { return Nec.b("content.enabled") && Nec.b("content.syncResourcePack"); }
        catch (Throwable t) { return false; }
    }
}
