/*
 * Opens the settings screen in a running game and uses it as a player would; the helpers read and
 * click widgets on the client thread. The tests cover the tabs, rows, tooltips, the changed-only
 * filter, saving through the server, the presets and studio buttons, the Mod Menu entrypoints, and
 * a guest without permission being locked out and refused. Tests that change settings take
 * NecConfig.snapshotAll first and restore it with applyAll and save in finally, or else reload
 * from disk.
 */
package velneno.gui;

import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.ModMenu;
import daot.ModConfig;
import daot.network.ModNetworking;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.OptionListWidget;
import dev.isxander.yacl3.gui.YACLScreen;
import host.game.Game;
import io.netty.buffer.Unpooled;
import org.junit.jupiter.api.Test;

import velneno.config.Nec;
import velneno.config.NecCategory;
import velneno.config.NecConfig;
import velneno.config.NecValues;
import velneno.gui.preset.OcPresetScreen;
import velneno.gui.studio.OcStudioScreen;
import velneno.net.NecNetworking;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The settings screen, opened and used as a player would. */
class NecYaclFactoryTest {
    private final class_310 mc = class_310.method_1551();

    /** Runs what the player does on the client thread, and returns what it gives. */
    private <T> T client(Supplier<T> action) {
        // Runs on the client thread via its executor and blocks until it is done; an
        // AssertionError thrown inside comes back from join wrapped in a CompletionException.
        return CompletableFuture.supplyAsync(action, mc::execute).join();
    }

    private void act(Runnable action) {
        CompletableFuture.runAsync(action, mc::execute).join();
    }

    private YACLScreen screen() {
        // Casts whatever screen is open, so it only works while the settings screen is up.
        return (YACLScreen) mc.field_1755;
    }

    private List<String> tabs() {
        return client(() -> screen().config.categories().stream().map(c -> c.name().getString()).toList());
    }

    private void tab(String name) {
        // The tab is chosen by its position in tabs(), so the name must match exactly.
        int index = tabs().indexOf(name);
        act(() -> screen().tabNavigationBar.method_48987(index, false));
    }

    /** The first row of the current tab whose option (or, unless optionOnly, group) name starts with name. */
    private OptionListWidget.Entry row(String name, boolean optionOnly) {
        return client(() -> {
            for (class_364 child : screen().method_25396()) {
                if (!(child instanceof OptionListWidget list)) continue;
                for (OptionListWidget.Entry entry : list.method_25396()) {
                    // Option rows are matched on their option's name and group rows on their
                    // group's name; with optionOnly a group row gets an empty label, which only an
                    // empty name would match.
                    String label = entry instanceof OptionListWidget.OptionEntry o ? o.option.name().getString()
                            : optionOnly ? "" : ((OptionListWidget.GroupSeparatorEntry) entry).group.name().getString();
                    // The first match wins, so a short prefix can hit an earlier row.
                    if (label.startsWith(name)) return entry;
                }
            }
            throw new AssertionError(name);
        });
    }

    private Option<?> option(String name) {
        return ((OptionListWidget.OptionEntry) row(name, true)).option;
    }

    private void click(String name) {
        OptionListWidget.Entry row = row(name, false);
        act(() -> row.method_25402(0, 0, 0));
    }

    private void press(String label) {
        act(() -> {
            for (class_364 child : mc.field_1755.method_25396()) {
                if (child instanceof class_4185 b && b.method_25369().getString().equals(label)) {
                    // Clicks one pixel inside the top-left corner of the first button whose label
                    // matches exactly.
                    b.method_25402(b.method_46426() + 1, b.method_46427() + 1, 0);
                    return;
                }
            }
            throw new AssertionError(label);
        });
    }

    private List<String> drawn() {
        return client(() -> {
            class_332 g = new class_332();
            // Renders the current screen with the mouse at -1,-1 and collects the text the context
            // drew.
            mc.field_1755.method_25394(g, -1, -1, 0);
            return new ArrayList<>(g.drawnText());
        });
    }

