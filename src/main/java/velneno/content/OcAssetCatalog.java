package velneno.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import velneno.VelneNo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Enumerates every overridable asset of the mod and applies/clears overlay
 * replacements.
 *
 * <ul>
 *   <li>SOUNDS: events from {@code assets/dannys-aot/sounds.json}, plus any
 *       OGG files under {@code sounds/} not wired to an event.</li>
 *   <li>ANIMATIONS: walks {@code animations/} AND {@code player_animations/}.</li>
 *   <li>MODELS: walks {@code geo/}; TEXTURES walk {@code textures/}; SCHEMATICS
 *       are the structure {@code .nbt} files plus the local schematics folder.</li>
 * </ul>
 */
public final class OcAssetCatalog {

	private OcAssetCatalog() {
	}

	/**
	 * The drop folder where you stage REPLACEMENTS (any nested subfolders, any
	 * names). Each staged file's extension decides which kind it belongs to.
	 */
	public static Path inboxDir() {
		return OcContent.root().resolve("inbox");
	}

	/** The assets of a kind as a flat, sorted list. */
	public static List<OcAsset> list(OcAssetKind kind) {
		// This switch must cover every kind. A new kind also needs a case in validateFormat.
		return switch (kind) {
			case SOUND -> listSounds();
			// Both animation roots form one list. Entries from player_animations get the "player /
			// " prefix in scan.
			case ANIMATION -> merge(
					scan("assets/dannys-aot/animations", OcAssetKind.ANIMATION, ".animation.json"),
					scan("assets/dannys-aot/player_animations", OcAssetKind.ANIMATION, ".animation.json"));
			case MODEL -> scan("assets/dannys-aot/geo", OcAssetKind.MODEL, ".geo.json");
			case TEXTURE -> scan("assets/dannys-aot/textures", OcAssetKind.TEXTURE, ".png");
			case SCHEMATIC -> merge(
					scan("data/dannys-aot/structure", OcAssetKind.SCHEMATIC, ".nbt"),
					scanLocalSchematics());
		};
	}

	/**
	 * The replacements staged in the drop folder whose EXTENSION matches this kind
	 * (nested subfolders included), in a stable alphabetical order. Any name, any
	 * folder: the kind tab is the filter and the extension is the requirement.
	 */
	public static List<Path> inboxFiles(OcAssetKind kind) {
		Path inbox = inboxDir();
		if (!Files.isDirectory(inbox)) {
			return List.of();
		}
		try (var walk = Files.walk(inbox)) {
			// Files are ordered by file name alone, lowercased. Files from different subfolders
			// therefore interleave, and equal names keep the walk order.
			return walk.filter(Files::isRegularFile)
					.filter(path -> kind.matchesFile(path.getFileName().toString()))
					.sorted(Comparator.comparing(path -> path.getFileName().toString().toLowerCase(Locale.ROOT)))
					.toList();
		} catch (IOException e) {
			// An unreadable inbox looks the same as an empty one.
			return List.of();
		}
	}

	/** Overwrite the asset's overlay with {@code source} (after validating it)
	 *  and rebuild the pack, so the very next load is the new file. */
	public static void replace(OcAsset asset, Path source) throws IOException {
		// Validation runs before anything is written, so a rejected file leaves the existing
		// overlay untouched.
		validateFormat(asset.kind(), source);
		Path dest = asset.overlayFile();
		// relativePath is nested, for example "assets/dannys-aot/geo/x.geo.json", so its parent
		// folders may not exist yet.
		Files.createDirectories(dest.getParent());
		Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
		OcResourceSync.copyPackFiles();
	}

