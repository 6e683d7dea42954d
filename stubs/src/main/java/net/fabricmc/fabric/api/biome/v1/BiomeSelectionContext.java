// Stand-in for Fabric API's BiomeSelectionContext: the biome a selector is asked about.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_1959;
import net.minecraft.class_6880;

public interface BiomeSelectionContext {
    class_6880<class_1959> getBiomeRegistryEntry();
}
