/*
 * Shows the presets that OcPresetClient reports and sends the player's preset actions back through
 * it. Each init registers this screen as the client's listener, rebuilds the list and buttons, and
 * asks for a LIST when the client is available. Replies come back through onState, onPreview and
 * onExported, which update the shared presets, selectedId and status fields and then the button
 * states. Every action calls OcPresetClient.request with an OcPresetNet operation, an id, a name
 * and an overwrite flag. Load goes through a preview first, and overwrite and delete go through a
 * confirmation screen.
 */
package velneno.gui.preset;

import velneno.gui.NecYaclFactory;
import velneno.preset.OcPresetClient;
import velneno.preset.OcPresetDiff;
import velneno.preset.OcPresetNet;
import velneno.preset.OcPresets;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.jetbrains.annotations.Nullable;

/**
 * Lists the presets on the server or in singleplayer and lets the player act
 * on the selected one.
 */
@Environment(EnvType.CLIENT)
public final class OcPresetScreen extends net.minecraft.class_437 implements OcPresetClient.Listener {

    /**
     * DATE is used in subtitles of ordinary presets and DATE_TIME in subtitles of backups. Both
     * turn the epoch-millisecond created value into text in the system default zone.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter
            .ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter
            .ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());

    /**
     * Not reopened directly: closing passes it to NecYaclFactory.create, and the screen built from
     * it is shown.
     */
    private final net.minecraft.class_437 configParent;
    /**
     * Replaced with a copy each time onState brings a non-null list. selected(), exists(),
     * PresetList.refill and presets() all read it.
     */
    private List<OcPresets.Info> presets = new ArrayList<>();
    /**
     * Holds an id rather than an Info, so the selection can survive the list being replaced. It is
     * null when nothing is selected or when the selected id no longer appears in presets.
     */
    private String selectedId;

    private PresetList list;
    private net.minecraft.class_342 nameBox;
    private net.minecraft.class_4185 loadButton;
    private net.minecraft.class_4185 overwriteButton;
    private net.minecraft.class_4185 deleteButton;
    private net.minecraft.class_4185 exportButton;
    private net.minecraft.class_4185 saveButton;
    private net.minecraft.class_4185 importButton;

    /**
     * An empty status draws nothing. statusError chooses which of the two colours render uses.
     */
    private String status = "";
    private boolean statusError;

    public OcPresetScreen(net.minecraft.class_437 configParent) {
        super(net.minecraft.class_2561.method_43470("Config Presets"));
        this.configParent = configParent;
    }

