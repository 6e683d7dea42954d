/*
 * Loads admin-editable JSON content from a config folder and runs the in-game actions built on it:
 * sending a command's message, tagging and renaming an entity, placing a structure file at a
 * player's feet, and spawning particles. reload() first makes sure the folder tree and starter
 * files exist, then clears and refills the command and tag lists from commands.json and
 * titan_tags.json. executeCommand and applyTag call reload() on every use, so they act on the
 * files as they are on disk at that moment, while placeSchematic reads its .nbt file directly each
 * time. Each action first checks a Nec.b key and stops when it is false. Hook particles are
 * edge-triggered: a per-player bitmask remembers which hooks were already latched, so a burst
 * fires only on the first update that shows a new grab.
 */
package velneno.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import velneno.VelneNo;
import velneno.config.Nec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2487;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Content Studio runtime: reads JSON in config/velneno/content and applies
 * commands, titan tags, schematics, and particle settings.
 */
public final class OcContent {
	/**
	 * Filled only by loadCommands during reload(), which clears it first. Lookups scan it in file
	 * order, so with duplicate ids the first entry wins.
	 */
	private static final List<CustomCommand> COMMANDS = new ArrayList<>();
	/**
	 * Filled only by loadTags during reload(), which clears it first. As with COMMANDS, the first
	 * entry with a matching id wins.
	 */
	private static final List<TitanTag> TAGS = new ArrayList<>();
	/** Bitmask per player: bit 0 left hook, bit 1 right hook. */
	private static final Map<UUID, Integer> LATCHED_HOOKS = new ConcurrentHashMap<>();

	/**
	 * Holds only static state and helpers, so no instances are made.
	 */
	private OcContent() {
	}

	public static Path root() {
		// Resolves the config directory plus velneno/content. ensureScaffold, the loaders and
		// placeSchematic all build their paths from here.
		return FabricLoader.getInstance().getConfigDir().resolve("velneno").resolve("content");
	}