	public static void validateFormat(OcAssetKind kind, Path source) throws IOException {
		// Only the first 64 bytes are sniffed for Ogg and PNG. The JSON and NBT rules reread the
		// whole file.
		byte[] head = new byte[64];
		int read;
		try (InputStream in = Files.newInputStream(source)) {
			// read may be under 64; it is 0 for an empty file. An empty file gives an empty
			// string, which fails every prefix test below.
			read = in.readNBytes(head, 0, head.length);
		}
		// ISO-8859-1 maps each byte to exactly one char, so string offsets match indices into
		// head.
		String ascii = new String(head, 0, read, StandardCharsets.ISO_8859_1);
		switch (kind) {
			case SOUND -> {
				// Minecraft streams only Ogg VORBIS. Reject anything else with a
				// plain reason instead of loading it as corrupt (silence).
				if (!ascii.startsWith("OggS")) {
					// This names the likely real format for the message. An ID3 tag or an MP3
					// frame sync (0xFF followed by a byte with its top three bits set) means MP3.
					// read > 1 guards the second-byte access.
					String actual = ascii.startsWith("ID3") || (read > 1 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0)
							? "an MP3" : ascii.startsWith("RIFF") ? "a WAV" : ascii.startsWith("fLaC") ? "a FLAC" : "not an Ogg";
					throw new IOException("This file is " + actual + " file renamed to .ogg. Minecraft only plays Ogg Vorbis: "
							+ "convert it first (e.g. Audacity > Export > Ogg Vorbis, mono for positional sounds).");
				}
				// Opus is checked before Vorbis because both begin with "OggS". The codec header
				// only has to appear within the sniffed 64 bytes.
				if (ascii.contains("OpusHead")) {
					throw new IOException("This is Ogg Opus. Minecraft only plays Ogg Vorbis: re-export it as Ogg Vorbis.");
				}
				if (!ascii.contains("vorbis")) {
					throw new IOException("This Ogg file is not Vorbis audio. Re-export it as Ogg Vorbis.");
				}
			}
			case ANIMATION, MODEL -> {
				try {
					// getAsJsonObject also rejects a top-level array or primitive, not just broken
					// syntax.
					JsonParser.parseString(Files.readString(source)).getAsJsonObject();
				} catch (Exception e) {
					throw new IOException("This is not valid JSON: " + e.getMessage());
				}
			}
			case TEXTURE -> {
				// This is the PNG signature: byte 0x89 followed by "PNG" at offset 1. Files
				// shorter than the 8-byte signature are rejected.
				if (read < 8 || (head[0] & 0xFF) != 0x89 || !ascii.startsWith("PNG", 1)) {
					throw new IOException("This is not a real PNG (maybe a JPG/WebP renamed to .png). Save it as PNG first.");
				}
			}
			case SCHEMATIC -> {
				// Runs a full gzip NBT parse; any failure counts as unreadable.
				if (schematicInfo(source) == null) {
					throw new IOException("This is not a readable structure .nbt (save it with a structure block).");
				}
			}
		}
	}

	/**
	 * Cheap validation: the same {@link #validateFormat} rule, with the extension
	 * deciding which rule applies. Returns the rejection reason, or null when the
	 * file is fine.
	 */
	public static String problemWith(Path file) {
		String name = file.getFileName().toString();
		// The suffix test here is case-sensitive, so "X.PNG" returns null. ".json" always uses the
		// MODEL rule, which is the same rule as ANIMATION.
		OcAssetKind kind = name.endsWith(".ogg") ? OcAssetKind.SOUND : name.endsWith(".png") ? OcAssetKind.TEXTURE
				: name.endsWith(".json") ? OcAssetKind.MODEL : name.endsWith(".nbt") ? OcAssetKind.SCHEMATIC : null;
		if (kind == null) {
			return null; // not a replaceable kind
		}
		try {
			validateFormat(kind, file);
			return null;
		} catch (IOException e) {
			return e.getMessage();
		}
	}

	/** Remove a replacement (deletes the overlay) and rebuild the pack. */
	public static void clearReplacement(OcAsset asset) throws IOException {
		// Clearing an asset that was never replaced still rebuilds the pack.
		Files.deleteIfExists(asset.overlayFile());
		OcResourceSync.copyPackFiles();
	}

