// Stand-in for the target mod's Mod Menu hook (its "modmenu" entrypoint): its own settings screen.
package daot;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new class_437(class_2561.method_43470("Danny's AoT Settings")) {
        };
    }
}