	/**
	 * Safe to call repeatedly: createDirectories does nothing for folders that already exist, and
	 * each starter file is written only when missing, so user edits are never overwritten.
	 */
	public static void ensureScaffold() {
		try {
			Path root = root();
			Files.createDirectories(root.resolve("assets/dannys-aot/textures/entity"));
			Files.createDirectories(root.resolve("assets/dannys-aot/geo"));
			Files.createDirectories(root.resolve("assets/dannys-aot/animations"));
			Files.createDirectories(root.resolve("assets/dannys-aot/sounds"));
			Files.createDirectories(root.resolve("assets/dannys-aot/player_animations"));
			Files.createDirectories(root.resolve("data/dannys-aot/structure"));
			Files.createDirectories(root.resolve("inbox"));
			Files.createDirectories(root.resolve("schematics"));

			// The README is written once. Deleting it makes the next reload write a fresh copy.
			Path readme = root.resolve("README.txt");
			if (!Files.exists(readme)) {
				Files.writeString(readme, """
						DAOT Overly Configured — Content Studio
						QuietHarbor

						There is no Upload button. Minecraft cannot open a Windows file picker from a config
						screen, so this folder IS the upload. Drop files here, then Save in the GUI or run
						/daotoverconfigured reload.

						============================================================
						HOW IT WORKS
						============================================================
						1. You put files in this folder (config/velneno/content).
						2. On Save / /daotoverconfigured reload / world start, OC copies
						   assets/ into resourcepacks/velneno-content/ and turns that
						   pack on. Minecraft then loads those files on top of Danny's AoT.
						3. JSON + .nbt files in this folder are read by the mod itself
						   (commands, tags, schematics). They are not a resource pack.

						Toggle everything in /daotoverconfigured -> Content Studio:
						  Enable Content Studio
						  Sync Resource Pack
						  Enable Custom Commands / Tags / Particles / Schematics

						============================================================
						FOLDER MAP
						============================================================
						assets/dannys-aot/textures/entity/   titan / gear PNGs
						assets/dannys-aot/geo/               GeckoLib .geo.json
						assets/dannys-aot/animations/        GeckoLib .animation.json
						assets/dannys-aot/sounds/            .ogg + sounds.json if you add one
						data/dannys-aot/structure/           replaces DAOT structures (.nbt)
						schematics/                          vanilla structure .nbt
						commands.json                        /daotoverconfigured run <id>
						titan_tags.json                      /daotoverconfigured tag <id> [entity]

						============================================================
						REPLACE A TITAN SKIN (most common)
						============================================================
						1. Find the DAOT file name. Examples:
						     pure titan     textures/entity/puretitan.png
						     attack titan   textures/entity/attacktitan.png
						     armored        textures/entity/armoredtitan.png
						     female         textures/entity/femaletitan.png
						     beast          textures/entity/beasttitan.png
						     warhammer      textures/entity/warhammertitan.png
						     jaw            textures/entity/jawtitan.png
						     colossal       textures/entity/colossaltitan.png
						2. Put YOUR png in:
						     assets/dannys-aot/textures/entity/<same-name>.png
						3. Save the GUI or /daotoverconfigured reload.
						4. Press F3+T in-game (or restart) if the old skin is still cached.

						The path after assets/ MUST match Danny's AoT exactly, including
						the namespace folder "dannys-aot". A wrong name does nothing.

						Geo / animations work the same way: same relative path as DAOT.

						============================================================
						COMMANDS  (/daotoverconfigured run <id>)
						============================================================
						Edit commands.json. Example:

						{
						  "commands": [
						    {
						      "id": "odm_status",
						      "permission": 0,
						      "message": "ODM studio command loaded."
						    }
						  ]
						}

						permission is vanilla OP level. /daotoverconfigured itself already
						needs OP (level 2), so use this only to require a higher level.
						This only sends the message. It does not run Minecraft commands.

						============================================================
						TITAN TAGS  (/daotoverconfigured tag <id>   or   /daotoverconfigured tag <id> <entity>)
						============================================================
						OP only. Example titan_tags.json:

						{
						  "tags": [
						    {
						      "id": "alpha",
						      "name": "Alpha",
						      "health_multiplier": 1.5,
						      "scale": 1.1
						    }
						  ]
						}

						Applied now: custom name, velneno:<id> entity tag, health scaled
						against current max health. Scale is stored for later use.

						============================================================
						REPLACE A DAOT STRUCTURE (village houses, walls, docks...)
						============================================================
						Put your .nbt in data/dannys-aot/structure/<same-name>.nbt
						(the Content Studio's Schematics tab does this for you).
						Only chunks generated AFTER the change use it (no restart needed
						when you use the studio; after copying files by hand, run
						/daotoverconfigured reload or restart). Already generated
						villages do not change.

						============================================================
						SCHEMATICS  (/daotoverconfigured place <name>)
						============================================================
						OP only. Drop a vanilla structure .nbt into schematics/.
						/daotoverconfigured place wall   places schematics/wall.nbt at your feet.
						Export .nbt from a structure block (Save mode) in a creative world.

						============================================================
						PARTICLES
						============================================================
						There is no particles.json yet. Use the Content Studio sliders:
						  Hook Extra Particle / Count
						  Transform Extra Particle / Count
						IDs are vanilla particle ids, e.g. minecraft:crit

						============================================================
						SERVERS
						============================================================
						On a server, the SERVER's copy of this folder is what counts.
						An operator's Content Studio edits it directly (Replace / Clear
						upload to the server), and every player gets the files
						automatically: on join, and live when something changes. They
						stay after restarts and rejoins. Players need nothing extra.
						Files copied into the server folder by hand: run
						/daotoverconfigured reload to send them out.
						Players only keep the server's files while connected.
						Commands / tags / schematics are server-side.

						============================================================
						TROUBLESHOOTING
						============================================================
						Nothing changed     Enable Content Studio + Sync Resource Pack, Save, F3+T
						Silent sound        It must be real Ogg Vorbis, not a renamed MP3/WAV.
						                    Unusable files are skipped; the log names them.
						Wrong path          Namespace must be dannys-aot, not velneno
						Pack missing        resourcepacks/velneno-content should appear after reload
						Need OP             /daotoverconfigured reload, place, and tag require permission 2
						""");
			}

			// The starter commands.json gives loadCommands a valid example, so a fresh install
			// loads one command instead of finding no file.
			Path commands = root.resolve("commands.json");
			if (!Files.exists(commands)) {
				Files.writeString(commands, """
						{
						  "commands": [
						    {
						      "id": "odm_status",
						      "permission": 0,
						      "message": "ODM studio command loaded. Edit config/velneno/content/commands.json"
						    }
						  ]
						}
						""");
			}

			// The starter titan_tags.json gives loadTags a working "alpha" tag on a fresh install.
			Path tags = root.resolve("titan_tags.json");
			if (!Files.exists(tags)) {
				Files.writeString(tags, """
						{
						  "tags": [
						    {
						      "id": "alpha",
						      "name": "Alpha",
						      "health_multiplier": 1.5,
						      "scale": 1.1
						    }
						  ]
						}
						""");
			}
		} catch (IOException e) {
			// One IOException aborts everything after it in the try. For example, if a directory
			// cannot be created, none of the starter files are written. The failure is only
			// logged, so reload() still goes on.
			VelneNo.LOGGER.warn("Could not create content studio folders: {}", e.toString());
		}
	}