	/**
	 * Copy the {@code data/} overlay into the world's datapacks folder as
	 * {@code velneno-content/} (with a {@code pack.mcmeta}), so its structure files
	 * override the mod's. With no overlay, the pack's {@code data/} is removed.
	 */
	public static void installWorldDatapack(MinecraftServer server) {
		Path source = OcContent.root().resolve("data");
		// Using a fixed "velneno-content" folder means each install overwrites the same pack.
		Path dest = server.method_27050(class_5218.field_24186).resolve("velneno-content");
		if (!Files.isDirectory(source)) {
			// Nothing replaced: make sure no stale data lingers from a previous install.
			try { OcResourceSync.deleteTree(dest.resolve("data")); } catch (IOException ignored) { }
			return;
		}
		try {
			Files.createDirectories(dest);
			// Minimal pack metadata.
			Files.writeString(dest.resolve("pack.mcmeta"),
					"{\n  \"pack\": {\n    \"pack_format\": 48,\n    \"description\": \"DAOT Overly Configured structure overlay\"\n  }\n}\n");
			Path destData = dest.resolve("data");
			// The old copy is wiped first so that files removed from the overlay also disappear
			// from the world.
			if (Files.exists(destData)) {
				OcResourceSync.deleteTree(destData); // clean so deletions propagate
			}
			OcResourceSync.copyTree(source, destData);
		} catch (IOException e) {
			VelneNo.LOGGER.warn("Could not install content datapack: {}", e.toString());
		}
	}

	// ===============================================================
	// SCHEMATIC READING — measured straight from the .nbt
	// ===============================================================

	/** A structure file&rsquo;s dimensions, block count and NBT, read from the .nbt itself. */
	public record SchematicInfo(int w, int h, int d, int blocks, class_2487 nbt) {
		public String sizeLabel() {
			return w + " x " + h + " x " + d + "  \u00b7  " + blocks + " blocks";
		}
	}

