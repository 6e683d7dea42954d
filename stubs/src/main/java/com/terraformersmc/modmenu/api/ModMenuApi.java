// Stand-in for Mod Menu's ModMenuApi: the "modmenu" entrypoint through which a mod offers its
// settings screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /** The mod's settings screen factory; a mod without one offers a factory that makes none. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
