package velneno.content;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.class_2960;

/**
 * A single overridable asset. {@code relativePath} is the path of the original
 * file a replacement stands in for; an overlay file at the same relative path
 * under {@link OcContent#root()} backs the replacement.
 */
public record OcAsset(OcAssetKind kind, String displayName, String relativePath, String soundEventId,
		String previewTexturePath) {

	/** The overlay file (replacement) for this asset. */
	public Path overlayFile() {
		// relativePath always uses '/', so it is converted to the platform separator before
		// resolving. On Windows, "assets/dannys-aot/sounds/roar.ogg" becomes a path made of
		// backslash-separated segments under the root.
		return OcContent.root().resolve(relativePath.replace('/', File.separatorChar));
	}

	/**
	 * Is this asset currently replaced? When a server overlay view is present it is
	 * used; otherwise the local overlay folder is checked.
	 */
	public boolean replaced() {
		// A non-null server view takes precedence over local files, even if it is empty.
		// Membership is an exact match on the relativePath string.
		Set<String> server = OcContentSync.remoteView();
		if (server != null) {
			return server.contains(relativePath);
		}
		return Files.isRegularFile(overlayFile());
	}

	/** The texture a UI should bind for preview. */
	public class_2960 textureLocation() {
		String path = previewTexturePath != null ? previewTexturePath : relativePath;
		// The identifier namespace already supplies the mod id, so the prefix is dropped. For
		// example, "assets/dannys-aot/textures/entity/x.png" becomes "textures/entity/x.png".
		if (path.startsWith("assets/dannys-aot/")) {
			path = path.substring("assets/dannys-aot/".length());
		}
		return class_2960.method_60655("dannys-aot", path);
	}

	/** The sound-event id to play (sound assets), in the mod namespace. */
	public class_2960 soundLocation() {
		String id = soundEventId != null ? soundEventId : fileStem();
		return class_2960.method_60655("dannys-aot", id);
	}

	/** The file name without directory or extension. */
	public String fileStem() {
		int slash = relativePath.lastIndexOf('/');
		String name = slash >= 0 ? relativePath.substring(slash + 1) : relativePath;
		// Only the last extension is removed: "x.geo.json" gives "x.geo", and "roar" stays "roar".
		int dot = name.lastIndexOf('.');
		return dot >= 0 ? name.substring(0, dot) : name;
	}

}
