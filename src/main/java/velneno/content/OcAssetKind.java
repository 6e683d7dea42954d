package velneno.content;

/**
 * The kinds of overridable assets.
 */
public enum OcAssetKind {
	SOUND("Sounds", "ogg"),
	ANIMATION("Animations", "json"),
	MODEL("Models", "json"),
	TEXTURE("Textures", "png"),
	SCHEMATIC("Schematics", "nbt");

	/** Tab label. */
	public final String title;

	/** The file EXTENSION that decides this kind (no dot): the whole replacement
	 *  contract is "same extension, anywhere in the inbox, any folder, any name". */
	public final String extension;

	OcAssetKind(String title, String extension) {
		this.title = title;
		this.extension = extension;
	}

	/** Does a file with this name count as a replacement for this kind? */
	public boolean matchesFile(String fileName) {
		// Case-insensitive suffix test including the dot, so "Roar.OGG" counts as SOUND. ANIMATION
		// and MODEL both accept ".json".
		return fileName != null && fileName.toLowerCase().endsWith("." + extension);
	}
}