    /** Tabs, groups, values with their timing tags, tooltips with Base DAOT's default, list options, the filter. */
    @Test
    void commandOpensTabsWithGroupsValuesTagsTooltipsListsAndFilter() {
        Game.start();
        try {
            List<String> out = Game.run("/daotoverconfigured");
            // The command opens the screen and also prints it as lines, header first.
            assertEquals("== daot-overlyconfigured ==", out.get(0));
            assertTrue(out.containsAll(List.of("[Save Changes]", "[Done]", "Overview", "ODM Physics", "▼ Config Presets", "▼ View")));
            List<String> tabs = new ArrayList<>(List.of("Overview"));
            // The tabs are Overview followed by every NecCategory title in enum order.
            for (NecCategory category : NecCategory.values()) tabs.add(category.title);
            assertEquals(tabs, tabs());

            tab("Gas & Tanks");
            // Number rows show the value with its range and step.
            assertTrue(drawn().containsAll(List.of("▼ Danny's AoT", "ODM Tank Capacity: 500 (10..5000 by 10)")));
            tab("Spawns & Biomes");
            // The tag after the dot says when a change takes effect, and [x] shows the switch on.
            assertTrue(drawn().containsAll(List.of("▼ Spawning", "Enable Titan Spawning  · new spawns: [x]")));
            String tooltip = option("Enable Titan Spawning").description().text().getString();
            assertTrue(tooltip.contains("Default (Base DAOT): on\nTakes effect: "), tooltip);

            tab("Spawn Rules");
            click("Dimension Deny List");
            assertTrue(drawn().containsAll(List.of("▼ Dimension Deny List  · new spawns", "Dimension Deny List  · new spawns: []")));
            tooltip = option("Dimension Deny List").description().text().getString();
            assertTrue(tooltip.contains(" 2 suggestions; ids not in the list can still be typed."), tooltip);

            // The filter: only what differs from Base DAOT, and back.
            act(() -> NecValues.setRaw("spawn.enabled", false));
            // Turning spawning off makes exactly one setting differ from its default, so the
            // filter row counts 1.
            assertTrue(Game.run("/daotoverconfigured").contains("Show only changed settings (1): Filter"));
            click("Show only changed settings");
            // With the filter on, only Overview and the one tab holding a changed setting remain.
            assertEquals(List.of("Overview", "Spawns & Biomes"), tabs());
            tab("Spawns & Biomes");
            List<String> rows = drawn();
            // The last two drawn lines are the group and the changed row, now shown off.
            assertEquals(List.of("▼ Spawning", "Enable Titan Spawning  · new spawns: [ ]"), rows.subList(rows.size() - 2, rows.size()));
            tab("Overview");
            click("Show all settings");
            assertEquals(tabs, tabs());
        } finally {
            Game.stop();
            // Reloads from disk, dropping the in-memory spawning change.
            NecConfig.load();
        }
    }

    /** Save: the file, then the server applies and saves the update, re-sends Danny's AoT's values and syncs every player. */
    @Test
    @SuppressWarnings("unchecked")
    void saveAppliesThroughTheServerAndResyncsEveryone() throws Exception {
        JsonObject before = NecConfig.snapshotAll();
        Game.start();
        try {
            Game.Guest guest = Game.join("Guest", 0);
            Game.run("/daotoverconfigured");
            // Cleared, so the later assertion proves that the server sent ModConfig's values
            // again.
            ModNetworking.serverConfig = null;
            tab("ODM Physics");
            act(() -> ((Option<Integer>) option("Gas Tick Interval")).requestSet(20));
            tab("Spawns & Biomes");
            click("Enable Titan Spawning");
            press("Save Changes");
            // Two ticks let the server handle the update, and the empty client task then waits
            // until the client has run what was queued before it.
            Game.ticks(2);
            act(() -> { });

            assertEquals(20, ModConfig.get().gasTickInterval);
            assertEquals(20, ModNetworking.serverConfig.gasTickInterval);
            assertEquals(20, guest.call("velneno.config.Nec", "i", "daot.gasTickInterval"));
            assertEquals(false, guest.call("velneno.config.Nec", "b", "spawn.enabled"));
            Path config = FabricLoader.getInstance().getConfigDir();
            // Native values go to dannys-aot.json and the rest to velneno.json.
            assertTrue(Files.readString(config.resolve("dannys-aot.json")).contains("\"gasTickInterval\": 20"));
            assertTrue(Files.readString(config.resolve("velneno.json")).contains("\"spawn.enabled\": false"));
        } finally {
            Game.stop();
            NecConfig.applyAll(before);
            NecConfig.save();
        }
    }