	/**
	 * Synchronized so two reloads cannot clear and refill the shared lists at the same time.
	 */
	public static synchronized void reload() {
		ensureScaffold();
		// The lists are cleared before the enabled check, so turning content off leaves no stale
		// commands or tags from an earlier load.
		COMMANDS.clear();
		TAGS.clear();
		if (!Nec.b("content.enabled")) {
			return;
		}
		loadCommands();
		loadTags();
		// Pack files are handed to OcResourceSync only after both JSON files are loaded, and only
		// while content is enabled.
		OcResourceSync.copyPackFiles();
		VelneNo.LOGGER.info("Content studio reloaded ({} commands, {} tags)", COMMANDS.size(), TAGS.size());
	}

	/**
	 * Returns 1 when a message was sent and 0 for a disabled feature, an unknown id or a failed
	 * permission check. Matching ignores case, so "ODM_STATUS" finds "odm_status".
	 */
	public static int executeCommand(class_3222 player, String id) {
		if (!Nec.b("content.customCommands")) {
			player.method_43496(class_2561.method_43470("Custom commands are disabled."));
			return 0;
		}
		// Rereads both JSON files on each run, so an edited message takes effect without a
		// separate reload. If content is disabled, the lists stay empty and any id falls through
		// to the unknown message.
		reload();
		for (CustomCommand command : COMMANDS) {
			if (command.id.equalsIgnoreCase(id)) {
				// The required level is per command. An entry with no "permission" field defaults
				// to 2 in loadCommands.
				if (!player.method_5687(command.permission)) {
					player.method_43496(class_2561.method_43470("No permission for /daotoverconfigured run " + id));
					return 0;
				}
				player.method_43496(class_2561.method_43470(command.message));
				return 1;
			}
		}
		player.method_43496(class_2561.method_43470("Unknown content command '" + id + "'. Edit config/velneno/content/commands.json"));
		return 0;
	}

	/**
	 * Works like executeCommand: it reloads first, matches the id without regard to case and
	 * returns 1 only when a tag was applied.
	 */
	public static int applyTag(class_3222 player, class_1297 entity, String id) {
		if (!Nec.b("content.customTags")) {
			player.method_43496(class_2561.method_43470("Custom titan tags are disabled."));
			return 0;
		}
		reload();
		for (TitanTag tag : TAGS) {
			if (!tag.id.equalsIgnoreCase(id)) {
				continue;
			}
			// Locale.ROOT keeps the lowercasing independent of the server locale, so "Alpha" and
			// "ALPHA" always yield the same velneno:alpha tag.
			entity.method_5780("velneno:" + tag.id.toLowerCase(Locale.ROOT));
			entity.method_5665(class_2561.method_43470(tag.name));
			entity.method_5880(true);
			// Health is set to maxHealth times the multiplier, capped at maxHealth. For example,
			// with max 40, a multiplier of 0.5 gives 20 and 1.5 gives min(60, 40) = 40. Non-living
			// entities, a non-positive multiplier or a zero max skip this step.
			if (entity instanceof class_1309 living && tag.healthMultiplier > 0 && living.method_6063() > 0) {
				living.method_6033(Math.min(living.method_6063() * (float) tag.healthMultiplier, living.method_6063()));
			}
			player.method_43496(class_2561.method_43470("Applied tag " + tag.id + " (" + tag.name + ")"));
			return 1;
		}
		player.method_43496(class_2561.method_43470("Unknown tag '" + id + "'. Edit config/velneno/content/titan_tags.json"));
		return 0;
	}

