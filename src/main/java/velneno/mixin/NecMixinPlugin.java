package velneno.mixin;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Mixin config plugin. Under Sinytra Connector we skip <b>all mixins that target another mod's
 * mixins</b> (mixin-on-mixin), since that is illegal there.
 */
public final class NecMixinPlugin implements IMixinConfigPlugin {

    private static final Logger LOGGER = LoggerFactory.getLogger("DAOT-OC");

    /** Resolved once: whether the '{@code connector}' mod is loaded. */
    public static final boolean CONNECTOR = detectConnector();

    /**
     * Any Throwable from the loader lookup counts as Connector absent, so every mixin then
     * applies.
     */
    private static boolean detectConnector() {
        try {
            return FabricLoader.getInstance().isModLoaded("connector");
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override
    public void onLoad(String mixinPackage) {
        if (CONNECTOR) LOGGER.info("Sinytra Connector detected — skipping mixin-on-mixin targets (illegal on this Mixin).");
    }

    /**
     * Null: no refmap override.
     */
    @Override public String getRefMapperConfig() { return null; }

    /** Skip any mixin whose target class is itself a mixin (mod-on-mod mixin-on-mixin). */
    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // A target counts as a mixin by package name alone, in dotted or slash form; a null name
        // never does.
        boolean mixinTarget = targetClassName != null
                && (targetClassName.contains(".mixin.") || targetClassName.contains("/mixin/"));
        // Without Connector every mixin applies, whatever its target.
        boolean apply = !(CONNECTOR && mixinTarget);
        if (!apply) LOGGER.info("Skipping {} -> {} (mixin-on-mixin is illegal on Connector)",
                mixinClassName, targetClassName);
        return apply;
    }

    @Override public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}
    /**
     * Null: no mixins beyond those listed in the config.
     */
    @Override public List<String> getMixins() { return null; }
    @Override public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
    @Override public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
}