    /**
     * Runs again on each resize, so every widget is rebuilt while the fields above persist. The
     * list is at most 440 wide with at least 20 of margin on each side, and at least 40 tall
     * starting at y 36. For a width of 400, listWidth is 360 and left is 20.
     */
    @Override
    protected void method_25426() {
        OcPresetClient.setListener(this);

        int listWidth = Math.min(440, this.field_22789 - 40);
        int left = (this.field_22789 - listWidth) / 2;
        this.list = new PresetList(listWidth, Math.max(40, this.field_22790 - 140), 36);
        this.list.method_46421(left);
        this.method_37063(this.list);

        // Three button rows 24 apart end 50 above the bottom, which leaves y height-24 free for
        // the status line. Four columns share rowWidth with 4-pixel gaps: at the 412 cap, bw =
        // (412-12)/4 = 100, and on a 500-wide screen x0 = (500-412)/2 = 44.
        int rowA = this.field_22790 - 98;
        int rowB = this.field_22790 - 74;
        int rowC = this.field_22790 - 50;
        int rowWidth = Math.min(412, this.field_22789 - 16);
        int bw = (rowWidth - 12) / 4;
        int x0 = (this.field_22789 - rowWidth) / 2;

        loadButton = this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("Load"), b -> confirmLoad())
                .method_46434(x0, rowA, bw, 20).method_46431());
        overwriteButton = this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("Overwrite"), b -> confirmOverwrite())
                .method_46434(x0 + bw + 4, rowA, bw, 20).method_46431());
        deleteButton = this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("Delete"), b -> confirmDelete())
                .method_46434(x0 + 2 * (bw + 4), rowA, bw, 20).method_46431());
        exportButton = this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("Export"), b -> export())
                .method_46434(x0 + 3 * (bw + 4), rowA, bw, 20).method_46431());

        // The save button is at most 154 wide or half the row, and the name box fills the rest
        // minus a 4-pixel gap. With rowWidth 412 that gives a 258-wide box.
        int saveWidth = Math.min(154, rowWidth / 2);
        // On a resize the name typed so far is kept.
        String typed = nameBox == null ? "" : nameBox.method_1882();
        nameBox = new net.minecraft.class_342(this.field_22793, x0, rowB,
                rowWidth - saveWidth - 4, 20,
                net.minecraft.class_2561.method_43470("New preset name"));
        nameBox.method_1880(40);
        nameBox.method_1852(typed);
        nameBox.method_47404(net.minecraft.class_2561.method_43470("Name for a new preset"));
        // Re-evaluates the buttons on every edit, so the save button turns on as soon as the name
        // is not blank.
        nameBox.method_1863(text -> updateButtons());
        this.method_37063(nameBox);
        saveButton = this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("Save current as new"), b -> saveNew())
                .method_46434(x0 + rowWidth - saveWidth, rowB, saveWidth, 20).method_46431());

        importButton = this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("Import..."),
                b -> this.field_22787.method_1507(new OcPresetImportScreen(this)))
                .method_46434(x0, rowC, bw, 20).method_46431());
        this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("Open exports"),
                b -> openFolder(OcPresets.exportDir()))
                .method_46434(x0 + bw + 4, rowC, bw, 20).method_46431());
        this.method_37063(net.minecraft.class_4185.method_46430(
                net.minecraft.class_2561.method_43470("Back"),
                b -> this.method_25419())
                .method_46434(x0 + 3 * (bw + 4), rowC, bw, 20).method_46431());

        // With no client available no LIST is sent, and updateButtons leaves every action button
        // disabled because connected is false.
        if (!OcPresetClient.available()) {
            setStatus("This server does not run daot-overlyconfigured, so it has no presets.", true);
        } else {
            OcPresetClient.request(OcPresetNet.LIST, "", "", false);
        }
        // Fills the list at once from whatever presets is already holding, before any LIST reply
        // arrives.
        list.refill();
        updateButtons();
    }

    @Override
    public void onState(String message, boolean error, List<OcPresets.Info> next) {
        if (next != null) {
            presets = new ArrayList<>(next);
            if (selectedId != null && presets.stream().noneMatch(p -> p.id().equals(selectedId))) {
                selectedId = null;
            }
            if (list != null) {
                list.refill();
            }
        }
        // A null or empty message leaves the previous status showing.
        if (message != null && !message.isEmpty()) {
            setStatus(message, error);
        }
        updateButtons();
    }

    @Override
    public void onExported(Path file) {
        setStatus("Exported to config/velneno/presets/exports/" + file.getFileName()
                + ". Share that file.", false);
        openFolder(file.getParent());
    }

    /**
     * Linear scan by id. It returns null when selectedId is null, since equals(null) is false, or
     * when no preset has that id.
     */
    private OcPresets.Info selected() {
        for (OcPresets.Info info : presets) {
            if (info.id().equals(selectedId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Loading takes two steps: this sends PREVIEW, and the reply goes to onPreview, which shows
     * what would change before anything is sent to LOAD.
     */
    private void confirmLoad() {
        OcPresets.Info preset = selected();
        if (preset == null) {
            return;
        }
        // Fetch the preset first so the player can see what would change
        // before anything is loaded.
        setStatus("Checking what \"" + preset.name() + "\" would change...", false);
        OcPresetClient.request(OcPresetNet.PREVIEW, preset.id(), "", false);
    }

    @Override
    public void onPreview(String id, byte[] file) {
        try {
            OcPresets.Target target = OcPresets.target(OcPresets.BASE_ID.equals(id) ? null : file, id);
            List<OcPresetDiff.Change> changes = OcPresetDiff.diff(target.values());
            setStatus("", false);
            this.field_22787.method_1507(new OcPresetPreviewScreen(this, target.name(), changes,
                    OcPresetClient.onServer(),
                    () -> {
                        setStatus("Loading \"" + target.name() + "\"...", false);
                        OcPresetClient.request(OcPresetNet.LOAD, id, "", false);
                    }));
        } catch (Exception e) {
            setStatus("Could not read that preset: " + e.getMessage(), true);
        }
    }

    /**
     * Built-in presets and backups cannot be overwritten, which matches the disabled button. A
     * SAVE with an empty id, the preset's name and overwrite true stores the current settings
     * under that name.
     */
    private void confirmOverwrite() {
        OcPresets.Info preset = selected();
        if (preset == null || preset.builtIn() || preset.backup()) {
            return;
        }
        askOverwrite(preset.name(), yes -> {
            if (yes) {
                OcPresetClient.request(OcPresetNet.SAVE, "", preset.name(), true);
            }
        });
    }

    /**
     * Backups can be deleted but built-in presets cannot. The body text mentions the server only
     * when onServer() is true.
     */
    private void confirmDelete() {
        OcPresets.Info preset = selected();
        if (preset == null || preset.builtIn()) {
            return;
        }
        confirm("Delete \"" + preset.name() + "\"?",
                "The preset is removed" + (OcPresetClient.onServer() ? " from the server" : "")
                        + " for good. Export it first if you might want it back. This cannot be undone.",
                "Delete", yes -> {
            if (yes) {
                OcPresetClient.request(OcPresetNet.DELETE, preset.id(), "", false);
            }
        });
    }

    /**
     * The name is trimmed before it is checked. nameProblem returns null for an acceptable name
     * and otherwise the message to show. The box is cleared only after a SAVE is sent, so a
     * cancelled overwrite keeps the typed name.
     */
    private void saveNew() {
        String name = nameBox.method_1882().trim();
        String reason = OcPresets.nameProblem(name);
        if (reason != null) {
            setStatus(reason, true);
            return;
        }
        // Duplicates are found by the id derived from the name, not by comparing the name text.
        // Confirming sends SAVE with overwrite true.
        if (exists(name)) {
            askOverwrite(name, yes -> {
                if (yes) {
                    OcPresetClient.request(OcPresetNet.SAVE, "", name, true);
                    // confirm reopens this screen before running the callback, so nameBox here is
                    // the box rebuilt by that init, which already held the typed text.
                    nameBox.method_1852("");
                }
            });
            return;
        }
        OcPresetClient.request(OcPresetNet.SAVE, "", name, false);
        nameBox.method_1852("");
    }

    /**
     * Does nothing without a selection. The written file comes back through onExported.
     */
    private void export() {
        OcPresets.Info preset = selected();
        if (preset != null) {
            OcPresetClient.request(OcPresetNet.EXPORT, preset.id(), "", false);
        }
    }

    /**
     * Asks before replacing {@code name}.
     */
    void askOverwrite(String name, java.util.function.Consumer<Boolean> then) {
        confirm("Overwrite \"" + name + "\"?",
                "A preset with this name already exists. Its saved settings will be replaced "
                        + "and cannot be recovered. Export it first if you want to keep a copy.",
                "Overwrite", then);
    }

    /**
     * False when idFor gives null, as well as when no listed preset has that id.
     */
    boolean exists(String name) {
        String id = OcPresets.idFor(name);
        return id != null && presets.stream().anyMatch(p -> p.id().equals(id));
    }

    /**
     * Every confirmation passes through here. The callback first shows this screen again, which
     * runs init, and only then hands the answer to then, so then acts on the rebuilt widgets.
     */
    private void confirm(String title, String body, String action,
                         java.util.function.Consumer<Boolean> then) {
        this.field_22787.method_1507(new net.minecraft.class_410(yes -> {
            this.field_22787.method_1507(this);
            then.accept(yes);
        }, net.minecraft.class_2561.method_43470(title),
                net.minecraft.class_2561.method_43470(body),
                net.minecraft.class_2561.method_43470(action),
                net.minecraft.class_2561.method_43470("Cancel")));
    }

    void setStatus(String message, boolean error) {
        status = message;
        statusError = error;
    }

    /**
     * Creating the directories first lets the folder open even before anything has been written to
     * it. Any failure, in creating or in opening, ends up in the status line.
     */
    void openFolder(Path folder) {
        try {
            Files.createDirectories(folder);
            net.minecraft.class_156.method_668().method_60932(folder);
        } catch (Exception e) {
            setStatus("Could not open the folder: " + e.getMessage(), true);
        }
    }

    /**
     * Returns early until init has created the buttons. Example: with a connection and a backup
     * selected, Load, Export and Delete are enabled and Overwrite is not. Save also needs a
     * non-blank name, and Import needs only a connection.
     */
    private void updateButtons() {
        if (loadButton == null) {
            return;
        }
        boolean connected = OcPresetClient.available();
        OcPresets.Info preset = selected();
        loadButton.field_22763 = connected && preset != null;
        exportButton.field_22763 = connected && preset != null;
        overwriteButton.field_22763 = connected && preset != null
                && !preset.builtIn() && !preset.backup();
        deleteButton.field_22763 = connected && preset != null && !preset.builtIn();
        saveButton.field_22763 = connected && !nameBox.method_1882().isBlank();
        importButton.field_22763 = connected;
    }

    @Override
    public void method_25394(net.minecraft.class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);

        String scope = OcPresetClient.onServer()
                ? "Saved on this server. Loading one changes the settings for everyone."
                : "No world open: saved on this computer, used by your singleplayer worlds.";
        graphics.method_25300(this.field_22793, scope, this.field_22789 / 2, 22, 0xA0A0A0);

        if (!status.isEmpty()) {
            graphics.method_25300(this.field_22793, status, this.field_22789 / 2,
                    this.field_22790 - 24, statusError ? 0xFF6060 : 0x80FF80);
        }
    }

    @Override
    public void method_25419() {
        OcPresetClient.setListener(null);
        this.field_22787.method_1507(NecYaclFactory.create(configParent));
    }

    /**
     * Returns the live list itself, not a copy, for use by other code in this package.
     */
    List<OcPresets.Info> presets() {
        return presets;
    }

    /** The preset list. */
    private final class PresetList
            extends net.minecraft.class_4280<PresetList.Entry> {
        /**
         * Each row is 24 pixels high.
         */
        PresetList(int width, int height, int top) {
            super(OcPresetScreen.this.field_22787, width, height, top, 24);
        }

        /**
         * Clears the list and adds one entry per preset in order. The entry whose id equals
         * selectedId is selected again, so the highlight survives each refresh.
         */
        void refill() {
            this.method_25339();
            for (OcPresets.Info preset : presets) {
                Entry entry = new Entry(preset);
                this.method_25321(entry);
                if (preset.id().equals(selectedId)) {
                    this.method_25313(entry);
                }
            }
        }

        @Override
        public int method_25322() {
            return this.field_22758 - 12;
        }

        @Nullable
        @Override
        public net.minecraft.class_364 method_25399() {
            return super.method_25336();
        }

        final class Entry extends net.minecraft.class_4280.class_4281<Entry> {
            private final OcPresets.Info info;

            Entry(OcPresets.Info info) {
                this.info = info;
            }

            @Override
            public void method_25343(net.minecraft.class_332 graphics, int index, int y,
                                       int x, int width, int height, int mouseX, int mouseY,
                                       boolean hovered, float delta) {
                // An entry counts as selected only if it is the very object the list holds as
                // selected.
                boolean selected = PresetList.this.method_25334() == this;
                // Backups are drawn in light blue, other presets in white.
                int color = info.backup()
                        ? (selected || hovered ? 0xC0D8FF : 0x90B0E0)
                        : (selected || hovered ? 0xFFFFFF : 0xE0E0E0);
                graphics.method_51433(OcPresetScreen.this.field_22793,
                        info.name() + (info.builtIn() ? "  (built in)" : ""),
                        x + 4, y + 2, color, false);

                // The subtitle has three forms: backups show date-time and count, built-in presets
                // show fixed text, and other presets join their non-empty parts with a middle dot.
                // Example: a blank author, created 0 and 12 settings give just "12 settings".
                String subtitle;
                if (info.backup()) {
                    subtitle = "Automatic backup"
                            + (info.created() > 0
                                    ? " \u00b7 " + DATE_TIME.format(Instant.ofEpochMilli(info.created())) : "")
                            + " \u00b7 " + info.settings() + " settings";
                } else if (info.builtIn()) {
                    subtitle = "Danny's AoT's own defaults, every addon feature at its default";
                } else {
                    StringBuilder line = new StringBuilder();
                    if (!info.author().isBlank()) {
                        line.append("by ").append(info.author());
                    }
                    if (info.created() > 0) {
                        line.append(line.isEmpty() ? "" : " \u00b7 ")
                                .append(DATE.format(Instant.ofEpochMilli(info.created())));
                    }
                    line.append(line.isEmpty() ? "" : " \u00b7 ")
                            .append(info.settings()).append(" settings");
                    subtitle = line.toString();
                }
                graphics.method_51433(OcPresetScreen.this.field_22793, subtitle,
                        x + 4, y + 12, 0x909090, false);
            }

            @Override
            public boolean method_25402(double mouseX, double mouseY, int button) {
                PresetList.this.method_25313(this);
                selectedId = info.id();
                updateButtons();
                return true;
            }

            @Override
            public net.minecraft.class_2561 method_37006() {
                return net.minecraft.class_2561.method_43470(info.name());
            }
        }
    }
}
