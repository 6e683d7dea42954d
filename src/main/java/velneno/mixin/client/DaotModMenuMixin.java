/*
 * Cancels daot's Mod Menu factory lookup at its start and always returns a factory that builds the
 * screen through NecYaclFactory.create, so this entry point never builds the dependency's own
 * screen.
 */
package velneno.mixin.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;

import daot.ModMenuIntegration;

import velneno.gui.NecYaclFactory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Swap daot's Mod Menu config screen for the Nec one. */
@Mixin(value = ModMenuIntegration.class, remap = false)
public class DaotModMenuMixin {
    @Inject(method = "getModConfigScreenFactory", at = @At("HEAD"), cancellable = true)
    private void nec$replace(CallbackInfoReturnable<ConfigScreenFactory<?>> cir) {
        // The method reference is the factory itself, so the screen is only created when Mod Menu
        // invokes it with the parent screen.
        cir.setReturnValue(NecYaclFactory::create);
    }
}
