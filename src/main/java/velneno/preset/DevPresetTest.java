/*
 * A client tick handler walks through numbered steps, with step as the stage and ticks as a clock
 * that next() resets. Step 0 waits for a settled client and calls logicTest, which runs every
 * save, load, import and export check in one call. It then leaves some changed values and two
 * presets behind and opens the preset screen. Step 1 switches screens at fixed tick counts from 20
 * to 130, taking screenshots in between, and then deletes what it made and restores the config.
 * The original snapshot and the set of existing backup ids are captured at the start of logicTest,
 * so restore and cleanBackups can undo the run.
 */
package velneno.preset;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import velneno.VelneNo;
import velneno.config.DaotConfigBridge;
import velneno.config.NecCategory;
import velneno.config.NecConfig;
import velneno.config.NecOption;
import velneno.config.NecSchema;
import velneno.config.NecType;
import velneno.config.NecValues;
import velneno.gui.NecYaclFactory;
import velneno.gui.preset.OcPresetImportScreen;
import velneno.gui.preset.OcPresetPreviewScreen;
import velneno.gui.preset.OcPresetScreen;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_410;
import net.minecraft.class_442;

/**
 * One-shot dev harness that drives the preset system end to end in-game: save, overwrite rules, bad
 * names, loading with a backup, the change preview, Base DAOT, export, a deliberately messy import,
 * importing a velneno.json as a preset, dropping a file into the folder, deletion, and screenshots of
 * the preset screens. It also opens the settings UI two ways (all options and changed only) and
 * screenshots both.
 *
 * It is armed by the velneno.presetTest system property and inert otherwise.
 */
@Environment(EnvType.CLIENT)
public final class DevPresetTest {
  /**
   * 0 waits and then runs logicTest, 1 drives the screenshots, and any other value does nothing: 2
   * after a normal finish, 99 after an exception.
   */
  private static int step;
  /**
   * In step 1 this counts from the preset screen opened at the end of step 0, because next()
   * zeroes it there.
   */
  private static int ticks;
  private static int failures;
  /**
   * Stays null until logicTest starts, so a failure before that makes restore do nothing.
   */
  private static JsonObject original;
  private static OcPresetScreen presetScreen;
  /**
   * Only backups whose ids are not in this set are treated as made by the test and get deleted.
   */
  private static Set<String> backupsBefore = Set.of();

  private DevPresetTest() {}

  public static void registerIfEnabled() {
    // Boolean.getBoolean is true only when the property's value is "true", ignoring case.
    if (!Boolean.getBoolean("velneno.presetTest")) return;
    ClientTickEvents.END_CLIENT_TICK.register(DevPresetTest::tick);
  }

