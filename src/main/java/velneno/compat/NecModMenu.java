/*
 * Gives Mod Menu a config screen factory that builds the settings screen through
 * NecYaclFactory.create.
 */
package velneno.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import velneno.gui.NecYaclFactory;

public final class NecModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return NecYaclFactory::create;
    }
}
