/*
 * Lists the preset files waiting in the inbox folder, lets the user pick one and choose a name,
 * and hands the file to the import client. Building the screen fills the list from the inbox, and
 * the first file is picked automatically if none is picked yet. Picking a file parses it, prefills
 * the name and sets the summary line. The Import button is enabled only when a file is picked,
 * parsed without error and the name is not blank. An existing name goes through the parent's
 * overwrite prompt before sending.
 */
package velneno.gui.preset;

import velneno.preset.OcPresetClient;
import velneno.preset.OcPresets;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

/**
 * Picks a preset file from the import inbox. The user reviews the settings and the (imported) name
 * before accepting, so an imported preset never lands in the library without the user deciding to.
 */
@Environment(EnvType.CLIENT)
public final class OcPresetImportScreen extends class_437 {

    /**
     * The screen returned to on Back or after an import; it also checks existing names, asks about
     * overwriting, opens folders and shows the import status.
     */
    private final OcPresetScreen parent;

    private FileList list;
    private class_342 nameBox;
    private class_4185 importButton;
    /**
     * Survives a rebuild of the screen, so a resize keeps the pick and refill highlights it again.
     */
    private Path selected;
    private String info = "";
    /**
     * When true, the info line is drawn red and both updateButtons and startImport refuse to
     * import.
     */
    private boolean infoError;