  private static void tick(class_310 mc) {
    ticks++;
    try {
      switch (step) {
        case 0 -> {
          // ticks keeps counting while this waits, so the test starts on the first tick after tick
          // 40 where both screen conditions hold.
          if (!(mc.field_1755 instanceof class_442)
              || mc.method_18506() != null
              || ticks <= 40) return;
          // logicTest ends by restoring the original config, so the values set below sit on top of
          // it until the restore at tick 130.
          logicTest();

          // leave a few changed values behind for the settings UI screenshots
          for (NecOption o :
              NecSchema.all().stream()
                  .filter(
                      (o) ->
                          OcPresets.inScope(o)
                              && o.type() == NecType.DOUBLE
                              && o.max() > o.min())
                  .limit(3)
                  .toList()) NecValues.setRaw(o.id(), round(o.min() + (o.max() - o.min()) * 0.61));
          // The first WORLD int option with a real range is pushed to its max, cast from the
          // double bound.
          NecSchema.all().stream()
              .filter(
                  (o) ->
                      o.category() == NecCategory.WORLD
                          && o.type() == NecType.INT
                          && o.max() > o.min())
              .findFirst()
              .ifPresent((o) -> NecValues.setRaw(o.id(), (int) o.max()));

          // leave two real presets behind so the preset screen has something to show
          OcPresets.save("Hardcore ODM", "SelfTest", true);
          // Both saves pass true to overwrite, so presets already stored under these names do not
          // make the save fail.
          OcPresets.save("Relaxed Titans", "SelfTest", true);
          mc.method_1507(new OcPresetScreen(new class_442()));
          next();
        }
        case 1 -> {
          // The step 1 timings run 20 ticks apart at most points, giving each new screen time to
          // draw before its screenshot.
          if (ticks == 20) shot(mc, "presets-screen");
          else if (ticks == 25) {
            Path inbox = OcPresets.inboxDir();
            Files.createDirectories(inbox);
            // An exported copy of Hardcore ODM is written into the inbox folder, then the import
            // screen opens over the preset screen.
            Files.write(
                inbox.resolve("Friend's Setup.velneno"),
                OcPresets.exportBytes(OcPresets.idFor("Hardcore ODM")));
            // The preset screen is still current at tick 25; it is kept here as the parent of the
            // import and preview screens. If another screen were open, the cast would throw and
            // the catch would end the test.
            presetScreen = (OcPresetScreen) mc.field_1755;
            mc.method_1507(new OcPresetImportScreen(presetScreen));
          } else if (ticks == 45) {
            shot(mc, "presets-import");
            List<OcPresetDiff.Change> changes =
                OcPresetDiff.diff(OcPresets.target(OcPresets.BASE_ID).values());
            // The preview gets the diff from the current values to Base DAOT and an empty confirm
            // action, so confirming it changes nothing.
            mc.method_1507(new OcPresetPreviewScreen(presetScreen, "Base DAOT", changes, false, () -> {}));
          } else if (ticks == 65) {
            shot(mc, "presets-preview");
            // The overwrite warning is built by hand with a no-op callback, only so it can be
            // screenshot; no preset is touched.
            mc.method_1507(
                new class_410(
                    (confirm) -> {},
                    class_2561.method_43470("Overwrite \"Hardcore ODM\"?"),
                    class_2561.method_43470(
                        "A preset with this name already exists. Its saved settings will be replaced and cannot be recovered. Export it first if you want to keep a copy."),
                    class_2561.method_43470("Overwrite"),
                    class_2561.method_43470("Cancel")));
          } else if (ticks == 85) {
            shot(mc, "presets-overwrite-warning");
            NecYaclFactory.showChangedOnly(false);
            mc.method_1507(NecYaclFactory.create(new class_442()));
          } else if (ticks == 105) {
            shot(mc, "config-overview");
            NecYaclFactory.showChangedOnly(true);
            mc.method_1507(NecYaclFactory.create(new class_442()));
          } else if (ticks == 125) {
            shot(mc, "config-changed-only");
            // showChangedOnly is set back to false after the two settings screenshots, so it does
            // not stay on.
            NecYaclFactory.showChangedOnly(false);
          } else if (ticks == 130) {
            // Cleanup order: the test presets and the inbox file go first, then backups made
            // during the run, then the original config comes back, and only then is the result
            // logged.
            OcPresets.delete(OcPresets.idFor("Hardcore ODM"));
            OcPresets.delete(OcPresets.idFor("Relaxed Titans"));
            Files.deleteIfExists(OcPresets.inboxDir().resolve("Friend's Setup.velneno"));
            cleanBackups();
            restore();
            log("DONE with " + failures + " failure(s)");
            mc.method_1592();
            // Moves to step 2, where the default branch does nothing on later ticks.
            next();
          }
        }
        default -> {}
      }
    } catch (Throwable t) {
      // failures is raised and the config restored, then step 99 parks the handler so no later
      // tick does more work.
      fail("exception " + t);
      VelneNo.LOGGER.error("PRESET TEST exception", t);
      restore();
      log("DONE with " + failures + " failure(s)");
      step = 99;
      mc.method_1592();
    }
  }

