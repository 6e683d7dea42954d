package velneno.content;

import velneno.VelneNo;
import velneno.config.Nec;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps {@code resourcepacks/velneno-content} in step with the content folder's
 * {@code assets/}, and the folder copies the content code shares.
 */
public final class OcResourceSync {
	private OcResourceSync() {
	}

	/**
	 * Rebuilds the pack from scratch (so a cleared file disappears from it): a pack.mcmeta plus every
	 * file under content/assets that passes the catalog's format check. Unusable files are skipped
	 * and logged; any other failure is only logged.
	 */
	public static void copyPackFiles() {
		if (!Nec.b("content.syncResourcePack")) {
			return;
		}
		Path root = OcContent.root();
		// The client enables this folder as "file/velneno-content".
		Path pack = FabricLoader.getInstance().getGameDir().resolve("resourcepacks").resolve("velneno-content");
		try {
			deleteTree(pack);
			Files.createDirectories(pack);
			Files.writeString(pack.resolve("pack.mcmeta"), """
					{
					  "pack": {
					    "pack_format": 34,
					    "description": "DAOT Overly Configured content replacements"
					  }
					}
					""");
			Path assets = root.resolve("assets");
			if (!Files.isDirectory(assets)) {
				return;
			}
			List<Path> files;
			try (Stream<Path> walk = Files.walk(assets)) {
				files = walk.filter(Files::isRegularFile).toList();
			}
			for (Path file : files) {
				String rel = root.relativize(file).toString();
				String problem = OcAssetCatalog.problemWith(file);
				if (problem != null) {
					VelneNo.LOGGER.warn("Skipping content/{}: {}", rel.replace('\\', '/'), problem);
					continue;
				}
				Path target = pack.resolve(rel);
				Files.createDirectories(target.getParent());
				Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			VelneNo.LOGGER.warn("Could not copy the content resource pack: {}", e.toString());
		}
	}

	/** Deletes a file or a folder with everything in it; a missing path is no error. */
	public static void deleteTree(Path path) throws IOException {
		if (!Files.exists(path)) {
			return;
		}
		List<Path> all;
		try (Stream<Path> walk = Files.walk(path)) {
			// Deepest first, so each folder is empty when its turn comes.
			all = walk.sorted(Comparator.reverseOrder()).toList();
		}
		for (Path p : all) {
			Files.deleteIfExists(p);
		}
	}

	/** Copies a folder's files into {@code dest}, creating folders and replacing files. */
	public static void copyTree(Path source, Path dest) throws IOException {
		List<Path> all;
		try (Stream<Path> walk = Files.walk(source)) {
			all = walk.toList();
		}
		for (Path p : all) {
			Path target = dest.resolve(source.relativize(p).toString());
			if (Files.isDirectory(p)) {
				Files.createDirectories(target);
			} else {
				Files.createDirectories(target.getParent());
				Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
