package velneno.gui;

import com.google.gson.JsonObject;

import velneno.VelneNo;
import velneno.config.NecConfig;
import velneno.config.NecValues;
import velneno.content.OcAssetKind;
import velneno.gui.preset.OcPresetPreviewScreen;
import velneno.gui.preset.OcPresetScreen;
import velneno.gui.studio.OcStudioScreen;
import velneno.preset.OcPresetDiff;
import velneno.preset.OcPresets;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.gui.OptionListWidget;
import dev.isxander.yacl3.gui.YACLScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_318;
import net.minecraft.class_442;
import net.minecraft.class_8089;

/**
 * Dev-only driver that opens every config tab and the content studio with
 * example values applied live, then writes screenshots to the game directory
 * for inspection. Restores all config values and deletes the example presets
 * afterwards.
 */
@Environment(EnvType.CLIENT)
public final class DevScreenshots {

    /**
     * Actions may throw; tick logs the failure and moves on to the next step.
     */
    private interface Action { void run(class_310 mc) throws Exception; }
    /**
     * waitTicks counts from when the previous step ran, or from setUp for the first step.
     */
    private record Step(int waitTicks, Action action) {}

    /**
     * Filled once by setUp and consumed in order through index.
     */
    private static final List<Step> STEPS = new ArrayList<>();
    private static int index = 0;
    private static int ticks = 0;
    private static boolean started = false;
    /**
     * Snapshot of every config value, taken before any example value is set; restored after each
     * example preset and at the end.
     */
    private static JsonObject original;

    private DevScreenshots() {}

    public static void registerIfEnabled() {
        // Off unless the JVM property velneno.screenshots is "true", as read by Boolean.getBoolean.
        if (!Boolean.getBoolean("velneno.screenshots")) return;
        ClientTickEvents.END_CLIENT_TICK.register(DevScreenshots::tick);
    }

    private static void tick(class_310 mc) {
        // Counting continues while an overlay is up, so a wait that elapses during a reload runs
        // on the first clear tick.
        ticks++;
        // Wait while an overlay (e.g. a resource reload) covers the screen.
        if (mc.method_18506() != null) return;
        try {
            if (!started) {
                // Starts only on the title screen and after more than 80 ticks, so earlier loading
                // has settled.
                if (mc.field_1755 instanceof class_442 && ticks > 80) {
                    setUp();
                    started = true;
                    ticks = 0;
                }
                return;
            }
            // Once every step has run, later ticks do nothing.
            if (index >= STEPS.size()) return;
            Step step = STEPS.get(index);
            if (ticks >= step.waitTicks()) {
                step.action().run(mc);
                index++;
                ticks = 0;
            }
        } catch (Throwable t) {
            // Skip a step that fails (e.g. a renamed widget) rather than
            // aborting the whole run, so the remaining screenshots still get
            // taken and the regression shows up as a missing/odd image.
            VelneNo.LOGGER.error("SCREENSHOT step {} failed", index, t);
            // Advancing past a failed step keeps it from being retried every tick.
            index++;
            ticks = 0;
        }
    }