	/**
	 * The name gets ".nbt" appended unless it already ends with it, so "wall" and "wall.nbt" both
	 * resolve to schematics/wall.nbt.
	 */
	public static int placeSchematic(class_3222 player, String name) {
		if (!Nec.b("content.schematics")) {
			player.method_43496(class_2561.method_43470("Schematics are disabled."));
			return 0;
		}
		Path file = root().resolve("schematics").resolve(name.endsWith(".nbt") ? name : name + ".nbt");
		if (!Files.exists(file)) {
			player.method_43496(class_2561.method_43470("Missing schematic " + file.getFileName()));
			return 0;
		}
		try {
			// Any failure from here on, whether a bad file, bad NBT or a placement error, is
			// caught below, logged with its stack trace and reported to the player with a return
			// of 0.
			class_2487 nbt = class_2507.method_30613(file, class_2505.method_53898());
			class_3499 template = new class_3499();
			// Block entries in the structure data are resolved against the player's current
			// world's block lookup, so the template is read in the context of the world it is
			// placed into.
			class_7225<class_2248> lookup = player.method_51469().method_45448(class_7924.field_41254);
			template.method_15183(lookup, nbt);
			// The player's block position serves as both placement positions. Placement uses
			// default settings and the player's random source.
			class_2338 origin = player.method_24515();
			template.method_15172(player.method_51469(), origin, origin, new class_3492(), player.method_59922(), 2);
			player.method_43496(class_2561.method_43470("Placed schematic " + file.getFileName() + " at " + origin.method_23854()));
			return 1;
		} catch (Exception e) {
			VelneNo.LOGGER.error("Failed to place schematic {}", file, e);
			player.method_43496(class_2561.method_43470("Failed to place schematic: " + e.getMessage()));
			return 0;
		}
	}

	/**
	 * Hook bursts need three keys to be on, while transform bursts need only the first two, so
	 * hook impacts can be switched off separately.
	 */
	public static void spawnHookParticles(class_3218 level, double x, double y, double z) {
		if (!Nec.b("content.enabled") || !Nec.b("content.customParticles") || !Nec.b("content.hookImpactParticles")) {
			return;
		}
		spawn(level, Nec.s("content.hookParticleId"), Nec.i("content.hookParticleCount"), x, y, z);
	}

	/** Rising-edge hook particles — one burst when a hook first latches, not every tick. */
	public static void onHookUpdate(class_3222 player,
			boolean leftGrab, double lx, double ly, double lz,
			boolean rightGrab, double rx, double ry, double rz) {
		// Bit 0 stands for the left hook and bit 1 for the right, so both grabbing gives 3.
		UUID id = player.method_5667();
		int now = (leftGrab ? 1 : 0) | (rightGrab ? 2 : 0);
		// When nothing is grabbed, the player's entry is removed so the map does not keep idle
		// players. Otherwise the new mask is stored. Either call returns the old mask, or null
		// when there was none.
		Integer before = now == 0 ? LATCHED_HOOKS.remove(id) : LATCHED_HOOKS.put(id, now);
		int prev = before == null ? 0 : before;

		// The latch is updated before this check, so the state stays correct even when no
		// particles can be spawned.
		if (!(player.method_37908() instanceof class_3218 level)) {
			return;
		}
		// Fires only on a 0 to 1 change of the bit. For example, with prev = 1 and now = 3, the
		// left hook is skipped and only the right hook bursts.
		if (leftGrab && (prev & 1) == 0 && nearPlayer(player, lx, ly, lz)) {
			spawnHookParticles(level, lx, ly, lz);
		}
		if (rightGrab && (prev & 2) == 0 && nearPlayer(player, rx, ry, rz)) {
			spawnHookParticles(level, rx, ry, rz);
		}
	}

	/** Clear the hook-particle latch for a player. */
	public static void forgetPlayer(UUID id) {
		// Without this, a player who leaves while latched would keep their old mask, and their
		// first grab on return would not burst.
		LATCHED_HOOKS.remove(id);
	}

