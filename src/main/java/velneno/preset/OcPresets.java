package velneno.preset;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import velneno.VelneNo;
import velneno.config.NecCategory;
import velneno.config.NecConfig;
import velneno.config.NecOption;
import velneno.config.NecSchema;
import velneno.config.NecType;
import velneno.config.NecValues;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

/**
 * File-based presets for the overly-configured addon itself (not DAOT).
 *
 * <p>A preset is a single {@code .velneno} file in
 * {@code config/velneno/presets/}. Typed names are saved as
 * {@code <slug>.velneno}.
 *
 * <h3>Safety</h3> Loading stays strictly local. Every file is hard-capped in
 * size, the parser reads only the settings map, and every value is checked
 * against its option (type coercion, range limit, and fixed-value restriction
 * for dropdowns). Unknown or broken entries are skipped, never fatal.
 */
public final class OcPresets {

    public static final String EXTENSION = ".velneno";

    public static final String BASE_ID = "base-daot";
    public static final String BASE_NAME = "Base DAOT";

    /** Hard caps on file size and preset count. */
    public static final int MAX_FILE_BYTES = 512 * 1024;
    public static final int MAX_PRESETS = 200;

    public static final int FORMAT = 1;
    private static final Pattern ID = Pattern.compile("^[a-z0-9-]{1,64}$");
    private static final int MAX_STRING = 8192;

    /** Display names: letters, digits, spaces and a small punctuation set. */
    private static final Pattern NAME = Pattern.compile("^[A-Za-z0-9][A-Za-z0-9 _()'+!-]{0,39}$");
    /** Names that can never equal a file id we hand out. */
    private static final Set<String> RESERVED = Set.of(
            "con", "prn", "aux", "nul", "com1", "com2", "com3", "com4",
            "com5", "com6", "com7", "com8", "com9", "lpt1", "lpt2", "lpt3",
            "lpt4", "lpt5", "lpt6", "lpt7", "lpt8", "lpt9");

    /** Ceiling for automatic backups; older ones are trimmed on each load. */
    public static final int MAX_BACKUPS = 20;
    public static final String BACKUP_PREFIX = "backup-";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private OcPresets() {}

    /** Directory that holds the addon's preset files. */
    public static Path dir() {
        return FabricLoader.getInstance().getConfigDir().resolve("velneno").resolve("presets");
    }

    /** Inbox folder inside {@link #dir()}. */
    public static Path inboxDir() {
        return dir().resolve("inbox");
    }

    /** Where the UI writes export files. */
    public static Path exportDir() {
        return dir().resolve("exports");
    }

    /*
     * Scope. Presets cover the addon's own tweakable settings only. Client-only
     * options are excluded, and so is the protection category.
     */

    public static boolean inScope(NecOption option) {
        // A setting is shared by presets only if it is neither client-only nor in the protection
        // category.
        return !option.clientOnly() && option.category() != NecCategory.PROTECTION;
    }

    /*
     * Names and ids.
     */