    private static void setUp() {
        original = NecConfig.snapshotAll();
        // Example presets: configure values, save them as a preset, then
        // restore every value so nothing leaks.
        set("odm.airDrag", 0.6);
        set("daot.maxHookDistance", 180);
        set("daot.basePullSpeed", 0.16);
        set("daot.boostOrbitMultiplier", 3.2);
        set("daot.dualHookPullMultiplier", 3.0);
        set("daot.gasConsumptionBoost", 2);
        // Saving and then restoring keeps each preset's example values from carrying into the next
        // one.
        OcPresets.save("Hardcore ODM", "Server Admin", true);
        NecConfig.applyAll(original);

        set("spawn.custom.enabled", true);
        OcPresets.save("Bloodmoon Hunt", "Server Admin", true);
        NecConfig.applyAll(original);

        // Populate a few more presets so the card grid shows several cards.
        OcPresets.save("Casual Survival", "Steve", true);
        // Saved with the original values; odm.airDrag is then set to 0.9 and stays so on every
        // later screen until the final step restores the snapshot.
        OcPresets.save("PvP Arena", "Alex", true);
        set("odm.airDrag", 0.9);

        // Content studio on each asset category.
        studio("01-content-studio-attack-titan-model", OcAssetKind.MODEL, "attacktitan2", 1.4f);
        studio("02-content-studio-armored-titan-model", OcAssetKind.MODEL, "geo/armoredtitan", 1.4f);
        studio("03-content-studio-structure-house", OcAssetKind.SCHEMATIC, "house4");
        studio("04-content-studio-structure-wall-gate", OcAssetKind.SCHEMATIC, "gate_maria");
        studio("05-content-studio-skin", OcAssetKind.TEXTURE, "entity/armoredtitan");
        studio("06-content-studio-sounds", OcAssetKind.SOUND, "roar");

        // Each config tab with a relevant setting hovered.
        tab("07-config-overview", "Overview", "Open Presets");
        tab("08-config-odm-physics", "ODM Physics", "Base Pull Speed");
        tab("09-config-odm-limiters", "ODM Limiters", "*");
        tab("10-config-world-gen", "World Gen", "Paradis Wall Height");
        tab("11-config-spawns", "Spawns & Biomes", "*");
        tab("12-config-custom-spawner", "Custom Spawner", "Enable Custom Spawner");
        tab("13-config-spawn-rules", "Spawn Rules", "Structure Mode");
        tab("14-config-per-titan-spawning", "Per-Titan Spawning", "*");
        tab("15-config-attack-titan", "Attack Titan", "*");
        // These options sit further down the tab and are scrolled into view first.
        tabScrolled("16-config-attack-titan-abilities", "Attack Titan", "Ground Smash (Slot 1)", "Ground Smash (Slot 1)");
        tabScrolled("17-config-attack-titan-stamina-damage", "Attack Titan", "Stamina Drain x", "Melee Damage x");
        tabScrolled("18-config-attack-titan-shift-limit", "Attack Titan", "Max Shifts Per Window", "Max Shifts Per Window");
        tab("19-config-colossal-titan", "Colossal Titan", "*");
        tab("20-config-beast-titan", "Beast Titan", "*");
        tab("21-config-pure-titan-stats", "Pure Titan Stats", "Shifter Hits To Kill");
        tab("22-config-titan-griefing", "Titan Griefing", "Colossal Titan Can Grief");
        tab("23-config-gamerule-overlay", "Gamerule Overlay", "*");
        tab("24-config-content-studio-tab", "Content Studio", "Open Content Studio");

        // Presets screen.
        STEPS.add(new Step(5, mc -> { mc.method_1507(new OcPresetScreen(new class_442())); parkMouse(mc);}));
        STEPS.add(new Step(40, mc -> shot(mc, "25-presets")));

        // Preset preview screen for an example preset.
        STEPS.add(new Step(5, mc -> {
            // Relies on the previous step leaving the presets screen open; a failed cast is caught
            // by tick and the step skipped.
            OcPresetScreen presets = (OcPresetScreen) mc.field_1755;
            mc.method_1507(new OcPresetPreviewScreen(presets, "Hardcore ODM",
                    OcPresetDiff.diff(
                            OcPresets.target(OcPresets.idFor("Hardcore ODM")).values()),
                    true, () -> {}));
        }));
        STEPS.add(new Step(40, mc -> shot(mc, "26-preset-preview")));

        // Delete the example presets, restore the original values, then finish.
        STEPS.add(new Step(20, mc -> {
            // Must match the names saved in setUp, or those presets are left behind.
            for (String n : new String[]{"Hardcore ODM", "Bloodmoon Hunt", "Casual Survival", "PvP Arena"}) {
                OcPresets.delete(OcPresets.idFor(n));
            }
            NecConfig.applyAll(original);
            NecConfig.save();
            VelneNo.LOGGER.info("SCREENSHOTS DONE");
            // Runs only after the config is restored and saved, so the user's values persist.
            mc.method_1592();
        }));
    }

    /**
     * Open the content studio on a browse-mode query, optionally zoom the
     * preview, then capture.
     */
    private static void studio(String name, OcAssetKind kind, String query) {
        studio(name, kind, query, 1.0f);
    }

    private static void studio(String name, OcAssetKind kind, String query, float zoom) {
        STEPS.add(new Step(5, mc -> { mc.method_1507(new OcStudioScreen(new class_442())); parkMouse(mc);}));
        // Each studio call adds four steps: 5 + 10 + 10 + 50 ticks before the shot.
        STEPS.add(new Step(10, mc -> ((OcStudioScreen) mc.field_1755).showcase(kind, query)));
        STEPS.add(new Step(10, mc -> ((OcStudioScreen) mc.field_1755).showcaseZoom(zoom)));
        STEPS.add(new Step(50, mc -> shot(mc, name)));
    }

    private static void tab(String name, String category, String hoverName) {
        STEPS.add(new Step(5, mc -> { mc.method_1507(NecYaclFactory.create(new class_442())); parkMouse(mc);}));
        STEPS.add(new Step(10, mc -> selectTab(mc, category)));
        // A null hoverName skips hovering; every caller here passes one.
        if (hoverName != null) STEPS.add(new Step(10, mc -> hover(mc, hoverName, false)));
        STEPS.add(new Step(30, mc -> shot(mc, name)));
        // Parking after the shot keeps the next screen from opening with a widget hovered.
        STEPS.add(new Step(1, mc -> parkMouse(mc)));
    }

    /** Select a tab, scroll {@code scrollTo} into view, then hover {@code hoverName}. */
    private static void tabScrolled(String name, String category, String scrollTo, String hoverName) {
        STEPS.add(new Step(5, mc -> { mc.method_1507(NecYaclFactory.create(new class_442())); parkMouse(mc);}));
        STEPS.add(new Step(10, mc -> selectTab(mc, category)));
        STEPS.add(new Step(10, mc -> hover(mc, scrollTo, true)));
        STEPS.add(new Step(10, mc -> hover(mc, hoverName, false)));
        STEPS.add(new Step(30, mc -> shot(mc, name)));
        STEPS.add(new Step(1, mc -> parkMouse(mc)));
    }