	/** Null when the file is missing or not a structure NBT. */
	public static SchematicInfo schematicInfo(Path file) {
		if (file == null || !Files.isRegularFile(file)) {
			return null;
		}
		try (InputStream in = Files.newInputStream(file)) {
			return schematicInfoFromStream(in);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Parse a structure .nbt stream (gzip, the vanilla layout). Null when the
	 * stream isn't a structure NBT.
	 */
	public static SchematicInfo schematicInfoFromStream(InputStream in) {
		try {
			class_2487 nbt = class_2507.method_10629(
					in, class_2505.method_53898());
			class_2499 size = nbt.method_10554("size", 3);
			// Missing size entries become 0 instead of failing. An empty size list gives 0 x 0 x
			// 0.
			int w = size.size() > 0 ? size.method_10600(0) : 0;
			int h = size.size() > 1 ? size.method_10600(1) : 0;
			int d = size.size() > 2 ? size.method_10600(2) : 0;
			class_2499 blocks = nbt.method_10554("blocks", 10);
			return new SchematicInfo(w, h, d, blocks.size(), nbt);
		} catch (Exception e) {
			// Any parse error, such as non-gzip or truncated data, yields null. Callers treat null
			// as "not a structure".
			return null;
		}
	}

	/** The named top-level clips inside an animation file (what a user would target). */
	public static List<String> animationClipNames(OcAsset asset) {
		// The overlay is tried first. An overlay that is missing or not a JSON object falls back
		// to the mod's own copy.
		Path overlay = asset.overlayFile();
		JsonObject root = readJson(overlay);
		if (root == null) {
			root = readModJson(asset.relativePath());
		}
		if (root == null || !root.has("animations") || !root.get("animations").isJsonObject()) {
			return List.of();
		}
		List<String> names = new ArrayList<>();
		for (String key : root.getAsJsonObject("animations").keySet()) {
			names.add(key);
		}
		return names;
	}

	// ===============================================================
	// SOUNDS — event map from sounds.json + orphan oggs
	// ===============================================================

	private static List<OcAsset> listSounds() {
		// Insertion order is kept, but the list is re-sorted by display name at the end.
		Map<String, OcAsset> byEvent = new LinkedHashMap<>();
		JsonObject sounds = readModJson("assets/dannys-aot/sounds.json");
		if (sounds != null) {
			for (Map.Entry<String, JsonElement> entry : sounds.entrySet()) {
				String event = entry.getKey();
				String file = firstSoundFile(entry.getValue());
				// An event without a usable sounds entry is assumed to use "<event>.ogg".
				String relative = file == null ? "assets/dannys-aot/sounds/" + event + ".ogg"
						: "assets/dannys-aot/sounds/" + file + ".ogg";
				byEvent.put(event, new OcAsset(OcAssetKind.SOUND, event.replace('_', ' '), relative, event, null));
			}
		}
		// Any oggs that aren't wired to an event still show.
		for (OcAsset ogg : scan("assets/dannys-aot/sounds", OcAssetKind.SOUND, ".ogg")) {
			// Keyed by file stem, so an ogg whose stem equals an event name is not listed twice; an
			// ogg an event plays under another name is skipped.
			if (byEvent.values().stream().anyMatch(a -> a.relativePath().equals(ogg.relativePath()))) continue;
			byEvent.putIfAbsent(ogg.fileStem(), ogg);
		}
		List<OcAsset> list = new ArrayList<>(byEvent.values());
		list.sort(Comparator.comparing(a -> a.displayName().toLowerCase(Locale.ROOT)));
		return list;
	}

	/** The first sound file listed for a sounds.json event, namespace-stripped. */
	private static String firstSoundFile(JsonElement element) {
		if (element == null || !element.isJsonObject()) {
			return null;
		}
		JsonObject obj = element.getAsJsonObject();
		if (!obj.has("sounds") || !obj.get("sounds").isJsonArray()) {
			return null;
		}
		JsonArray array = obj.getAsJsonArray("sounds");
		if (array.isEmpty()) {
			return null;
		}
		JsonElement first = array.get(0);
		String raw;
		if (first.isJsonPrimitive()) {
			raw = first.getAsString();
		} else if (first.isJsonObject() && first.getAsJsonObject().has("name")) {
			raw = first.getAsJsonObject().get("name").getAsString();
		} else {
			return null;
		}
		// Namespace and "sounds/" prefix are stripped. "dannys-aot:sounds/beast/roar" becomes
		// "beast/roar".
		if (raw.contains(":")) {
			raw = raw.substring(raw.indexOf(':') + 1);
		}
		if (raw.startsWith("sounds/")) {
			raw = raw.substring("sounds/".length());
		}
		return raw;
	}

	// ===============================================================
	// FILE WALKING
	// ===============================================================

	/** Walk a mod-jar folder for files with the given suffix. */
	private static List<OcAsset> scan(String folder, OcAssetKind kind, String suffix) {
		List<OcAsset> out = new ArrayList<>();
		Optional<ModContainer> mod = FabricLoader.getInstance().getModContainer("dannys-aot");
		if (mod.isEmpty()) {
			return out;
		}
		for (Path root : mod.get().getRootPaths()) {
			Path dir = root.resolve(folder);
			if (!Files.isDirectory(dir)) {
				continue;
			}
			try (Stream<Path> walk = Files.walk(dir)) {
				walk.filter(Files::isRegularFile)
						.filter(path -> path.getFileName().toString().toLowerCase(Locale.ROOT)
								.endsWith(suffix.toLowerCase(Locale.ROOT)))
						.forEach(path -> {
							// relativize returns platform separators. These are normalized to '/'
							// so the result matches the relativePath form, and any "//" is
							// collapsed.
							String relative = (folder + "/" + dir.relativize(path).toString().replace('\\', '/'))
									.replace("//", "/");
							String name = prettyName(path.getFileName().toString(), suffix);
							// Disambiguate the two animation roots.
							if (folder.contains("player_animations")) {
								name = "player / " + name;
							}
							out.add(new OcAsset(kind, name, relative, null, previewFor(kind, relative)));
						});
			} catch (IOException ignored) {
			}
		}
		out.sort(Comparator.comparing(a -> a.displayName().toLowerCase(Locale.ROOT)));
		return out;
	}

	/** Custom schematics the user dropped into the local folder. */
	private static List<OcAsset> scanLocalSchematics() {
		List<OcAsset> out = new ArrayList<>();
		Path dir = OcContent.root().resolve("schematics");
		if (!Files.isDirectory(dir)) {
			return out;
		}
		// Files.list is not recursive, so only the top level of the schematics folder is scanned.
		try (Stream<Path> walk = Files.list(dir)) {
			walk.filter(Files::isRegularFile)
					.filter(path -> path.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".nbt"))
					.forEach(path -> out.add(new OcAsset(OcAssetKind.SCHEMATIC,
							"custom / " + path.getFileName().toString().replace(".nbt", ""),
							"schematics/" + path.getFileName(), null, null)));
		} catch (IOException ignored) {
		}
		return out;
	}

	private static List<OcAsset> merge(List<OcAsset> a, List<OcAsset> b) {
		List<OcAsset> out = new ArrayList<>(a);
		out.addAll(b);
		// Each input list was sorted on its own, so the combined list is sorted again.
		out.sort(Comparator.comparing(x -> x.displayName().toLowerCase(Locale.ROOT)));
		return out;
	}

	private static String prettyName(String fileName, String suffix) {
		String stem = fileName;
		// The suffix is removed case-insensitively; otherwise only the last extension is dropped.
		// dot > 0 keeps names that start with a dot. "Big_Tree-2.geo.json" becomes "Big Tree 2".
		if (suffix != null && stem.toLowerCase(Locale.ROOT).endsWith(suffix.toLowerCase(Locale.ROOT))) {
			stem = stem.substring(0, stem.length() - suffix.length());
		} else {
			int dot = stem.lastIndexOf('.');
			if (dot > 0) {
				stem = stem.substring(0, dot);
			}
		}
		return stem.replace('_', ' ').replace('-', ' ');
	}

	/** A texture to PREVIEW for a model/animation: the matching entity skin path. */
	private static String previewFor(OcAssetKind kind, String relativePath) {
		if (kind == OcAssetKind.TEXTURE) {
			return relativePath;
		}
		if (kind != OcAssetKind.MODEL && kind != OcAssetKind.ANIMATION) {
			return null;
		}
		// ".../geo/beast_titan.geo.json" gives ".../textures/entity/beasttitan.png". This derived
		// path is not checked for existence.
		String stem = relativePath.substring(relativePath.lastIndexOf('/') + 1)
				.replace(".geo.json", "").replace(".animation.json", "");
		return "assets/dannys-aot/textures/entity/" + stem.replace("beast_titan", "beasttitan") + ".png";
	}

	// ===============================================================
	// JSON IO — mod jar (read-only default) or overlay (replacement)
	// ===============================================================

	private static JsonObject readModJson(String relative) {
		Optional<ModContainer> mod = FabricLoader.getInstance().getModContainer("dannys-aot");
		if (mod.isEmpty()) {
			return null;
		}
		// The first root holding a parseable JSON object wins.
		for (Path root : mod.get().getRootPaths()) {
			Path file = root.resolve(relative);
			JsonObject json = readJson(file);
			if (json != null) {
				return json;
			}
		}
		return null;
	}

	private static JsonObject readJson(Path file) {
		if (file == null || !Files.isRegularFile(file)) {
			return null;
		}
		try {
			return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
		} catch (Exception e) {
			return null;
		}
	}

	/** Read an asset's current JSON: the overlay if replaced, else the mod's. */
	public static JsonObject loadJson(OcAsset asset) {
		if (asset == null) {
			return null;
		}
		JsonObject overlay = readJson(asset.overlayFile());
		if (overlay != null) {
			return overlay;
		}
		return readModJson(asset.relativePath());
	}

	/** Open the asset's VANILLA (default, un-replaced) bytes from the mod jar. */
	public static InputStream openVanilla(OcAsset asset) throws IOException {
		Optional<ModContainer> mod = FabricLoader.getInstance().getModContainer("dannys-aot");
		if (mod.isEmpty()) {
			return null;
		}
		for (Path root : mod.get().getRootPaths()) {
			Path file = root.resolve(asset.relativePath());
			if (Files.isRegularFile(file)) {
				return Files.newInputStream(file);
			}
		}
		return null;
	}

}
