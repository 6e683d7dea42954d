package velneno.gui.studio;

import velneno.content.OcAsset;
import velneno.content.OcAssetCatalog;
import velneno.content.OcAssetKind;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4280;

import org.jetbrains.annotations.Nullable;

/** The studio's list of one kind's assets, filtered by the search text; a clicked row is previewed. */
@Environment(EnvType.CLIENT)
final class OcAssetList extends class_4280<OcAssetList.Entry> {
	private final OcStudioScreen screen;

	OcAssetList(class_310 client, int width, int height, int y, int itemHeight, OcStudioScreen screen) {
		super(client, width, height, y, itemHeight);
		this.screen = screen;
	}

	/**
	 * Lists the assets of {@code kind} whose name or path holds {@code query} (any case). The screen's
	 * selected asset stays selected while it is still listed; otherwise the screen is told nothing is selected.
	 */
	void reload(OcAssetKind kind, String query) {
		OcAsset before = this.screen.selected;
		String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
		this.method_25339();
		Entry kept = null;
		for (OcAsset asset : OcAssetCatalog.list(kind)) {
			if (!q.isEmpty() && !asset.displayName().toLowerCase(Locale.ROOT).contains(q)
					&& !asset.relativePath().toLowerCase(Locale.ROOT).contains(q)) {
				continue;
			}
			Entry entry = new Entry(asset);
			this.method_25321(entry);
			if (asset.equals(before)) {
				kept = entry;
			}
		}
		this.method_25313(kept);
		if (before != null && kept == null) {
			this.screen.onSelect(null);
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
		private final OcAsset asset;

		Entry(OcAsset asset) {
			this.asset = asset;
		}

		@Override
		public void method_25343(class_332 graphics, int index, int y, int x, int width, int height,
				int mouseX, int mouseY, boolean hovered, float delta) {
			boolean selected = OcAssetList.this.method_25334() == this;
			// Replaced assets are green, the others white when hovered or selected, else grey.
			int color = this.asset.replaced() ? 0x7DDA58 : selected || hovered ? 0xFFFFFF : 0xC0C0C0;
			graphics.method_51433(OcAssetList.this.field_22740.field_1772, this.asset.displayName(), x + 4, y + 4, color, false);
		}

		@Override
		public boolean method_25402(double mouseX, double mouseY, int button) {
			OcAssetList.this.method_25313(this);
			OcAssetList.this.screen.onSelect(this.asset);
			return true;
		}

		@Override
		public class_2561 method_37006() {
			return class_2561.method_43470(this.asset.displayName());
		}
	}
}
