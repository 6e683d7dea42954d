/*
 * Builds and runs a client-side screen for browsing content assets by kind, previewing the
 * selected one, and replacing, clearing, playing or reloading it. Initialisation lays out kind
 * tabs, a search box, the asset list and the action buttons. The list reports clicks back through
 * onSelect, which rebuilds the 2D texture or the 3D preview. Replace, clear and reload go through
 * reloadPacks, which rebuilds the resource packs and then the preview. The selected asset, the
 * current kind and the status line are shared by every handler, and render recomputes the pane
 * bounds that the drag and scroll handlers then hit-test against.
 */
package velneno.gui.studio;

import velneno.VelneNoClient;
import velneno.content.OcAsset;
import velneno.content.OcAssetCatalog;
import velneno.content.OcAssetKind;
import velneno.content.OcContent;
import velneno.content.OcContentSyncClient;
import velneno.content.OcResourceSync;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1109;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/** The in-game Content Studio — browse DAOT's real assets, preview them, send a replacement to the server (everyone gets it), play sounds, or reload. */
@Environment(EnvType.CLIENT)
public final class OcStudioScreen extends class_437 {
	/**
	 * One fixed texture id is reused for every 2D preview, so releasePreview must unregister it
	 * before another image is registered under it.
	 */
	private static final class_2960 PREVIEW_ID = class_2960.method_60655("velneno", "studio_preview");

	private final class_437 parent;
	private OcAssetKind kind = OcAssetKind.SOUND;
	private OcAssetList list;
	private class_342 search;
	/**
	 * The asset whose preview, badge and button states are shown; null until a list row is
	 * clicked.
	 */
	OcAsset selected;
	private String status = "Drop files into inbox, pick a DAOT asset, then Replace.";

	// 2D fallback preview.
	private class_1043 previewTexture;
	/**
	 * Pixel size of the last decoded preview image; render only draws the 2D preview when previewW
	 * is above zero.
	 */
	private int previewW, previewH;
	// 3D preview for models & schematics.
	private OcStudioPreview preview3d;

	/**
	 * Bounds of the right-hand preview pane, recomputed on every render and read by inPreviewPane
	 * for drag and scroll routing.
	 */
	private int paneX, paneY, paneW, paneH;
	/**
	 * True when the action buttons wrap, which moves them up a row and shortens the preview pane
	 * by 24 pixels.
	 */
	private boolean twoRows;
	/**
	 * Filled in OcAssetKind.values() order, so index i matches kind i in updateButtons.
	 */
	private final List<class_4185> tabButtons = new ArrayList<>();
	private class_4185 playButton;
	private class_4185 replaceButton;
	private class_4185 clearButton;

	public OcStudioScreen(class_437 parent) {
		super(class_2561.method_43470("DAOT Content Studio"));
		this.parent = parent;
		// The 3D preview is created once per screen and reused; loads and clears swap its
		// contents.
		this.preview3d = new OcStudioPreview(class_310.method_1551());
	}