    @Test
    void presetsAndStudioButtonsOpenTheirScreens() {
        Game.start();
        try {
            Game.run("/daotoverconfigured");
            click("Open Presets");
            assertInstanceOf(OcPresetScreen.class, mc.field_1755);

            // With a change pending, the player is asked first; discarding drops it.
            Game.run("/daotoverconfigured");
            tab("Spawns & Biomes");
            click("Enable Titan Spawning");
            tab("Overview");
            click("Open Presets");
            // A pending change makes Open Presets ask first instead of switching screens.
            assertEquals("You have unsaved changes", mc.field_1755.method_25440().getString());
            press("Discard changes");
            assertInstanceOf(OcPresetScreen.class, mc.field_1755);
            // Discarding dropped the toggle, so spawning reads on again.
            assertTrue(Nec.b("spawn.enabled"));

            Game.run("/daotoverconfigured");
            tab("Content Studio");
            click("Open Content Studio");
            assertInstanceOf(OcStudioScreen.class, mc.field_1755);
        } finally {
            Game.stop();
        }
    }

    /** Mod Menu: velneno's entrypoint, and Danny's AoT's own one, which the mixin points at the same screen. */
    @Test
    void modMenuOpensTheSettingsScreenForBothMods() {
        Game.start();
        try {
            assertEquals("daot-overlyconfigured", client(() -> ModMenu.getConfigScreen("velneno", null)).method_25440().getString());
            // The other mod's entry gives the same YACL screen type.
            assertInstanceOf(YACLScreen.class, client(() -> ModMenu.getConfigScreen("dannys-aot", null)));
        } finally {
            Game.stop();
        }
    }

    /** An update payload reaches the server from the guest's connection, as a modified client would send it. */
    private static void update(String guest, String json) {
        // Runs on the server, so the payload is decoded and handled as though the named guest's
        // connection delivered it.
        Game.onServer(host -> {
            class_2540 buf = new class_2540(Unpooled.buffer());
            NecNetworking.UpdatePayload.CODEC.encode(buf, new NecNetworking.UpdatePayload(json));
            ServerPlayNetworking.receive(host.method_5682().method_3760().method_14566(guest), NecNetworking.UpdatePayload.ID, buf);
            return null;
        });
    }

    /** A guest below op level 2 on the opened world: the client's gate locks the screen; the server refuses their updates. */
    @Test
    void playerWhoMayNotEditIsLockedOutAndRefused() {
        JsonObject before = NecConfig.snapshotAll();
        Game.start();
        try {
            int value = Nec.i("daot.gasTickInterval");
            Game.Guest guest = Game.join("Guest", 0);
            // The client-side gate gives a level 0 guest the locked screen instead of the editor.
            assertEquals("velneno.gui.NecLockedScreen",
                    guest.call("com.terraformersmc.modmenu.ModMenu", "getConfigScreen", "velneno", null).getClass().getName());

            // Refused, and the guest is resent the server's values; with rejection off, dropped without a reply.
            guest.call("velneno.config.NecValues", "setRaw", "daot.gasTickInterval", 30);
            update("Guest", "{\"daot.gasTickInterval\": 40}");
            // Refused: the guest is resent the server's value, and the server keeps it.
            assertEquals(value, guest.call("velneno.config.Nec", "i", "daot.gasTickInterval"));
            assertEquals(value, Nec.i("daot.gasTickInterval"));

            Game.onServer(host -> { NecValues.setRaw("protect.rejectIllegalUpdates", false); return null; });
            guest.call("velneno.config.NecValues", "setRaw", "daot.gasTickInterval", 30);
            update("Guest", "{\"daot.gasTickInterval\": 40}");
            // With rejection off, the update is dropped without a reply, so the guest keeps 30 and
            // the server stays unchanged.
            assertEquals(30, guest.call("velneno.config.Nec", "i", "daot.gasTickInterval"));
            assertEquals(value, Nec.i("daot.gasTickInterval"));

            Game.onServer(host -> { NecValues.setRaw("protect.rejectIllegalUpdates", true); NecValues.setRaw("protect.kickIllegalUpdates", true); return null; });
            // With kicking on, even an empty update gets the guest removed, so the server finds no
            // player by that name.
            update("Guest", "{}");
            // Kicked.
            assertNull(Game.onServer(host -> host.method_5682().method_3760().method_14566("Guest")));
        } finally {
            Game.stop();
            NecConfig.applyAll(before);
            NecConfig.save();
        }
    }
}
