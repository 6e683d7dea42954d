/*
 * Applies one spawn veto to the spawn-rule methods of fourteen Titan variants. A single static
 * injector is listed against every target class and every method name, which works because those
 * methods share one parameter list. When OcSpawn.vanillaSpawnAllowed refuses, the injector returns
 * false at HEAD. Otherwise it sets no value, and the variant's own rules run unchanged. The same
 * gate guards TitanEntity's rules in a separate mixin, so these spawn paths share one policy.
 */
package velneno.mixin.shifter;

import daot.AbnormalTitanEntity;
import daot.ConnieFatherEntity;
import daot.CrawlerTitanEntity;
import daot.CrawlingAbnormalTitanEntity;
import daot.FalcoPureTitanEntity;
import daot.FatahhTitanEntity;
import daot.FritzTitanEntity;
import daot.OgreTitanEntity;
import daot.SadTitanEntity;
import daot.SmallTitan2Entity;
import daot.SmallTitanEntity;
import daot.TitanBeardEntity;
import daot.TitanTropicalEntity;
import daot.YellowTitanEntity;

import velneno.spawn.OcSpawn;

import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Shared vanilla-spawn gate for the per-type Titan spawn rules methods.
 *
 * Each variant has its own spawn rules method with the same signature, so one
 * injector cancels the vanilla spawn for all of them when the gate disallows it.
 */
@Mixin(value = {
        SmallTitanEntity.class,
        SadTitanEntity.class,
        ConnieFatherEntity.class,
        SmallTitan2Entity.class,
        YellowTitanEntity.class,
        CrawlerTitanEntity.class,
        FritzTitanEntity.class,
        TitanBeardEntity.class,
        TitanTropicalEntity.class,
        AbnormalTitanEntity.class,
        CrawlingAbnormalTitanEntity.class,
        OgreTitanEntity.class,
        FalcoPureTitanEntity.class,
        FatahhTitanEntity.class
}, remap = false)
public class TitanSpawnGateMixin {

    // The handler's parameters must match every listed method plus the callback, because it is
    // bound to each by descriptor. A variant whose rules method takes different arguments would
    // need its own injector.
    @Inject(method = {
                    "checkSmallTitanSpawnRules",
                    "checkSadTitanSpawnRules",
                    "checkConnieFatherSpawnRules",
                    "checkSmallTitan2SpawnRules",
                    "checkYellowTitanSpawnRules",
                    "checkCrawlerSpawnRules",
                    "checkFritzTitanSpawnRules",
                    "checkTitanBeardSpawnRules",
                    "checkTitanTropicalSpawnRules",
                    "checkAbnormalTitanSpawnRules",
                    "checkCrawlingAbnormalTitanSpawnRules",
                    "checkOgreTitanSpawnRules",
                    "checkFalcoPureTitanSpawnRules",
                    "checkFatahhTitanSpawnRules"
            },
            at = @At("HEAD"), cancellable = true)
    private static void nec$gate(class_1299<?> type, class_5425 level,
            class_3730 spawnType, class_2338 pos, class_5819 random,
            CallbackInfoReturnable<Boolean> cir) {
        // Setting no return value when allowed leaves the decision to the original method, so this
        // gate can only block a spawn and never force one.
        if (!OcSpawn.vanillaSpawnAllowed(level, pos, type)) {
            cir.setReturnValue(false);
        }
    }
}
