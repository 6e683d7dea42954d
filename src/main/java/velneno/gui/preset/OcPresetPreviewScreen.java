/*
 * Shows the changes a preset would make, given as a list computed by the caller, and lets the user
 * load it or cancel. Each row names the category and option, then shows the old value in red and
 * the new one in green. The Load button returns to the parent screen and then runs the supplied
 * load action; Cancel and closing return without running it. An empty list still allows loading,
 * under the label "Load anyway".
 */
package velneno.gui.preset;

import velneno.preset.OcPresetDiff;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

/**
 * Shows exactly what loading a preset would change, before it changes anything. One click loads it;
 * a preset that would change nothing still loads when asked, but says so.
 */
@Environment(EnvType.CLIENT)
public final class OcPresetPreviewScreen extends class_437 {

    private final OcPresetScreen parent;
    private final String presetName;
    /**
     * Rows are shown in this list's order; an empty list switches the wording of the summary and
     * the Load button.
     */
    private final List<OcPresetDiff.Change> changes;
    private final Runnable load;
    /**
     * Affects only the summary wording.
     */
    private final boolean onServer;

    public OcPresetPreviewScreen(OcPresetScreen parent, String presetName,
                                 List<OcPresetDiff.Change> changes, boolean onServer, Runnable load) {
        super(class_2561.method_43470("Load \"" + presetName + "\"?"));
        this.parent = parent;
        this.presetName = presetName;
        this.changes = changes;
        this.onServer = onServer;
        this.load = load;
    }

    @Override
    protected void method_25426() {
        // Rows are capped at 460 wide; the list starts at y 48 and leaves 108 pixels for the
        // header, buttons and footer, but is never shorter than 40.
        int rowWidth = Math.min(460, field_22789 - 16);
        int x0 = (field_22789 - rowWidth) / 2;

        ChangeList list = new ChangeList(rowWidth, Math.max(40, field_22790 - 108), 48);
        list.method_46421(x0);
        for (OcPresetDiff.Change change : changes) {
            list.add(change);
        }
        method_37063(list);

        // Two equal buttons with a 4-pixel gap; at rowWidth 460 each is 228 wide.
        int bw = (rowWidth - 4) / 2;
        method_37063(class_4185.method_46430(class_2561.method_43470(changes.isEmpty() ? "Load anyway" : "Load"),
                        b -> {
                    // The parent is shown before the load runs, so whatever the load does happens
                    // with the parent on screen.
                    field_22787.method_1507(parent);
                    load.run();
                })
                .method_46434(x0, field_22790 - 50, bw, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419())
                .method_46434(x0 + bw + 4, field_22790 - 50, bw, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25394(g, mouseX, mouseY, partialTick);
        g.method_27534(this.field_22793, this.field_22785, field_22789 / 2, 10, 0xFFFFFF);
        // Five changes on a server read "5 settings would change for everyone on this server.";
        // one change off a server reads "1 setting would change.".
        String summary = changes.isEmpty()
                ? "Nothing would change: the current settings already match this preset."
                : changes.size() + " setting" + (changes.size() == 1 ? "" : "s")
                + " would change" + (onServer ? " for everyone on this server." : ".");
        g.method_25300(this.field_22793, summary, field_22789 / 2, 22,
                changes.isEmpty() ? 0x80FF80 : 0xFFD060);
        g.method_25300(this.field_22793, "The current settings are backed up first (see Backups in the list).",
                field_22789 / 2, 34, 0xA0A0A0);
        g.method_25300(this.field_22793, "Your own Client Feel and the Server Protection settings are not touched.",
                field_22789 / 2, field_22790 - 24, 0x808080);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    private final class ChangeList extends class_4280<ChangeList.Row> {

        ChangeList(int width, int height, int y) {
            // A 22-pixel row fits the two text lines drawn at top + 1 and top + 11.
            super(OcPresetPreviewScreen.this.field_22787, width, height, y, 22);
        }

        void add(OcPresetDiff.Change change) {
            method_25321(new Row(change));
        }

        @Override
        public int method_25322() {
            return field_22758 - 12;
        }

        /** Reports the selected row as the focused element. */
        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }

        final class Row extends class_4280.class_4281<Row> {

            private final OcPresetDiff.Change change;

            Row(OcPresetDiff.Change change) {
                this.change = change;
            }

            @Override
            public void method_25343(class_332 g, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                class_327 font = OcPresetPreviewScreen.this.field_22793;
                g.method_51433(font, change.option().category().title + " › " + change.option().name(),
                        left + 4, top + 1, 0xE0E0E0, false);
                String from = change.from();
                String to = change.to();
                // The second line is indented 12 pixels, and each piece moves x by its measured
                // width plus a 4-pixel gap, so long values push the arrow and new value right.
                int x = left + 12;
                g.method_51433(font, from, x, top + 11, 0xFF8080, false);
                x += font.method_1727(from) + 4;
                g.method_51433(font, "→", x, top + 11, 0xA0A0A0, false);
                x += font.method_1727("→") + 4;
                g.method_51433(font, to, x, top + 11, 0x80FF80, false);
            }

            @Override
            public class_2561 method_37006() {
                // Gives the same change in words, with "to" in place of the arrow.
                return class_2561.method_43470(change.option().name() + ": " + change.from() + " to " + change.to());
            }
        }
    }
}
