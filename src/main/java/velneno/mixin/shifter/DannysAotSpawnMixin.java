/*
 * Wraps the BiomeModifications.addSpawn calls in DannysAot.onInitialize so each titan spawn
 * registration passes through nec$applySpawnWeights. That method either drops the registration or
 * forwards it with changed biomes, weight and group sizes. Both wrappers match the same call
 * descriptor and delegate to the same body. Config values are read when onInitialize makes each
 * call, and are passed into addSpawn at that point.
 */
package velneno.mixin.shifter;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import daot.DannysAot;

import velneno.config.Nec;
import velneno.util.OcLists;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1299;
import net.minecraft.class_1311;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Spawn gating for the init-time {@code BiomeModifications.addSpawn} calls:
 *  master and per-kind switches, configured weights, biome widening and the
 *  group-size bounds. */
@Mixin(value = DannysAot.class, remap = false)
public class DannysAotSpawnMixin {

    /** require = 0: a missing call site is skipped instead of failing. */
    @WrapOperation(method = "onInitialize", require = 0, at = @At(value = "INVOKE",
        target = "Lnet/fabricmc/fabric/api/biome/v1/BiomeModifications;addSpawn(Ljava/util/function/Predicate;Lnet/minecraft/class_1311;Lnet/minecraft/class_1299;III)V",
        remap = false))
    private static void nec$spawnWeightsIntermediary(Predicate<?> biomes, class_1311 category,
            class_1299<?> type, int weight, int min, int max, Operation<Void> original) {
        // Forwards every argument, including the wrapped operation, so the gating logic exists
        // once in nec$applySpawnWeights.
        nec$applySpawnWeights(biomes, category, type, weight, min, max, original);
    }

    /** require = 0: a missing call site is skipped instead of failing; the body is
     *  the shared {@link #nec$applySpawnWeights}. */
    @WrapOperation(method = "onInitialize", require = 0, at = @At(value = "INVOKE",
        target = "Lnet/fabricmc/fabric/api/biome/v1/BiomeModifications;addSpawn(Ljava/util/function/Predicate;Lnet/minecraft/class_1311;Lnet/minecraft/class_1299;III)V",
        remap = false))
    private static void nec$spawnWeightsMojmap(Predicate<?> biomes, class_1311 category,
            class_1299<?> type, int weight, int min, int max, Operation<Void> original) {
        nec$applySpawnWeights(biomes, category, type, weight, min, max, original);
    }

    /**
     * The raw Predicate type lets the wildcard-typed biome argument be combined with
     * BiomeSelectors predicates through or.
     */
    private static void nec$applySpawnWeights(Predicate biomes, class_1311 category,
            class_1299<?> type, int weight, int min, int max, Operation<Void> original) {
        // Returning without calling original drops the registration, so the master switch off
        // means no titan type is added to any biome.
        if (!Nec.b("spawn.enabled")) return;
        // A spawn is registered only if the master switch, the kind's switch and a
        // positive weight all allow it; crawler and ogre weights come from config.
        if (type == DannysAot.CRAWLER_TITAN) {
            // The weight is replaced before the switch check, so a configured weight of 0 drops
            // crawler spawns at the weight check even with crawlerEnabled on.
            weight = Nec.i("pure.crawlerSpawnWeight");
            if (!Nec.b("spawn.crawlerEnabled")) return;
        } else if (type == DannysAot.OGRE_TITAN) {
            weight = Nec.i("pure.ogreSpawnWeight");
            // Ogres need both their spawn switch and ogre.canSpawnWild, matching the wild-spawn
            // gate in the rules mixin.
            if (!Nec.b("spawn.ogreEnabled") || !Nec.b("ogre.canSpawnWild")) return;
        } else if (type == DannysAot.ABNORMAL_TITAN || type == DannysAot.CRAWLING_ABNORMAL_TITAN) {
            if (!Nec.b("spawn.abnormalEnabled")) return;
        } else if (type == DannysAot.SMALL_TITAN || type == DannysAot.SMALL_TITAN_2 || type == DannysAot.SAD_TITAN) {
            if (!Nec.b("spawn.smallEnabled")) return;
        } else if (type == DannysAot.YELLOW_TITAN) {
            if (!Nec.b("spawn.yellowEnabled")) return;
        } else if (type == DannysAot.FRITZ_TITAN) {
            if (!Nec.b("spawn.fritzEnabled")) return;
        } else if (type == DannysAot.TITAN_BEARD) {
            if (!Nec.b("spawn.beardEnabled")) return;
        } else if (type == DannysAot.TITAN_TROPICAL) {
            if (!Nec.b("spawn.tropicalEnabled")) return;
        } else if (type == DannysAot.CONNIE_FATHER) {
            if (!Nec.b("spawn.connieEnabled")) return;
        } else if (type == DannysAot.MARIO_TITAN) {
            if (!Nec.b("spawn.marioEnabled")) return;
        } else if (type == DannysAot.SAWNEY) {
            if (!Nec.b("spawn.sawneyEnabled")) return;
        } else if (type == DannysAot.FALCO_PURE_TITAN) {
            if (!Nec.b("spawn.falcoEnabled")) return;
        } else if (type == DannysAot.FATAHH_TITAN) {
            if (!Nec.b("spawn.fatahhEnabled")) return;
        } else if (type == DannysAot.TITAN) {
            // Types that match no branch keep their original weight and have no per-kind switch.
            if (!Nec.b("spawn.pureEnabled")) return;
        }
        // A non-positive weight skips registration, for example a config ogre weight of -1 or an
        // original weight of 0.
        if (weight <= 0) return;
        // Biomes: allBiomes replaces the original selection; otherwise the enabled
        // dimensions and extraBiomes widen it.
        Predicate selection = biomes;
        if (Nec.b("spawn.allBiomes")) {
            // allBiomes discards the original selection entirely, so the dimension and extra-biome
            // switches below are ignored.
            selection = BiomeSelectors.all();
        } else {
            // Each or widens the selection: a biome qualifies if the original predicate or any
            // enabled selector accepts it.
            if (Nec.b("spawn.overworldBiomes")) selection = selection.or(BiomeSelectors.foundInOverworld());
            if (Nec.b("spawn.nether")) selection = selection.or(BiomeSelectors.foundInTheNether());
            if (Nec.b("spawn.end")) selection = selection.or(BiomeSelectors.foundInTheEnd());
            String extra = Nec.s("spawn.extraBiomes");
            // A null or blank list adds nothing. Otherwise the string is captured in the lambda,
            // and OcLists.matchesBiome checks it against each biome's registry entry.
            if (extra != null && !extra.isBlank()) {
                Predicate<BiomeSelectionContext> extraPredicate = ctx ->
                    OcLists.matchesBiome(extra, ctx.getBiomeRegistryEntry());
                selection = selection.or(extraPredicate);
            }
        }
        // The original min and max are ignored. minGroup is raised to at least 1 and maxGroup to
        // at least groupMin, so min 0 and max -2 become 1 and 1, and min 4 with max 2 become 4 and
        // 4.
        int groupMin = Math.max(1, Nec.i("spawn.minGroup"));
        int groupMax = Math.max(groupMin, Nec.i("spawn.maxGroup"));
        // Category and type pass through unchanged; only the biome selection, weight and group
        // bounds differ from the original call.
        original.call(selection, category, type, weight, groupMin, groupMax);
    }
}