    /**
     * Stable file name for a display {@code name}: lowercase [a-z0-9-] one
     * dash per gap, at most 40 chars. Null when nothing usable remains.
     */
    public static String idFor(String name) {
        if (name == null) {
            return null;
        }
        // Each run of other characters becomes one dash, then edge dashes are stripped. For
        // example, "  Hello, World! " becomes "hello-world".
        String id = name.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-+|-+$)", "");
        if (id.length() > 40) {
            id = id.substring(0, 40);
        }
        return id.isEmpty() ? null : id;
    }

    /** Null when {@code name} is an acceptable display name, else the reason. */
    public static String nameProblem(String name) {
        // A null name is treated as empty.
        String trimmed = name == null ? "" : name.trim();
        if (trimmed.isEmpty()) {
            return "Type a name first.";
        }
        if (!NAME.matcher(trimmed).matches()) {
            return "Use up to 40 letters, digits, spaces and _ - ( ) ' + ! (start with a letter or digit).";
        }
        String id = idFor(trimmed);
        // Device names such as "con" or "lpt1" cannot be used as Windows file names, so they are
        // refused. For example, "CON" maps to "con".
        if (id == null || RESERVED.contains(id)) {
            return "That name cannot be used as a file name.";
        }
        if (id.equals(BASE_ID)) {
            return "\"Base DAOT\" is the built-in preset; pick another name.";
        }
        if (id.startsWith(BACKUP_PREFIX)) {
            return "Names starting with \"backup\" are kept for automatic backups.";
        }
        return null;
    }

    /**
     * Display name for a dropped file: the file name without its extension,
     * with characters outside the display-name set turned into spaces, runs
     * of whitespace collapsed, and clipped to 40 chars.
     */
    public static String nameFromFileName(String fileName) {
        String stem = fileName;
        int dot = stem.lastIndexOf('.');
        // The test dot > 0 keeps a leading dot as part of the stem. For example,
        // "cool_preset#1.velneno" becomes "cool_preset 1".
        if (dot > 0) {
            stem = stem.substring(0, dot);
        }
        String cleaned = stem.replaceAll("[^A-Za-z0-9 _()'+!-]", " ").replaceAll("\\s+", " ").trim();
        if (cleaned.length() > 40) {
            // Trim again after clipping, so a cut that lands on a space leaves no trailing space.
            cleaned = cleaned.substring(0, 40).trim();
        }
        return cleaned;
    }

    /** Folder for automatic backups, kept apart from saved presets. */
    public static Path backupDir() {
        return dir().resolve("backups");
    }

    private static Path fileFor(String id) {
        if (id == null || !ID.matcher(id).matches()) {
            return null; // never resolve an id that is not a clean slug
        }
        // Ids with the backup prefix resolve into the backup folder. Save and import never produce
        // them, because nameProblem refuses such names.
        return (id.startsWith(BACKUP_PREFIX) ? backupDir() : dir()).resolve(id + EXTENSION);
    }

    /** One usable preset. {@code settings} is the count we would actually apply. */
    public record Info(String id, String name, String author, long created, String addonVersion, int settings,
            boolean builtIn, boolean backup) {}

    /** Built-in first, saved presets alphabetical after it, backups last. Never throws. */
    public static List<Info> list() {
        List<Info> out = new ArrayList<>();
        // The built-in's count is the number of distinct in-scope option ids, which is what
        // baseValues yields.
        out.add(new Info(BASE_ID, BASE_NAME, "Danny's AoT defaults", 0L, "",
                (int) NecSchema.all().stream().filter(OcPresets::inScope).map(NecOption::id).distinct().count(), true,
                false));
        Path dir = dir();
        if (!Files.isDirectory(dir)) {
            return out;
        }
        List<Info> backups = listBackups();
        // Adopt loose files before listing, so that imported files show up in this same result.
        adoptDroppedFiles(dir);
        List<Info> files = new ArrayList<>();
        try (Stream<Path> stream = Files.list(dir)) {
            for (Path file : stream.filter(p -> p.getFileName().toString().endsWith(EXTENSION)
                    && Files.isRegularFile(p)).toList()) {
                String fileName = file.getFileName().toString();
                String id = fileName.substring(0, fileName.length() - EXTENSION.length());
                // Only files whose stem is already a clean slug are listed here, for example
                // "my-preset.velneno". Other names were handled by adoptDroppedFiles just before.
                // The built-in id is never read from disk, nor a backup id, which resolves into the
                // backup folder.
                if (!id.equals(idFor(id)) || id.equals(BASE_ID) || id.startsWith(BACKUP_PREFIX)) {
                    continue; // ignore non-conforming files we did not write
                }
                try {
                    Parsed parsed = parse(Files.readAllBytes(file), id);
                    files.add(new Info(id, parsed.name(), parsed.author(), parsed.created(), parsed.addonVersion(),
                            parsed.settings().size(), false, false));
                } catch (Exception e) {
                    VelneNo.LOGGER.warn("Skipping preset file {}: {}", fileName, e.getMessage());
                }
                // Only successfully parsed files count toward MAX_PRESETS. Broken files do not use
                // up the listing cap.
                if (files.size() >= MAX_PRESETS) {
                    break;
                }
            }
        } catch (IOException e) {
            VelneNo.LOGGER.warn("Could not list presets: {}", e.toString());
        }
        // Sorting ignores case, so "alpha" and "Beta" appear in alphabetical order.
        files.sort(Comparator.comparing(i -> i.name().toLowerCase(Locale.ROOT)));
        out.addAll(files);
        out.addAll(backups);
        return out;
    }

    /** Automatic backups, newest first. Never throws. */
    private static List<Info> listBackups() {
        List<Info> out = new ArrayList<>();
        if (!Files.isDirectory(backupDir())) {
            return out;
        }
        try (Stream<Path> stream = Files.list(backupDir())) {
            for (Path file : stream.filter(p -> p.getFileName().toString().endsWith(EXTENSION)).toList()) {
                String fileName = file.getFileName().toString();
                String id = fileName.substring(0, fileName.length() - EXTENSION.length());
                if (!id.startsWith(BACKUP_PREFIX) || !ID.matcher(id).matches()) {
                    continue;
                }
                try {
                    Parsed parsed = parse(Files.readAllBytes(file), id);
                    // This is the same label that target() builds, so list entries and load
                    // messages match.
                    String before = parsed.before().isBlank() ? "" : " before \"" + parsed.before() + "\"";
                    out.add(new Info(id, clip("Backup" + before, 60), parsed.author(), parsed.created(),
                            parsed.addonVersion(), parsed.settings().size(), false, true));
                } catch (Exception e) {
                    VelneNo.LOGGER.warn("Skipping backup file {}: {}", fileName, e.getMessage());
                }
            }
        } catch (IOException e) {
            VelneNo.LOGGER.warn("Could not list backups: {}", e.toString());
        }
        // The stamp is fixed-width yyyyMMdd-HHmmss, so reversed string order is newest first. A
        // same-second "-2" suffix sorts above its plain stamp.
        out.sort(Comparator.comparing(Info::id).reversed()); // ids embed a timestamp
        return out;
    }

    /**
     * Snapshot the current values before a preset load overwrites them, so a
     * misclick can be undone (restoring a backup is the same code path as
     * loading anything else). Never fatal: a failed backup logs and the load
     * proceeds.
     */
    private static void backupBeforeLoad(String presetName) {
        try {
            Files.createDirectories(backupDir());
            String stamp = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss").withZone(ZoneId.systemDefault())
                    .format(Instant.now());
            String id = BACKUP_PREFIX + stamp;
            // Two backups in the same second get "-2", then "-3", and so on, so an earlier backup
            // is never overwritten.
            for (int n = 2; Files.exists(fileFor(id)); n++) {
                id = BACKUP_PREFIX + stamp + "-" + n; // ids must stay unique
            }
            JsonObject document = document("Backup " + stamp, "automatic backup",
                    NecConfig.snapshot(OcPresets::inScope));
            // Store the name of the preset about to be loaded, so the backup can later be labelled
            // "Backup before ...".
            document.addProperty("before", presetName); // read by listBackups() and target()
            write(id, document);
            List<Info> backups = listBackups(); // newest first
            // Trimming runs after the new backup is written, so it counts toward the MAX_BACKUPS
            // newest that are kept.
            for (int i = MAX_BACKUPS; i < backups.size(); i++) {
                Files.deleteIfExists(fileFor(backups.get(i).id()));
            }
        } catch (IOException e) {
            VelneNo.LOGGER.warn("Could not back up the current settings: {}", e.toString());
        }
    }

    /**
     * Adopt loose {@link #EXTENSION} files in {@code dir} whose names are not
     * clean ids: each is imported under a name derived from the file name
     * (or, failing that, the name declared inside the file) and the original
     * file removed. Never throws: anything that cannot be imported stays in
     * place with a warning.
     */
    private static void adoptDroppedFiles(Path dir) {
        List<Path> loose;
        try (Stream<Path> stream = Files.list(dir)) {
            loose = stream.filter(p -> {
                String fileName = p.getFileName().toString();
                if (!fileName.endsWith(EXTENSION) || !Files.isRegularFile(p)) {
                    return false;
                }
                String stem = fileName.substring(0, fileName.length() - EXTENSION.length());
                return !stem.equals(idFor(stem)); // only names that are not clean ids
            }).toList();
        } catch (IOException e) {
            return;
        }
        for (Path file : loose) {
            String fileName = file.getFileName().toString();
            try {
                byte[] data = Files.readAllBytes(file);
                String name = nameFromFileName(fileName);
                // The file-declared name may be blank. Then importPreset refuses it through
                // nameProblem and the file is left where it is.
                if (nameProblem(name) != null) {
                    // fall back to the display name declared inside the file
                    name = parse(data, null).name();
                }
                // On a case-insensitive file system the slug's file may be this very file: it is
                // removed first then, so the import doesn't see it as an existing preset.
                Path slug = fileFor(idFor(name));
                boolean self = slug != null && Files.exists(slug) && Files.isSameFile(file, slug);
                if (self) {
                    Files.delete(file);
                }
                Result result = importPreset(data, name, "", false);
                if (result.ok()) {
                    // The source file is removed only after a successful import. A failed file
                    // stays in place and is retried on every list() call.
                    if (!self) {
                        Files.delete(file);
                    }
                    VelneNo.LOGGER.info("Added preset file {} as \"{}\".", fileName, name);
                } else {
                    if (self) {
                        Files.write(file, data);
                    }
                    VelneNo.LOGGER.warn("Could not add preset file {}: {}", fileName, result.message());
                }
            } catch (Exception e) {
                VelneNo.LOGGER.warn("Could not add preset file {}: {}", fileName, e.getMessage());
            }
        }
    }

    /** True for the built-in or the id of a saved preset file. */
    public static boolean exists(String id) {
        Path file = fileFor(id);
        // The built-in is reported as existing even though no file backs it.
        return BASE_ID.equals(id) || (file != null && Files.isRegularFile(file));
    }

    public record Result(boolean ok, String message) {
        static Result ok(String message) {
            return new Result(true, message);
        }

        static Result fail(String message) {
            return new Result(false, message);
        }
    }

    /**
     * Saves the current addon settings under {@code name}.
     * Returns a failure (nothing is written) when the name is invalid, when a
     * preset with the same id exists and {@code overwrite} is false, or when
     * the cap is reached. Never throws.
     */
    public static Result save(String name, String author, boolean overwrite) {
        String problem = nameProblem(name);
        if (problem != null) {
            return Result.fail(problem);
        }
        String trimmed = name.trim();
        String id = idFor(trimmed);
        // fileFor cannot return null here, because nameProblem passed and so the id is a slug of
        // at most 40 characters.
        boolean exists = Files.isRegularFile(fileFor(id));
        if (exists && !overwrite) {
            return Result.fail("A preset called \"" + trimmed + "\" already exists.");
        }
        // Overwriting an existing preset does not add a file, so it is allowed even at the cap.
        if (!exists && countFiles() >= MAX_PRESETS) {
            return Result.fail("There are already " + MAX_PRESETS + " presets; delete some first.");
        }
        JsonObject settings = NecConfig.snapshot(OcPresets::inScope);
        String verb;
        try {
            write(id, document(trimmed, author, settings));
            verb = exists ? "Overwrote" : "Saved";
        } catch (IOException e) {
            return Result.fail("Could not save: " + e.getMessage());
        }
        return Result.ok(verb + " preset \"" + trimmed + "\" (" + settings.size() + " settings).");
    }

    /**
     * Resolved values for a preset about to be loaded: the in-scope defaults
     * extended by {@code values} (every value already passed through the
     * option's range guard). {@code clamped} counts values outside the
     * declared slider range (limited, not refused); {@code skipped} counts
     * unknown ids, out-of-scope ids and broken entries. This is what
     * {@link #load} applies.
     */
    public record Target(String name, Map<String, Object> values, int clamped, int skipped) {}

    /**
     * Returns what loading preset {@code id} would apply. Throws when the
     * preset does not exist or cannot be read.
     */
    public static Target target(String id) throws IOException {
        if (BASE_ID.equals(id)) {
            return target(null, id);
        }
        Path file = fileFor(id);
        if (file == null || !Files.isRegularFile(file)) {
            throw new IOException("That preset no longer exists.");
        }
        return target(Files.readAllBytes(file), id);
    }

    /**
     * The file-level core of {@link #target(String)}. {@code data == null}
     * yields the built-in defaults; bytes are parsed through the full guard.
     */
    public static Target target(byte[] data, String id) throws IOException {
        // Start from every in-scope default and then overlay the preset. Options the preset omits
        // are reset to their default instead of keeping their current value.
        Map<String, Object> values = baseValues();
        if (data == null) {
            return new Target(BASE_NAME, values, 0, 0);
        }
        Parsed parsed = parse(data, id);
        values.putAll(parsed.settings());
        String name;
        // A backup is shown by what it preceded, not by its stored "Backup <stamp>" name.
        if (id != null && id.startsWith(BACKUP_PREFIX)) {
            name = "Backup" + (parsed.before().isBlank() ? "" : " before \"" + parsed.before() + "\"");
        } else {
            name = parsed.name();
        }
        return new Target(name, values, parsed.clamped(), parsed.skipped());
    }

    /**
     * Applies the preset: backs up the current settings, then applies the
     * resolved values with NecValues and NecConfig.save().
     */
    public static Result load(String id) {
        Target target;
        try {
            target = target(id);
        } catch (Exception e) {
            // Messages starting with "That preset" come from target() and are shown unchanged.
            // Anything else gets a generic prefix.
            return Result.fail(e instanceof IOException && e.getMessage() != null
                    && e.getMessage().startsWith("That preset") ? e.getMessage()
                            : "Could not read that preset: " + e.getMessage());
        }

        // The backup happens only after the target resolved. An unreadable or missing preset
        // returns before any backup is written or any value changes.
        backupBeforeLoad(target.name());

        int failed = 0;
        for (Map.Entry<String, Object> entry : target.values().entrySet()) {
            try {
                // One failing option does not stop the others. Failures are counted and reported
                // together with the parser's skipped entries.
                NecValues.setRaw(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                failed++;
            }
        }
        // Everything is persisted once, after all values are applied.
        NecConfig.save();

        StringBuilder message = new StringBuilder("Loaded \"").append(target.name())
                .append("\". The previous settings were backed up.");
        if (target.clamped() > 0) {
            message.append(' ').append(target.clamped())
                    .append(" value(s) were outside the slider range and were limited.");
        }
        // Entries the parser skipped and entries that failed to apply are reported as one number.
        int skipped = target.skipped() + failed;
        if (skipped > 0) {
            message.append(' ').append(skipped).append(" unknown or broken entr")
                    .append(skipped == 1 ? "y was" : "ies were").append(" skipped.");
        }
        return Result.ok(message.toString());
    }

    /** Deletes a saved preset. The built-in cannot be deleted. */
    public static Result delete(String id) {
        if (BASE_ID.equals(id)) {
            return Result.fail("The built-in preset cannot be deleted.");
        }
        try {
            Path file = fileFor(id);
            // An invalid id and an already-missing file give the same "no longer exists" answer.
            if (file == null || !Files.deleteIfExists(file)) {
                return Result.fail("That preset no longer exists.");
            }
        } catch (IOException e) {
            return Result.fail("Could not delete: " + e.getMessage());
        }
        return Result.ok("Deleted the preset.");
    }

    /*
     * Import and export.
     */

    /**
     * Saves a preset from foreign bytes under the caller-chosen {@code name};
     * conflicts with an existing preset are detected here. {@code author}
     * fills in when the file declares none. Never throws.
     */
    public static Result importPreset(byte[] data, String name, String author, boolean overwrite) {
        String problem = nameProblem(name);
        if (problem != null) {
            return Result.fail(problem);
        }
        Parsed parsed;
        try {
            parsed = parse(data, null);
        } catch (Exception e) {
            return Result.fail("Not a preset file: " + e.getMessage());
        }
        if (parsed.settings().isEmpty()) {
            return Result.fail("That file has no settings this addon knows.");
        }
        String trimmed = name.trim();
        String id = idFor(trimmed);
        boolean exists = Files.isRegularFile(fileFor(id));
        if (exists && !overwrite) {
            return Result.fail("A preset called \"" + trimmed + "\" already exists.");
        }
        if (!exists && countFiles() >= MAX_PRESETS) {
            return Result.fail("There are already " + MAX_PRESETS + " presets; delete some first.");
        }

        // The stored file is rebuilt from the checked values. Only coerced, in-range, in-scope
        // settings are written, and none of the foreign bytes are kept.
        JsonObject settings = new JsonObject();
        for (Map.Entry<String, Object> entry : parsed.settings().entrySet()) {
            NecConfig.writeValue(settings, NecSchema.byId(entry.getKey()), entry.getValue());
        }
        // An author declared in the file takes priority over the caller's.
        String originalAuthor = parsed.author().isBlank() ? author : parsed.author();
        try {
            write(id, document(trimmed, originalAuthor, settings));
        } catch (IOException e) {
            return Result.fail("Could not save: " + e.getMessage());
        }

        StringBuilder message = new StringBuilder("Imported \"").append(trimmed).append("\" (")
                .append(settings.size()).append(" settings).");
        if (parsed.clamped() > 0) {
            message.append(' ').append(parsed.clamped()).append(" value(s) were limited to the slider range.");
        }
        if (parsed.skipped() > 0) {
            message.append(' ').append(parsed.skipped()).append(" unknown or broken entr")
                    .append(parsed.skipped() == 1 ? "y was" : "ies were").append(" skipped.");
        }
        return Result.ok(message.toString());
    }

    /**
     * Bytes of the named preset for export. The built-in is generated from
     * the defaults; saved presets are returned as stored. Throws when the
     * preset does not exist.
     */
    public static byte[] exportBytes(String id) throws IOException {
        if (BASE_ID.equals(id)) {
            JsonObject settings = new JsonObject();
            for (Map.Entry<String, Object> entry : baseValues().entrySet()) {
                NecConfig.writeValue(settings, NecSchema.byId(entry.getKey()), entry.getValue());
            }
            return GSON.toJson(document(BASE_NAME, "Danny's AoT defaults", settings)).getBytes(StandardCharsets.UTF_8);
        }
        Path file = id == null ? null : fileFor(id);
        if (file != null && Files.isRegularFile(file)) {
            // Saved presets are exported byte-for-byte as stored, without re-parsing.
            return Files.readAllBytes(file);
        }
        throw new IOException("That preset no longer exists.");
    }

    /** Save-dialog file name derived from the preset's own display name. */
    public static String exportFileName(String id) {
        if (BASE_ID.equals(id)) {
            return BASE_NAME + EXTENSION;
        }
        try {
            if (id.startsWith(BACKUP_PREFIX)) {
                // Backup ids are already readable timestamps, so the file id is used as the file
                // name.
                return id + EXTENSION; // names are timestamps
            }
            String name = parse(Files.readAllBytes(fileFor(id)), id).name();
            // Use the stored display name only if it is still an acceptable name. Otherwise fall
            // back to the id.
            if (nameProblem(name) == null) {
                return name.trim() + EXTENSION;
            }
        } catch (Exception ignored) {
            // fall back to the file id
        }
        return id + EXTENSION;
    }

    /** A file's contents, validated against this schema. */
    public record Parsed(String name, String author, long created, String addonVersion, Map<String, Object> settings,
            int clamped, int skipped, String before) {}

    /**
     * Validates {@code data} against the strict preset grammar and returns its
     * settings already coerced and range-checked. Throws {@link IOException}
     * with a user-friendly message when the file cannot be trusted. Never
     * executes anything.
     */
    public static Parsed parse(byte[] data, String fallbackName) throws IOException {
        // The size is checked before any decoding, so oversized files are never parsed.
        if (data.length > MAX_FILE_BYTES) {
            throw new IOException("the file is larger than " + (MAX_FILE_BYTES / 1024) + " KB");
        }
        JsonObject root;
        try {
            // A valid JSON root that is not an object, such as an array, fails here too and gets
            // the same message.
            root = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IOException("it is not valid JSON");
        }
        // accept the wrapped format and a bare key->value map
        JsonObject settings = root.has("settings") && root.get("settings").isJsonObject() ? root.getAsJsonObject(
                "settings") : root;
        Map<String, Object> values = new LinkedHashMap<>();
        int clamped = 0;
        int skipped = 0;
        for (Map.Entry<String, JsonElement> entry : settings.entrySet()) {
            NecOption option = NecSchema.byId(entry.getKey());
            if (option == null || !inScope(option)) {
                // A bare map mixes settings with metadata keys such as "name" or "author". Unknown
                // keys there are not counted, so only a wrapped "settings" object reports unknown
                // ids as skipped.
                if (settings != root) {
                    skipped++; // a bare map also holds metadata keys, which are not counted
                }
                continue;
            }
            Checked checked = check(option, entry.getValue());
            if (checked == null) {
                skipped++;
                continue;
            }
            if (checked.clamped()) {
                clamped++;
            }
            values.put(option.id(), checked.value());
        }
        // A bare map with no recognised setting is refused. A wrapped document with an empty
        // "settings" object passes here, and importPreset rejects it later.
        if (settings == root && values.isEmpty()) {
            throw new IOException("it has no \"settings\"");
        }
        String name = string(root, "name");
        // A declared name that fails nameProblem is replaced by fallbackName. In list() that
        // fallback is the file id.
        if (name.isBlank() || nameProblem(name) != null) {
            name = fallbackName == null ? "" : fallbackName;
        }
        long created = 0L;
        try {
            created = root.has("created") ? Instant.parse(root.get("created").getAsString()).toEpochMilli() : 0L;
        } catch (Exception ignored) {
            // an unparseable timestamp is metadata, not a reason to refuse
        }
        // Free-text metadata is clipped: author to 40, version to 20, and "before" to 40
        // characters.
        return new Parsed(name, clip(string(root, "author"), 40), created, clip(string(root, "addonVersion"), 20),
                values, clamped, skipped, clip(string(root, "before"), 40));
    }

    /** Value coerced to the option's type and limited to its range, or null. */
    private record Checked(Object value, boolean clamped) {}

    private static Checked check(NecOption option, JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) {
            return null; // JSON nulls, arrays and objects never pass
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        try {
            if (option.type() == NecType.BOOL) {
                if (primitive.isBoolean()) {
                    return new Checked(primitive.getAsBoolean(), false);
                }
                String text = primitive.getAsString(); // any other text would silently parse as false
                return "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)
                        ? new Checked(Boolean.parseBoolean(text), false) : null;
            }
            if (option.type() == NecType.STRING) {
                String text = primitive.getAsString();
                if (text.length() > MAX_STRING) {
                    return null;
                }
                List<String> fixed = option.listKind().fixedValues();
                // List-kind options accept any text, even when they declare fixed values. Only
                // single-choice options are restricted.
                if (!fixed.isEmpty() && !option.listKind().isList() && !fixed.contains(text)) {
                    return null; // dropdowns only take their fixed values
                }
                return new Checked(text, false);
            }
            // Numbers may arrive as JSON numbers or as numeric strings.
            double number = primitive.isNumber() ? primitive.getAsDouble()
                    : Double.parseDouble(primitive.getAsString());
            // Double.parseDouble also accepts the strings "NaN" and "Infinity", so this check
            // covers numeric strings as well as numbers.
            if (!Double.isFinite(number)) {
                return null; // never stuff infinity/NaN into a setting
            }
            // Clamp before casting, and set the clamped flag on the double, so rounding alone
            // never counts as clamping. With min 0 and max 10, an input of 12.5 becomes 10 and is
            // flagged. An input of 3.6 for an INT option is not flagged and stores 4.
            double limited = Math.max(option.min(), Math.min(option.max(), number));
            boolean clamped = limited != number;
            Object value = switch (option.type()) {
                // The clamp has already limited the value to the option's min and max, so only the
                // rounding changes it. For example, 2.5 becomes 3.
                case INT -> (int) Math.round(limited);
                case LONG -> Math.round(limited);
                case FLOAT -> (float) limited;
                default -> limited; // DOUBLE
            };
            return new Checked(value, clamped);
        } catch (Exception e) {
            return null;
        }
    }

    /** In-scope defaults keyed by option id; every preset starts from these. */
    public static Map<String, Object> baseValues() {
        Map<String, Object> values = new LinkedHashMap<>();
        for (NecOption option : NecSchema.all()) {
            if (inScope(option)) {
                values.put(option.id(), NecValues.defaultOf(option));
            }
        }
        return values;
    }

    /** The preset document for {@code settings}. */
    private static JsonObject document(String name, String author, JsonObject settings) {
        JsonObject root = new JsonObject();
        root.addProperty("format", FORMAT);
        root.addProperty("name", name);
        // Null becomes an empty author. Any other author is clipped to 40 characters, like the
        // parser does.
        root.addProperty("author", author == null ? "" : clip(author, 40));
        root.addProperty("created", Instant.now().toString());
        // This is empty when the mod is not loaded.
        root.addProperty("addonVersion", modVersion("velneno"));
        root.addProperty("daotVersion", modVersion("dannys-aot"));
        root.addProperty("note", "Config preset for " + "daot-overlyconfigured. Import it from the Presets tab (drop it "
                + "in config/velneno/presets/inbox) or put it in a server's config/velneno/presets folder.");
        root.add("settings", settings);
        return root;
    }

    private static void write(String id, JsonObject document) throws IOException {
        Path file = fileFor(id);
        Files.createDirectories(file.getParent());
        // Writing to a sibling ".tmp" file and then moving it means an interrupted write leaves
        // the previous file intact. The ".tmp" suffix keeps it out of every EXTENSION filter.
        Path temp = file.resolveSibling(id + EXTENSION + ".tmp");
        Files.writeString(temp, GSON.toJson(document));
        Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Saved preset file count (the built-in is not a file). Never throws. */
    private static int countFiles() {
        if (!Files.isDirectory(dir())) {
            return 0;
        }
        try (Stream<Path> stream = Files.list(dir())) {
            // This counts every ".velneno" file in the folder, including ones list() skips as
            // unparseable or non-conforming. Backups are in a separate folder and are not counted.
            return (int) stream.filter(p -> p.getFileName().toString().endsWith(EXTENSION)).count();
        } catch (IOException e) {
            return 0;
        }
    }

    private static String modVersion(String modId) {
        return FabricLoader.getInstance().getModContainer(modId).map(
                c -> c.getMetadata().getVersion().getFriendlyString()).orElse("");
    }

    private static String string(JsonObject root, String key) {
        try {
            // Objects, arrays and JSON null all read as an empty string.
            return root.has(key) && root.get(key).isJsonPrimitive() ? root.get(key).getAsString() : "";
        } catch (Exception e) {
            return "";
        }
    }

    private static String clip(String text, int max) {
        return text.length() > max ? text.substring(0, max) : text;
    }
}
