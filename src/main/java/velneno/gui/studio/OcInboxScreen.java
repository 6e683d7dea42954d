/*
 * Lets the user pick a file from the inbox folder for one asset's kind and apply it as that
 * asset's replacement. Init lays out a FileList and three buttons, fills the list from
 * OcAssetCatalog.inboxFiles, and enables Replace only once a path is held in selected. Clicking a
 * row stores its path. replace() then uploads the file when the client is remote, or hands it to
 * the catalog locally. In both cases it goes back to the parent studio screen before calling that
 * screen's follow-up hook. A thrown exception keeps this screen open and shows its message in red
 * at the bottom.
 */
package velneno.gui.studio;

import velneno.content.OcAsset;
import velneno.content.OcAssetCatalog;
import velneno.content.OcContentSyncClient;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

/**
 * Picks a replacement for one asset from the inbox files of its kind. Locally the file becomes the
 * overlay; on a remote server it is uploaded and the server replaces it for everyone.
 */
@Environment(EnvType.CLIENT)
final class OcInboxScreen extends class_437 {
	private final OcStudioScreen parent;
	private final OcAsset asset;
	private FileList list;
	private class_4185 replaceButton;
	/**
	 * Null until a row is clicked. Init runs again on a resize, and this field outlives it, so
	 * refill can mark the same row again and the Replace button comes back enabled.
	 */
	private Path selected;
	/**
	 * An empty string means no error line is drawn. Clicking another row clears it.
	 */
	private String error = "";

	OcInboxScreen(OcStudioScreen parent, OcAsset asset) {
		super(class_2561.method_43470("Replace " + asset.displayName()));
		this.parent = parent;
		this.asset = asset;
	}

	@Override
	protected void method_25426() {
		// Rows are at most 412 wide with an 8-pixel margin each side. The three buttons share the
		// row width less two 4-pixel gaps. Example: a width of 300 gives rowWidth 284, x0 8 and bw
		// 92, so the buttons start at 8, 104 and 200 and the last one ends at 292.
		int rowWidth = Math.min(412, this.field_22789 - 16);
		int x0 = (this.field_22789 - rowWidth) / 2;
		int bw = (rowWidth - 8) / 3;

		// The list starts at y 36, below the title at 10 and the hint at 22. It keeps 110 pixels
		// for those and for the buttons at height − 50, and it is never shorter than 40.
		this.list = new FileList(rowWidth, Math.max(40, this.field_22790 - 110), 36);
		this.list.method_46421(x0);
		this.method_37063(this.list);

		this.replaceButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Replace"), b -> replace())
			.method_46434(x0, this.field_22790 - 50, bw, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Open inbox"), b -> this.parent.openInboxFolder())
			.method_46434(x0 + bw + 4, this.field_22790 - 50, bw, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> method_25419())
			.method_46434(x0 + 2 * (bw + 4), this.field_22790 - 50, bw, 20).method_46431());

		// The list is refilled before the button state is set, so a reselected path counts.
		this.list.refill();
		this.replaceButton.field_22763 = this.selected != null;
	}

	private void replace() {
		if (this.selected == null) return;
		try {
			if (OcContentSyncClient.isRemote()) {
				// The remote branch only sends the file; the studio learns of it through
				// afterUpload, with no path.
				OcContentSyncClient.upload(this.asset.relativePath(), this.selected);
				this.field_22787.method_1507(this.parent);
				this.parent.afterUpload();
			} else {
				OcAssetCatalog.replace(this.asset, this.selected);
				this.field_22787.method_1507(this.parent);
				this.parent.afterReplace(this.asset.relativePath());
			}
		} catch (Exception e) {
			// The screen stays open with the reason, so another file can be picked.
			this.error = "Could not replace: " + e.getMessage();
		}
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
		super.method_25394(g, mouseX, mouseY, partialTick);
		g.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
		// The hint switches on whether the list has any rows, not on the folder itself.
		String hint = this.list.method_25396().isEmpty()
			? "No ." + this.asset.kind().extension + " files in config/velneno/content/inbox yet."
			: "." + this.asset.kind().extension + " files in config/velneno/content/inbox";
		g.method_25300(this.field_22793, hint, this.field_22789 / 2, 22, 0xA0A0A0);
		if (!this.error.isEmpty()) {
			g.method_25300(this.field_22793, this.error, this.field_22789 / 2, this.field_22790 - 24, 0xFF6060);
		}
	}

	@Override
	public void method_25419() {
		// Back and Escape both return to the studio screen rather than closing every screen.
		this.field_22787.method_1507(this.parent);
	}

	private final class FileList extends class_4280<FileList.Entry> {
		FileList(int width, int height, int y) {
			super(OcInboxScreen.this.field_22787, width, height, y, 18);
		}

		void refill() {
			this.method_25339();
			for (Path file : OcAssetCatalog.inboxFiles(OcInboxScreen.this.asset.kind())) {
				Entry entry = new Entry(file);
				this.method_25321(entry);
				// Matching by path restores the highlight after a resize or a refill.
				if (file.equals(OcInboxScreen.this.selected)) this.method_25313(entry);
			}
		}

		@Override
		public int method_25322() {
			return this.field_22758 - 12;
		}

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
				// The same grey and white scheme as the studio's asset list, without its green for
				// replaced assets.
				int color = hovering || FileList.this.method_25334() == this ? 0xFFFFFF : 0xC0C0C0;
				// Nested inbox files show their folder too.
				String name = OcAssetCatalog.inboxDir().relativize(this.file).toString().replace('\\', '/');
				g.method_51433(OcInboxScreen.this.field_22793, name, left + 4, top + 4, color, false);
			}

			@Override
			public boolean method_25402(double mouseX, double mouseY, int button) {
				FileList.this.method_25313(this);
				OcInboxScreen.this.selected = this.file;
				OcInboxScreen.this.error = "";
				// Picking any row enables Replace; nothing disables it again while the screen
				// stays open.
				OcInboxScreen.this.replaceButton.field_22763 = true;
				return true;
			}

			@Override
			public class_2561 method_37006() {
				// Narration reads only the file name, while the drawn label also shows any
				// subfolder.
				return class_2561.method_43470(this.file.getFileName().toString());
			}
		}
	}
}