    public OcPresetImportScreen(OcPresetScreen parent) {
        super(class_2561.method_43470("Import a Preset"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Rows are at most 412 wide with an 8-pixel margin on each side; for a 300-wide screen
        // rowWidth is 284, x0 is 8 and each of the three buttons is (284 - 8) / 3 = 92 wide.
        int rowWidth = Math.min(412, field_22789 - 16);
        int x0 = (field_22789 - rowWidth) / 2;
        int bw = (rowWidth - 8) / 3;

        // The list starts at y 36 and leaves 140 pixels below for the name row, the buttons and
        // the info line, but is never shorter than 40.
        list = new FileList(rowWidth, Math.max(40, field_22790 - 140), 36);
        list.method_46421(x0);
        method_37063(list);

        // On a resize the name typed or prefilled so far is kept.
        String typed = nameBox == null ? "" : nameBox.method_1882();
        // Starts 70 pixels right of x0 to leave room for the "Import as:" label drawn in render.
        nameBox = new class_342(this.field_22793, x0 + 70, field_22790 - 74, rowWidth - 70, 20,
                class_2561.method_43470("Import as"));
        nameBox.method_1880(40);
        nameBox.method_1852(typed);
        // Each edit re-checks whether Import may be enabled.
        nameBox.method_1863(text -> updateButtons());
        method_37063(nameBox);

        importButton = class_4185.method_46430(class_2561.method_43470("Import"), b -> startImport())
                .method_46434(x0, field_22790 - 50, bw, 20).method_46431();
        method_37063(importButton);
        method_37063(class_4185.method_46430(class_2561.method_43470("Open inbox"),
                b -> parent.openFolder(OcPresets.inboxDir())).method_46434(x0 + bw + 4, field_22790 - 50, bw, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> method_25419())
                .method_46434(x0 + 2 * (bw + 4), field_22790 - 50, bw, 20).method_46431());

        list.refill();
        // Runs after nameBox exists because select writes into it; on a rebuild with a file
        // already picked it is skipped, so a typed name is not overwritten.
        if (selected == null && !list.method_25396().isEmpty()) {
            FileList.Entry first = list.method_25396().get(0);
            list.method_25313(first);
            select(first.file);
        }
        // An empty inbox with nothing picked shows a neutral hint instead of an error.
        if (selected == null && list.method_25396().isEmpty()) {
            info = "Put shared .velneno files in config/velneno/presets/inbox, then come back here.";
            infoError = false;
        }
        updateButtons();
    }

    /** Reads a file, prefills the name, and says what it holds, without touching the library yet. */
    private void select(Path file) {
        this.selected = file;
        try {
            // Any failure to read or parse lands in the catch below, and a file with no known
            // settings is treated the same way.
            OcPresets.Parsed parsed = OcPresets.parse(Files.readAllBytes(file), null);
            if (parsed.settings().isEmpty()) {
                throw new IOException("it has no settings this addon knows");
            }
            // A blank name inside the file falls back to a name derived from the file name.
            String name = parsed.name().isBlank() ? OcPresets.nameFromFileName(file.getFileName().toString())
                    : parsed.name();
            nameBox.method_1852(name);

            // For example 12 settings by an author with 2 clamped values reads "12 settings, by
            // <author>, 2 out-of-range value(s) will be limited".
            StringBuilder sb = new StringBuilder(parsed.settings().size() + " settings");
            if (!parsed.author().isBlank()) {
                sb.append(", by ").append(parsed.author());
            }
            if (parsed.clamped() > 0) {
                sb.append(", ").append(parsed.clamped()).append(" out-of-range value(s) will be limited");
            }
            if (parsed.skipped() > 0) {
                // One skipped entry gives "1 unknown entry skipped"; three give "3 unknown entries
                // skipped".
                sb.append(", ").append(parsed.skipped()).append(" unknown entr")
                        .append(parsed.skipped() == 1 ? "y" : "ies").append(" skipped");
            }
            this.info = sb.toString();
            this.infoError = false;
        } catch (Exception e) {
            this.info = "Not a preset file: " + e.getMessage();
            this.infoError = true;
        }
        updateButtons();
    }

    private void startImport() {
        if (selected == null || infoError) {
            return;
        }
        // The name is trimmed before validation, and a non-null result from nameProblem is the
        // message shown in red.
        String name = nameBox.method_1882().trim();
        String problem = OcPresets.nameProblem(name);
        if (problem != null) {
            this.info = problem;
            this.infoError = true;
            return;
        }
        // The pick is copied so the overwrite callback sends the file chosen now, even if the
        // selection changes later.
        Path file = selected;
        // When the name is taken, the parent's prompt decides; only a yes sends with confirmed
        // set, and this branch does not switch screens itself.
        if (parent.exists(name)) {
            parent.askOverwrite(name, yes -> {
                if (yes) {
                    send(file, name, true);
                }
            });
            return;
        }
        send(file, name, false);
        field_22787.method_1507(parent);
    }

    /**
     * Posts the status on the parent first; an IOException from importFile replaces it with a red
     * failure message.
     */
    private void send(Path file, String name, boolean confirmed) {
        try {
            parent.setStatus("Importing \"" + name + "\"...", false);
            OcPresetClient.importFile(file, name, confirmed);
        } catch (IOException e) {
            parent.setStatus("Import failed: " + e.getMessage(), true);
        }
    }

    private void updateButtons() {
        // Calls made before init has created the button do nothing.
        if (importButton != null) {
            importButton.field_22763 = selected != null && !infoError && !nameBox.method_1882().isBlank();
        }
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25394(g, mouseX, mouseY, partialTick);
        g.method_27534(this.field_22793, this.field_22785, field_22789 / 2, 10, 0xFFFFFF);
        g.method_25300(this.field_22793, "Files in config/velneno/presets/inbox (.velneno, or a velneno.json config)",
                field_22789 / 2, 22, 0xA0A0A0);
        // Repeats the init layout so the label lines up with the name box.
        int rowWidth = Math.min(412, field_22789 - 16);
        int x0 = (field_22789 - rowWidth) / 2;
        g.method_51433(this.field_22793, "Import as:", x0, field_22790 - 68, 0xE0E0E0, false);
        // The message goes on the bottom line, red for errors and grey otherwise.
        if (!info.isEmpty()) {
            g.method_25300(this.field_22793, info, field_22789 / 2, field_22790 - 24,
                    infoError ? 0xFF6060 : 0xA0A0A0);
        }
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    private final class FileList extends class_4280<FileList.Entry> {

        FileList(int width, int height, int y) {
            super(OcPresetImportScreen.this.field_22787, width, height, y, 18);
        }

        /**
         * Clears and rebuilds the entries from the inbox, highlighting the one matching the
         * current pick.
         */
        void refill() {
            method_25339();
            Path dir = OcPresets.inboxDir();
            try {
                // A failure to create the folder is ignored; if listing then fails, the list is
                // simply empty.
                Files.createDirectories(dir);
            } catch (IOException ignored) {
            }
            List<Path> files;
            try (Stream<Path> stream = Files.list(dir)) {
                files = stream.filter(p -> {
                            // The extension match ignores case using Locale.ROOT, so ".VELNENO" and
                            // ".Json" are accepted.
                            String name = p.getFileName().toString().toLowerCase(Locale.ROOT);
                            return Files.isRegularFile(p) && (name.endsWith(".velneno") || name.endsWith(".json"));
                        })
                        .sorted(Comparator.comparing(p -> p.getFileName().toString().toLowerCase(Locale.ROOT)))
                        .toList();
            } catch (IOException e) {
                files = List.of();
            }
            for (Path file : files) {
                Entry entry = new Entry(file);
                method_25321(entry);
                if (file.equals(OcPresetImportScreen.this.selected)) {
                    method_25313(entry);
                }
            }
        }

        @Override
        public int method_25322() {
            return field_22758 - 12;
        }

        /** Reports the selected entry as the focused element. */
        @Nullable
        @Override
        public class_364 method_25399() {
            return super.method_25336();
        }

        final class Entry extends class_4280.class_4281<Entry> {

            private final Path file;

            Entry(Path file) {
                this.file = file;
            }

            @Override
            public void method_25343(class_332 g, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                // Drawn white when hovered or when it is the list's selected entry, grey
                // otherwise.
                int color = hovering || FileList.this.method_25334() == this ? 0xFFFFFF : 0xC0C0C0;
                g.method_51433(OcPresetImportScreen.this.field_22793, file.getFileName().toString(),
                        left + 4, top + 4, color, false);
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                // Marks this entry as selected in the list, then parses the file; returning true
                // ends handling of the click here.
                FileList.this.method_25313(this);
                OcPresetImportScreen.this.select(file);
                return true;
            }

            @Override
            public class_2561 method_37006() {
                // Describes the entry by its file name alone.
                return class_2561.method_43470(file.getFileName().toString());
            }
        }
    }
}