  private static void logicTest() throws Exception {
    original = NecConfig.snapshotAll();
    backupsBefore = OcPresets.list().stream().filter(OcPresets.Info::backup).map(OcPresets.Info::id).collect(Collectors.toSet());

    // orElseThrow throws if no option fits; the catch in tick turns that into a failure.
    NecOption extra =
      NecSchema.all().stream()
          .filter(
              (o) ->
                  OcPresets.inScope(o)
                      && !o.isNative()
                      && o.type() == NecType.DOUBLE
                      && o.max() > o.min())
          .findFirst()
          .orElseThrow();
    // A range of at least 10 keeps the 0.37 point and the max as different whole numbers: with min
    // 0 and max 10, nativeA is round(3.7) = 4.
    NecOption nativeOpt =
      NecSchema.all().stream()
          .filter(
              (o) ->
                  OcPresets.inScope(o)
                      && o.isNative()
                      && o.type() == NecType.INT
                      && o.max() - o.min() >= 10.0)
          .findFirst()
          .orElseThrow();
    NecOption client =
      NecSchema.all().stream().filter((o) -> o.clientOnly() && o.type() == NecType.BOOL).findFirst().orElseThrow();
    NecOption protect =
      NecSchema.all().stream().filter((o) -> o.id().startsWith("protect.") && o.type() == NecType.BOOL).findFirst().orElseThrow();
    log(
        "using "
          + extra.id()
          + ", native "
          + nativeOpt.id()
          + ", client "
          + client.id()
          + ", protection "
          + protect.id());

    // With min 0 and max 2, extraA is 0.74.
    double extraA = round(extra.min() + (extra.max() - extra.min()) * 0.37);
    int nativeA = (int) Math.round(nativeOpt.min() + (nativeOpt.max() - nativeOpt.min()) * 0.37);
    NecValues.setRaw(extra.id(), extraA);
    NecValues.setRaw(nativeOpt.id(), nativeA);
    expect(OcPresets.save("Dev Test A", "SelfTest", false).ok()
        , "save a new preset");
    // Only the letter case differs from the first save, so this checks that names clash regardless
    // of case.
    expect(!OcPresets.save("dev test a", "SelfTest", false).ok()
      , "same name (any case) is refused without overwrite");
    expect(OcPresets.save("Dev Test A", "SelfTest", true).ok()
      , "overwrite when confirmed");
    expect(!OcPresets.save("Base DAOT", "SelfTest", true).ok()
      , "the built-in name is refused");
    expect(!OcPresets.save("../evil", "SelfTest", false).ok()
      , "path characters are refused");
    expect(!OcPresets.save("con", "SelfTest", false).ok()
      , "Windows device names are refused");
    // Each value is moved away from what preset A holds, and the client and protection values are
    // flipped, so every check after the load can show a change or the lack of one.
    NecValues.setRaw(extra.id(), extra.min());
    NecValues.setRaw(nativeOpt.id(), (int) nativeOpt.max());
    boolean clientBefore = NecValues.b(client.id());
    boolean protectBefore = NecValues.b(protect.id());
    NecValues.setRaw(client.id(), !clientBefore);
    NecValues.setRaw(protect.id(), !protectBefore);
    OcPresets.Result loadA = OcPresets.load(OcPresets.idFor("Dev Test A"));
    expect(loadA.ok()
        , "load A: " + loadA.message());
    expect(Math.abs(NecValues.d(extra.id()) - extraA) < 1.0E-6
        , "load A restores " + extra.id() + " (" + NecValues.d(extra.id()) + " vs " + extraA + ")");
    expect(NecValues.i(nativeOpt.id()) == nativeA
      , "load A restores native " + nativeOpt.id());
    // The client and protection values were flipped above; a load that leaves them alone keeps
    // them different from the saved "before" values.
    expect(NecValues.b(client.id()) != clientBefore
      , "load leaves the player's Client Feel option alone");
    expect(NecValues.b(protect.id()) != protectBefore
      , "load leaves Server Protection alone");
    // Puts the flipped client and protection values back, so they do not end up in the snapshot
    // comparison at the end.
    NecValues.setRaw(client.id(), clientBefore);
    NecValues.setRaw(protect.id(), protectBefore);
    // Only the first new backup is checked for the preset name, so this depends on the order
    // list() returns.
    List<OcPresets.Info> newBackups = OcPresets.list().stream().filter((i) -> i.backup() && !backupsBefore.contains(i.id())).toList();
    expect(
        !newBackups.isEmpty()
          && newBackups.get(0).name().contains("Dev Test A")
        , "loading made a backup (" + (newBackups.isEmpty() ? "none" : newBackups.get(0).name()) + ")");

    if (!newBackups.isEmpty()) {
      // The backup should hold extra.min, the value set just before loading A.
      Object backedUp = OcPresets.target(newBackups.get(0).id()).values().get(extra.id());
      expect(
        Math.abs(((Number) backedUp).doubleValue() - extra.min()) < 1.0E-6
          , "the backup holds the value from before the load");
    }
    expect(OcPresets.list().stream().filter(OcPresets.Info::backup).count() <= 20L
      , "backups are capped at 20");
    List<OcPresetDiff.Change> toBase = OcPresetDiff.diff(OcPresets.target(OcPresets.BASE_ID).values());
    expect(
      toBase.stream().anyMatch((c) -> c.option().id().equals(extra.id()))
        , "preview of Base DAOT lists " + extra.id() + " (" + toBase.size() + " changes)");
    // Right after loading A, diffing against A itself is expected to find nothing.
    expect(
      OcPresetDiff.diff(OcPresets.target(OcPresets.idFor("Dev Test A")).values()).isEmpty()
        , "preview of the preset just loaded shows no changes");
    expect(OcPresets.load(OcPresets.BASE_ID).ok()
      , "load Base DAOT");
    Object nativeDefault = DaotConfigBridge.nativeDefault(nativeOpt.nativeField());
    // nativeDefault is read as a Number, so any numeric type from the bridge compares by its int
    // value.
    expect(
      NecValues.i(nativeOpt.id()) == ((Number) nativeDefault).intValue()
        , "Base DAOT gives Robin's default for " + nativeOpt.id() + " (" + nativeDefault + ")");
    expect(
      Math.abs(NecValues.d(extra.id()) - ((Number) extra.defaultValue()).doubleValue()) < 1.0E-6
        , "Base DAOT gives the addon default for " + extra.id());
    expect(!OcPresets.delete(OcPresets.BASE_ID).ok()
      , "Base DAOT cannot be deleted");
    // The export is parsed back into JSON, and its settings object is edited below into a
    // deliberately messy file.
    JsonObject shared = JsonParser.parseString(new String(OcPresets.exportBytes(OcPresets.idFor("Dev Test A")), StandardCharsets.UTF_8)).getAsJsonObject();
    JsonObject settings = shared.getAsJsonObject("settings");
    expect(
        !settings.has(client.id()) && !settings.has(protect.id())
        , "exports leave out client and protection options");
    // A value 1000 times the max should be limited; the unknown key and the "NaN" text should be
    // skipped; the protection value should be ignored.
    settings.addProperty(nativeOpt.id(), nativeOpt.max() * 1000.0);
    settings.addProperty("not.a.real.option", 5);
    settings.addProperty(protect.id(), !protectBefore); // must be ignored on import
    settings.addProperty(extra.id(), "NaN");
    OcPresets.Result imported = OcPresets.importPreset(shared.toString().getBytes(StandardCharsets.UTF_8), "Dev Test B", "SelfTest", false);
    log("import says: " + imported.message());
    expect(
        imported.ok() && imported.message().contains("limited") && imported.message().contains("skipped")
        , "import limits and skips bad values");
    // The first import created Dev Test B, so the same name without overwrite must now fail.
    expect(!OcPresets.importPreset(shared.toString().getBytes(StandardCharsets.UTF_8), "Dev Test B", "SelfTest", false).ok(), "import refuses to replace without confirmation");
    expect(!OcPresets.importPreset("not json".getBytes(StandardCharsets.UTF_8), "Dev Test C", "SelfTest", false).ok(), "garbage is refused");
    // This load's result is not checked; the checks that follow show whether it applied B's
    // values.
    OcPresets.load(OcPresets.idFor("Dev Test B"));
    expect(
        NecValues.i(nativeOpt.id()) == (int) nativeOpt.max()
        , "out-of-range value was limited to the slider max");
    expect(NecValues.b(protect.id()) == protectBefore
      , "a shared file cannot change Server Protection");
    // The live config file's raw bytes are imported as a preset.
    OcPresets.Result fromConfig = OcPresets.importPreset(Files.readAllBytes(NecConfig.path()), "Dev Test Config", "SelfTest", false);
    expect(
      fromConfig.ok()
        , "a velneno.json imports as a preset: " + fromConfig.message());
    // The file is written straight into the preset folder; the next list() is expected to adopt it
    // under the name "Dropped One" and remove the loose file.
    Files.write(
      OcPresets.dir().resolve("Dropped One.velneno")
      , OcPresets.exportBytes(OcPresets.idFor("Dev Test A")));
    boolean listed = OcPresets.list().stream().anyMatch((i) -> i.name().equals("Dropped One"));
    expect(
        listed
          && !Files.exists(OcPresets.dir().resolve("Dropped One.velneno"))
        , "a dropped-in file is adopted as \"Dropped One\"");

    for (String name : new String[] {"Dev Test A", "Dev Test B", "Dev Test Config", "Dropped One"})
      expect(OcPresets.delete(OcPresets.idFor(name)).ok()
        , "delete " + name);
    expect(
      OcPresets.list().stream().noneMatch((i) -> i.name().startsWith("Dev Test") || i.name().equals("Dropped One"))
        , "all test presets are gone");
    restore();
    // Compares the string forms of the snapshots, so the keys must serialize in the same order for
    // this check to pass.
    expect(Objects.equals(NecConfig.snapshotAll().toString(), original.toString())
      , "original config restored");
  }