	@Override
	protected void method_25426() {
		// Runs before any widget or list is built.
		OcContent.ensureScaffold();

		// The list takes 42% of the width with a floor of 180; at a width of 640 that is 268.
		int listWidth = Math.max(180, (int) (this.field_22789 * 0.42));
		this.search = new class_342(this.field_22793, 8, 36, listWidth, 18, class_2561.method_43470("Search"));
		this.search.method_47404(class_2561.method_43470("Search DAOT assets…"));
		// Every edit of the search text refilters the list.
		this.search.method_1863(q -> reloadList());
		this.method_37063(this.search);

		this.list = new OcAssetList(this.field_22787, listWidth, this.field_22790 - 90, 58, 18, this);
		this.list.method_46421(8);
		this.method_37063(this.list);

		// Kind tabs along the top.
		this.tabButtons.clear();
		int tabX = 8, tabY = 12;
		for (OcAssetKind k : OcAssetKind.values()) {
			int w = Math.max(62, this.field_22793.method_1727(k.title) + 14);
			class_4185 tab = class_4185.method_46430(class_2561.method_43470(k.title), b -> setKind(k))
				.method_46434(tabX, tabY, w, 18).method_46431();
			this.tabButtons.add(tab);
			this.method_37063(tab);
			tabX += w + 4;
		}

		// The action area starts 24 pixels right of the list; at a width of 640 that is x 292 and
		// areaW is 640 - 12 - 292 = 336.
		int right = listWidth + 24;
		int areaW = this.field_22789 - 12 - right;
		// Size each button to its text so labels are never clipped,
		// and wrap the action row onto two lines when the pane is too narrow.
		int actionW = Math.max(50, this.field_22793.method_1727("Open inbox") + 16);
		int closeW = Math.max(50, this.field_22793.method_1727("Reload") + 16);
		// Four action buttons, two close buttons and five 4-pixel gaps must fit in areaW; with
		// actionW 70 and closeW 50 that needs 400 pixels, so 336 wraps.
		this.twoRows = (actionW * 4) + (closeW * 2) + 4 * 5 > areaW;
		int actionY = this.twoRows ? this.field_22790 - 56 : this.field_22790 - 32;
		// When wrapped, the four action buttons share the area evenly, with 12 pixels taken for
		// the three 4-pixel gaps between them.
		int each = this.twoRows ? (areaW - 12) / 4 : actionW;

		this.playButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Play"), b -> playSelected())
			.method_46434(right, actionY, each, 20).method_46431());
		this.replaceButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Replace…"), b -> openReplace())
			.method_46434(right + each + 4, actionY, each, 20).method_46431());
		this.clearButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Clear"), b -> clearSelected())
			.method_46434(right + (each + 4) * 2, actionY, each, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Open inbox"), b -> openInboxFolder())
			.method_46434(right + (each + 4) * 3, actionY, each, 20).method_46431());

		// Reload and Done stay right-aligned on the bottom row in both layouts.
		int closeX = this.field_22789 - 12 - (closeW * 2) - 4;
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Reload"), b -> reloadPacks())
			.method_46434(closeX, this.field_22790 - 32, closeW, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> this.field_22787.method_1507(this.parent))
			.method_46434(closeX + closeW + 4, this.field_22790 - 32, closeW, 20).method_46431());

		// Fills the list for the default kind before the buttons get their first enabled state.
		this.reloadList();
		this.updateButtons();
	}

	/** Open the studio on a specific kind/search. */
	public void showcase(OcAssetKind k, String q) {
		this.setKind(k);
		// Setting the text fires the search responder, so the list is filtered again after setKind
		// has cleared it.
		this.search.method_1852(q);
	}

	/** Showcase: zoom the 3D preview. */
	public void showcaseZoom(float zoom) {
		// Only stores the zoom; it takes effect on the next 3D render.
		if (this.preview3d != null) this.preview3d.zoom = zoom;
	}

	// Called by the list when a row is clicked.
	void onSelect(OcAsset asset) {
		this.selected = asset;
		this.rebuildPreview();
		this.updateButtons();
	}

	// Called after a replacement; reloads and tells the host about the changed file.
	void afterReplace(String relativePath) {
		// The list is refreshed first so the replaced flag and badge reflect the new file.
		this.reloadList();
		boolean reloaded = this.reloadPacks();
		OcContentSyncClient.notifyHostChange(relativePath);
		// Set after reloadPacks so it replaces that method's own status text, unless that says the
		// reload failed.
		if (reloaded) this.status = "Replaced. Structures apply to newly generated chunks.";
	}

	// Called once a replacement has been sent to the server.
	void afterUpload() {
		this.status = "Sent to the server. It applies for every player once the server confirms in chat.";
	}

	void openInboxFolder() {
		try {
			// Creates the folder first so opening it cannot point at a missing directory.
			Files.createDirectories(OcAssetCatalog.inboxDir());
			// Asks the platform to open the folder in the system file browser.
			class_156.method_668().method_60932(OcAssetCatalog.inboxDir());
			this.status = "Inbox opened. Drop ." + this.kind.extension + " files there, then Replace.";
		} catch (Exception e) {
			this.status = "Could not open inbox: " + e.getMessage();
		}
	}

	private void setKind(OcAssetKind k) {
		this.kind = k;
		// Clearing the search fires its responder too, which is why reloadList also runs below.
		if (this.search != null) this.search.method_1852("");
		this.reloadList();
		this.updateButtons();
	}

	private void reloadList() {
		if (this.list != null) {
			this.list.reload(this.kind, this.search == null ? "" : this.search.method_1882());
		}
		// Selection may have changed kind; rebuild stale previews.
		this.rebuildPreview();
		this.updateButtons();
	}

	private void updateButtons() {
		// Play is visible only on the sound tab, and enabled only with a selection; Clear also
		// needs the selection to carry a replacement.
		boolean has = this.selected != null;
		if (this.playButton != null) {
			this.playButton.field_22763 = has && this.kind == OcAssetKind.SOUND;
			this.playButton.field_22764 = this.kind == OcAssetKind.SOUND;
		}
		if (this.replaceButton != null) this.replaceButton.field_22763 = has;
		if (this.clearButton != null) this.clearButton.field_22763 = has && this.selected.replaced();
		// Disable the currently active kind tab so the user knows which list they're on.
		for (int i = 0; i < this.tabButtons.size() && i < OcAssetKind.values().length; i++) {
			this.tabButtons.get(i).field_22763 = OcAssetKind.values()[i] != this.kind;
		}
	}

	private void playSelected() {
		if (this.selected == null || this.kind != OcAssetKind.SOUND) return;
		class_2960 id = this.selected.soundLocation();
		// Sounds without a registered event still play by building the event directly.
		class_3414 ev = class_7923.field_41172.method_10223(id);
		// Builds the event straight from the id when the lookup finds nothing.
		if (ev == null) ev = class_3414.method_47908(id);
		// Plays the sound through the client's sound manager at 1.0F.
		this.field_22787.method_1483().method_4873(class_1109.method_4758(ev, 1.0F));
		this.status = "Playing " + id;
	}

	private void openReplace() {
		if (this.selected == null) return;
		// Opens the inbox picker with this screen as its parent, so it can call afterReplace or
		// afterUpload here.
		this.field_22787.method_1507(new OcInboxScreen(this, this.selected));
	}

	private void clearSelected() {
		if (this.selected == null) return;
		// On a remote server only a delete request is sent; nothing local changes until the server
		// acts.
		if (OcContentSyncClient.isRemote()) {
			// Ask the server to remove the replacement for everyone.
			OcContentSyncClient.delete(this.selected.relativePath());
			this.status = "Asked the server to restore " + this.selected.displayName() + " for everyone.";
			return;
		}
		try {
			OcAssetCatalog.clearReplacement(this.selected);
			// Read before the list reload so the host notice and status name the asset that was
			// just cleared.
			String path = this.selected.relativePath();
			String name = this.selected.displayName();
			this.reloadList();
			boolean reloaded = this.reloadPacks();
			OcContentSyncClient.notifyHostChange(path);
			// On a failed reload the failure text set by reloadPacks is left in place.
			if (reloaded) this.status = "Restored the original " + name;
		} catch (Exception e) {
			this.status = "Clear failed: " + e.getMessage();
		}
	}

	/** Re-copy pack files, re-enable the content pack, and reload resources; false when that failed. */
	private boolean reloadPacks() {
		// Any exception from the steps below leaves this false and puts its message in the status
		// line.
		boolean reloaded = false;
		try {
			OcContent.reload();
			// Pack files are copied after the content reload, then the pack is re-enabled, the
			// repository rescanned and its selection saved to the options before the client
			// reloads resources.
			OcResourceSync.copyPackFiles();
			VelneNoClient.enableContentPack();
			this.field_22787.method_1520().method_14445();
			this.field_22787.field_1690.method_1627(this.field_22787.method_1520());
			this.field_22787.method_1521();
			this.status = "Resource pack reloaded.";
			reloaded = true;
		} catch (Exception e) {
			this.status = "Reload failed: " + e.getMessage();
		}
		// Runs on success and failure alike so the preview never shows an image from before the
		// reload.
		this.rebuildPreview();
		return reloaded;
	}

	private void rebuildPreview() {
		this.releasePreview();
		if (this.preview3d != null) this.preview3d.clear();
		// With no selection the old preview is released and nothing new is loaded.
		if (this.selected == null) return;
		try {
			// Textures, models and animations load their image; it also UV-maps the 3D preview.
			class_1011 image = switch (this.selected.kind()) {
				// A null image here is normal when no source is found; it leads to the MODEL
				// fallback or no 2D preview.
				case TEXTURE, MODEL, ANIMATION -> loadTexturePreview(this.selected);
				case SCHEMATIC, SOUND -> null;
			};
			class_2960 texFor3d = null;
			if (image != null) {
				this.previewW = image.method_4307();
				this.previewH = image.method_4323();
				// The texture takes the decoded image; releasePreview closes it later.
				this.previewTexture = new class_1043(image);
				this.field_22787.method_1531().method_4616(PREVIEW_ID, this.previewTexture);
				texFor3d = PREVIEW_ID;
			} else if (this.selected.kind() == OcAssetKind.MODEL) {
				// No loose PNG to show — still UV-map the 3D model onto the asset's texture location.
				texFor3d = this.selected.textureLocation();
			}
			// Models and schematics get a 3D preview.
			if (this.selected.kind() == OcAssetKind.MODEL || this.selected.kind() == OcAssetKind.SCHEMATIC) {
				// Called with a null texture id for schematics and for models whose texture
				// location is null.
				this.preview3d.load(this.selected, texFor3d);
			}
		} catch (Exception e) {
			// Preview errors only change the status text; the screen stays usable.
			this.status = "Preview failed: " + e.getMessage();
		}
	}

	/** Overlay PNG, else the loaded resource, else the vanilla texture, decoded to an image. */
	private class_1011 loadTexturePreview(OcAsset asset) {
		// Texture assets use their own overlay file; other kinds look for a companion PNG under
		// the content root.
		Path overlay = asset.kind() == OcAssetKind.TEXTURE
			? asset.overlayFile()
			: overlayPreviewPng(asset);
		// Each source is tried in turn and a decode error falls through to the next, ending in
		// null.
		if (overlay != null && Files.isRegularFile(overlay)) {
			try (InputStream in = Files.newInputStream(overlay)) {
				return class_1011.method_4309(in);
			} catch (Exception ignored) {}
		}
		class_2960 loc = asset.textureLocation();
		// Reads the texture through the loaded resources, which include any enabled pack.
		Optional<class_3298> res = this.field_22787.method_1478().method_14486(loc);
		if (res.isPresent()) {
			try (InputStream in = res.get().method_14482()) {
				return class_1011.method_4309(in);
			} catch (Exception ignored) {}
		}
		try (InputStream in = OcAssetCatalog.openVanilla(
				asset.kind() == OcAssetKind.TEXTURE ? asset : new OcAsset(OcAssetKind.TEXTURE, asset.displayName(), previewRelative(asset), null, previewRelative(asset)))) {
			if (in != null) return class_1011.method_4309(in);
		} catch (Exception ignored) {}
		return null;
	}

	/** The loose PNG we'd show for a model/schematic (its companion texture). */
	private static String previewRelative(OcAsset asset) {
		// An explicit preview path wins; otherwise the file stem maps to an entity texture, so a
		// stem of golem gives assets/dannys-aot/textures/entity/golem.png.
		if (asset.previewTexturePath() != null) return asset.previewTexturePath();
		return "assets/dannys-aot/textures/entity/" + asset.fileStem() + ".png";
	}

	private static Path overlayPreviewPng(OcAsset asset) {
		// Converts the forward-slash relative path to the host separator before resolving it under
		// the content root.
		return OcContent.root().resolve(previewRelative(asset).replace('/', File.separatorChar));
	}

	private void releasePreview() {
		if (this.previewTexture != null) {
			// Unregisters the id before closing the texture; nulling the field lets the method run
			// again without a second close.
			this.field_22787.method_1531().method_4615(PREVIEW_ID);
			this.previewTexture.close();
			this.previewTexture = null;
		}
		if (this.preview3d != null) this.preview3d.clear();
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		// Widgets draw first, so the pane and text below are painted over them.
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		graphics.method_51433(this.field_22793, "Content Studio", this.field_22789 - 200, 14, 0xFFFFFF, false);

		// Right preview pane.
		int listWidth = Math.max(180, (int) (this.field_22789 * 0.42));
		this.paneX = listWidth + 24;
		this.paneW = this.field_22789 - this.paneX - 12;
		this.paneY = 36;
		// Stop just above the two wrapped action rows when the window is too narrow.
		this.paneH = this.field_22790 - (this.twoRows ? 104 : 80);
		graphics.method_25294(this.paneX, this.paneY, this.paneX + this.paneW, this.paneY + this.paneH, 0xAA101010);
		graphics.method_25294(this.paneX, this.paneY, this.paneX + this.paneW, this.paneY + 1, 0xFF3A3A3A);

		if (this.selected == null) {
			graphics.method_51433(this.field_22793, "Pick a Danny's AoT asset on the left.", this.paneX + 8, this.paneY + 10, 0xA0A0A0, false);
		} else {
			int y = this.paneY + 8;
			graphics.method_51433(this.field_22793, this.selected.displayName(), this.paneX + 8, y, 0xFFFFFF, false);
			y += 12;
			graphics.method_51433(this.field_22793, this.selected.relativePath(), this.paneX + 8, y, 0x808080, false);
			y += 14;
			String badge = this.selected.replaced() ? "Replaced (overlay active)" : "Vanilla DAOT";
			graphics.method_51433(this.field_22793, badge, this.paneX + 8, y, this.selected.replaced() ? 0x7DDA58 : 0xC0C0C0, false);
			y += 16;

			// 3D preview takes the whole pane; 2D preview for other kinds.
			boolean used3d = this.preview3d != null && this.preview3d.has3d();
			if (used3d) {
				int viewY = y;
				// Leaves 28 pixels at the pane bottom for the hint line, with a floor of 80 for
				// the view.
				int viewH = this.paneY + this.paneH - viewY - 28;
				this.preview3d.render(graphics, this.paneX + 8, viewY, this.paneW - 16, Math.max(80, viewH));
				graphics.method_51433(this.field_22793, "Drag to rotate  ·  scroll to zoom", this.paneX + 8, this.paneY + this.paneH - 22, 0x808080, false);
			} else if (this.previewTexture != null && this.previewW > 0) {
				// Scales to fit a square box of at most 180; a 64x32 image gives scale 2.8125 and
				// a drawn height of 90.
				int box = Math.min(180, Math.min(this.paneW - 16, this.paneH - 90));
				float scale = Math.min((float) box / this.previewW, (float) box / this.previewH);
				// At least 1 so a tiny scaled height still moves y down.
				int dh = Math.max(1, (int) (this.previewH * scale));
				graphics.method_51448().method_22903();
				graphics.method_51448().method_46416(this.paneX + 8, y, 0.0F);
				graphics.method_51448().method_22905(scale, scale, 1.0F);
				// The full image is drawn at native size and the pose scale stretches it to the
				// box.
				graphics.method_25290(PREVIEW_ID, 0, 0, 0.0F, 0.0F, this.previewW, this.previewH, this.previewW, this.previewH);
				graphics.method_51448().method_22909();
				y += dh + 10;
			} else if (this.kind == OcAssetKind.SOUND) {
				graphics.method_51433(this.field_22793, "Press Play to hear this sound.", this.paneX + 8, y, 0xE0E0E0, false);
				y += 14;
			} else {
				graphics.method_51433(this.field_22793, "No preview for this file.", this.paneX + 8, y, 0x808080, false);
				y += 14;
			}

			if (this.kind == OcAssetKind.ANIMATION && !used3d) {
				List<String> clips = OcAssetCatalog.animationClipNames(this.selected);
				graphics.method_51433(this.field_22793, clips.size() + " clip(s)", this.paneX + 8, y, 0xA0A0A0, false);
				y += 12;
				int shown = 0;
				for (String clip : clips) {
					// Shows up to eight clips; the ninth triggers the ellipsis, so exactly eight
					// clips show none.
					if (shown++ >= 8) {
						graphics.method_51433(this.field_22793, "…", this.paneX + 8, y, 0x808080, false);
						break;
					}
					graphics.method_51433(this.field_22793, "· " + clip, this.paneX + 8, y, 0xC0C0C0, false);
					y += 11;
				}
			}

			if (this.kind == OcAssetKind.SCHEMATIC) {
				// A replaced schematic is read from its overlay file; if that gives no info, the
				// vanilla file is read instead.
				OcAssetCatalog.SchematicInfo info = this.selected.replaced()
					? OcAssetCatalog.schematicInfo(this.selected.overlayFile()) : null;
				if (info == null) {
					try (InputStream in = OcAssetCatalog.openVanilla(this.selected)) {
						if (in != null) info = OcAssetCatalog.schematicInfoFromStream(in);
					} catch (Exception ignored) {}
				}
				// The size label sits on the pane's bottom line, under the 3D view.
				if (info != null)
					graphics.method_51433(this.field_22793, info.sizeLabel(), this.paneX + 8, this.paneY + this.paneH - 12, 0xA0A0A0, false);
			}
		}

		// Status line at the bottom.
		graphics.method_51433(this.field_22793, this.status, 8, this.field_22790 - 48, 0xFFAA00, false);
		// Counts the list's current rows, so it follows the search filter.
		int count = this.list == null ? 0 : this.list.method_25396().size();
		String noun = this.kind.title.toLowerCase(Locale.ROOT);
		// Drops a trailing s for one item, so a Sounds title with one row reads 1 sound.
		if (count == 1 && noun.endsWith("s")) noun = noun.substring(0, noun.length() - 1);
		graphics.method_51433(this.field_22793, count + " " + noun, 8, this.field_22790 - 60, 0x808080, false);
	}

	private boolean inPreviewPane(double mouseX, double mouseY) {
		return mouseX >= this.paneX && mouseX < this.paneX + this.paneW
			&& mouseY >= this.paneY && mouseY < this.paneY + this.paneH;
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double dx, double dy) {
		// Drags inside the pane rotate the 3D model; everywhere else they go to the normal
		// widgets.
		if (this.preview3d != null && this.preview3d.has3d() && inPreviewPane(mouseX, mouseY)) {
			return this.preview3d.drag(dx, dy);
		}
		return super.method_25403(mouseX, mouseY, button, dx, dy);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		// Scrolling inside the pane zooms the model; outside it the list can still scroll.
		if (this.preview3d != null && this.preview3d.has3d() && inPreviewPane(mouseX, mouseY)) {
			return this.preview3d.wheel(scrollY);
		}
		return super.method_25401(mouseX, mouseY, scrollX, scrollY);
	}

	@Override
	public void method_25419() {
		// Frees the preview texture before returning to the parent screen.
		this.releasePreview();
		this.field_22787.method_1507(this.parent);
	}

	@Override
	public void method_25432() {
		// Removal may happen without the close handler running, so the preview is released here as
		// well.
		this.releasePreview();
		super.method_25432();
	}
}