    private static void set(String id, Object value) {
        NecValues.setRaw(id, value);
    }

    private static void shot(class_310 mc, String name) {
        class_318.method_22690(mc.field_1697, name + ".png", mc.method_1522(), text -> {
            VelneNo.LOGGER.info("SCREENSHOT {}", name);
        });
    }

    private static void selectTab(class_310 mc, String category) {
        YACLScreen screen = (YACLScreen) mc.field_1755;
        int i = 0;
        for (ConfigCategory c : screen.config.categories()) {
            if (c.name().getString().equals(category)) {
                // i counts categories in iteration order, which is taken to match the tab order.
                screen.tabNavigationBar.method_48987(i, false);
                // The selected tab may sit off the horizontal scroll; slide the
                // tab bar so it is actually rendered in the screenshot.
                try {
                    // If this reflection fails only the scroll is lost; the tab is already
                    // selected.
                    Field f = class_8089.class.getDeclaredField("tabButtons");
                    f.setAccessible(true);
                    Object btn = ((List<?>) f.get(screen.tabNavigationBar)).get(i);
                    // findMethod also searches superclasses, since ensureVisible may be declared
                    // on a parent.
                    findMethod(screen.tabNavigationBar.getClass(), "ensureVisible").invoke(screen.tabNavigationBar, btn);
                } catch (Exception e) {
                    VelneNo.LOGGER.warn("SCREENSHOT could not scroll the tab bar: {}", e.toString());
                }
                return;
            }
            i++;
        }
        VelneNo.LOGGER.warn("SCREENSHOT no tab {}", category);
    }

    /** Locate the current tab's {@link OptionListWidget}. */
    private static OptionListWidget optionList(YACLScreen screen) throws Exception {
        Object currentTab = screen.tabManager.method_48614();
        // getDeclaredField looks only at the tab's own class, not its parents.
        Field f = currentTab.getClass().getDeclaredField("optionList");
        f.setAccessible(true);
        Object optionListHolder = f.get(currentTab);
        return (OptionListWidget) optionListHolder.getClass().getMethod("getList").invoke(optionListHolder);
    }

    /**
     * Find the first option whose name starts with {@code optionName} ({@code "*"}
     * matches any). When {@code scroll} is true, centers its row in the list;
     * otherwise positions the mouse over the row.
     */
    private static void hover(class_310 mc, String optionName, boolean scroll) throws Exception {
        YACLScreen screen = (YACLScreen) mc.field_1755;
        OptionListWidget optionList = optionList(screen);
        // i indexes the full entry list, non-option rows included, as getRowTop expects.
        List<? extends OptionListWidget.Entry> entries = optionList.method_25396();
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) instanceof OptionListWidget.OptionEntry oe
                    && ("*".equals(optionName) || oe.option.name().getString().startsWith(optionName))) {
                if (scroll) {
                    // centerScrollOn is not publicly reachable; invoke it via reflection.
                    Method center = findMethod(optionList.getClass(), "centerScrollOn");
                    center.invoke(optionList, oe);
                    // Snap the scroll animation to its target instead of easing.
                    findMethod(optionList.getClass(), "resetSmoothScrolling").invoke(optionList);
                } else {
                    Method getRowTop = findMethod(optionList.getClass(), "getRowTop");
                    int top = (int) getRowTop.invoke(optionList, i);
                    // 30 px right of the list's left edge and 8 px below the row top falls inside
                    // the row.
                    int x = optionList.method_25342() + 30;
                    int y = top + 8;
                    setMouse(mc, x, y);
                }
                return;
            }
        }
        VelneNo.LOGGER.warn("SCREENSHOT no setting {}", optionName);
    }

    /** Move the cursor off every widget so no hover state bleeds between shots. */
    private static void parkMouse(class_310 mc) {
        // 20 GUI px in from the right edge at half the screen height.
        setMouse(mc, mc.method_22683().method_4486() - 20, mc.method_22683().method_4502() / 2);
    }

    /**
     * Move the tracked cursor to a GUI-scaled position so the next render
     * reports it as hovering there, by writing the mouse handler's position
     * fields directly.
     */
    private static void setMouse(class_310 mc, double guiX, double guiY) {
        try {
            // The stored position is in window pixels, so GUI coordinates are scaled: at scale 2,
            // GUI (100, 50) becomes (200, 100).
            double scale = mc.method_22683().method_4495();
            Field x = class_312.class.getDeclaredField("xpos");
            Field y = class_312.class.getDeclaredField("ypos");
            x.setAccessible(true);
            y.setAccessible(true);
            x.setDouble(mc.field_1729, guiX * scale);
            y.setDouble(mc.field_1729, guiY * scale);
        } catch (Exception e) {
            VelneNo.LOGGER.warn("SCREENSHOT could not move the mouse: {}", e.toString());
        }
    }

    /**
     * Returns the first method with this name from the most derived class upward, regardless of
     * parameters, so overloads are not told apart.
     */
    private static Method findMethod(Class<?> type, String name) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