	public static void spawnTransformParticles(class_3218 level, double x, double y, double z) {
		if (!Nec.b("content.enabled") || !Nec.b("content.customParticles")) {
			return;
		}
		// The burst is raised by one block above the given y.
		spawn(level, Nec.s("content.transformParticleId"), Nec.i("content.transformParticleCount"), x, y + 1.0, z);
	}

	/**
	 * Caps a single burst, whatever count is configured. A setting of 200 spawns 64.
	 */
	private static final int MAX_PARTICLES = 64;
	private static final double MAX_HOOK_PARTICLE_DISTANCE = 600.0;

	/**
	 * Rejects NaN or infinite coordinates before measuring. The squared distance is then compared
	 * against 600 squared (360000), which avoids a square root.
	 */
	private static boolean nearPlayer(class_3222 player, double x, double y, double z) {
		if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) {
			return false;
		}
		return player.method_19538().method_1028(x, y, z) <= MAX_HOOK_PARTICLE_DISTANCE * MAX_HOOK_PARTICLE_DISTANCE;
	}

	private static void spawn(class_3218 level, String id, int count, double x, double y, double z) {
		// A zero or negative count, or a missing or blank id, spawns nothing and never reaches the
		// parse.
		if (count <= 0 || id == null || id.isBlank()) {
			return;
		}
		count = Math.min(count, MAX_PARTICLES);
		// An id that fails to parse gives null, and the method returns quietly instead of
		// throwing.
		class_2960 loc = class_2960.method_12829(id);
		if (loc == null) {
			return;
		}
		class_2396<?> type = class_7923.field_41180.method_10223(loc);
		// Only a registered type that is itself a class_2394 is spawned. Unknown ids and types
		// that need extra parameters are skipped without a message.
		if (type instanceof class_2394 options) {
			level.method_14199(options, x, y, z, count, 0.2, 0.2, 0.2, 0.02);
		}
	}

	/**
	 * The whole file is parsed inside one try. An entry without "id", or one that is not an
	 * object, throws and stops the loop, but the entries added before it stay loaded.
	 */
	private static void loadCommands() {
		Path file = root().resolve("commands.json");
		if (!Files.exists(file)) {
			return;
		}
		try {
			JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
			// A root object without a "commands" array leaves the list empty.
			JsonArray array = root.getAsJsonArray("commands");
			if (array == null) {
				return;
			}
			for (JsonElement el : array) {
				JsonObject obj = el.getAsJsonObject();
				// A missing permission defaults to level 2 and a missing message to an empty
				// string.
				COMMANDS.add(new CustomCommand(
						obj.get("id").getAsString(),
						obj.has("permission") ? obj.get("permission").getAsInt() : 2,
						obj.has("message") ? obj.get("message").getAsString() : ""));
			}
		} catch (Exception e) {
			VelneNo.LOGGER.warn("Bad commands.json: {}", e.toString());
		}
	}

	/**
	 * Has the same failure behaviour as loadCommands: the first bad entry ends loading and keeps
	 * the earlier tags.
	 */
	private static void loadTags() {
		Path file = root().resolve("titan_tags.json");
		if (!Files.exists(file)) {
			return;
		}
		try {
			JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
			JsonArray array = root.getAsJsonArray("tags");
			if (array == null) {
				return;
			}
			for (JsonElement el : array) {
				JsonObject obj = el.getAsJsonObject();
				// A missing name falls back to the id, and a missing health_multiplier or scale
				// falls back to 1.0.
				TAGS.add(new TitanTag(
						obj.get("id").getAsString(),
						obj.has("name") ? obj.get("name").getAsString() : obj.get("id").getAsString(),
						obj.has("health_multiplier") ? obj.get("health_multiplier").getAsDouble() : 1.0,
						obj.has("scale") ? obj.get("scale").getAsDouble() : 1.0));
			}
		} catch (Exception e) {
			VelneNo.LOGGER.warn("Bad titan_tags.json: {}", e.toString());
		}
	}

	/**
	 * Holds one commands.json entry. executeCommand compares id without regard to case and checks
	 * permission before sending message.
	 */
	public record CustomCommand(String id, int permission, String message) {
	}

	/**
	 * Holds one titan_tags.json entry. applyTag uses id, name and healthMultiplier. Scale is
	 * parsed and stored here.
	 */
	public record TitanTag(String id, String name, double healthMultiplier, double scale) {
	}
}