  private static void cleanBackups() {
    for (OcPresets.Info info : OcPresets.list())
      if (info.backup() && !backupsBefore.contains(info.id())) OcPresets.delete(info.id());
  }

  private static void restore() {
    if (original != null) {
      // Applies the full snapshot and writes it to disk; this does nothing while original is still
      // null.
      NecConfig.applyAll(original);
      NecConfig.save();
    }
  }

  private static void shot(class_310 mc, String name) {
    // The screenshot is saved as name.png; the callback only logs the file name once it is done.
    class_318.method_22690(
        mc.field_1697,
        name + ".png",
        mc.method_1522(),
        (message) -> log("screenshot " + name + ".png"));
  }

  private static double round(double value) {
    // Rounds to two decimals: 3.456 becomes 345.6, then 346, then 3.46.
    return Math.round(value * 100.0) / 100.0;
  }

  private static void expect(boolean ok, String what) {
    if (ok) log("OK " + what);
    else fail(what);
  }

  private static void next() {
    // Zeroing ticks here is what makes every step's timings count from that step's start.
    step++;
    ticks = 0;
  }

  private static void log(String message) {
    VelneNo.LOGGER.info("PRESET TEST {}", message);
  }

  private static void fail(String message) {
    failures++;
    VelneNo.LOGGER.error("PRESET TEST FAIL {}", message);
  }
}
