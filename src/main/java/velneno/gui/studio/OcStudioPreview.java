package velneno.gui.studio;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import velneno.content.OcAsset;
import velneno.content.OcAssetCatalog;
import velneno.content.OcAssetKind;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The studio's 3D preview of a model's cubes or a schematic's blocks: each box is turned by the
 * drag angles, projected flat and drawn back to front, a model's boxes with their UV patch of the
 * texture, the rest in a colour per block.
 */
@Environment(EnvType.CLIENT)
final class OcStudioPreview {
	/** One box: min x, y, z, max x, y, z, then u, v (models) and a colour. */
	private record Box(float[] min, float[] max, float u, float v, int color) {
	}

	private final List<Box> boxes = new ArrayList<>();
	private class_2960 texture;
	private int textureW = 64;
	private int textureH = 64;
	/** Scale on top of the fit-to-view size; the scroll wheel changes it. */
	float zoom = 1.0F;
	private float yaw = 30.0F;
	private float pitch = 20.0F;

	OcStudioPreview(class_310 client) {
	}

	void clear() {
		this.boxes.clear();
		this.texture = null;
	}

	boolean has3d() {
		return !this.boxes.isEmpty();
	}

	/** Reads a model's cubes or a schematic's blocks (the overlay when present, else the mod's). */
	void load(OcAsset asset, class_2960 texture) {
		clear();
		this.texture = texture;
		if (asset.kind() == OcAssetKind.MODEL) {
			loadModel(OcAssetCatalog.loadJson(asset));
		} else if (asset.kind() == OcAssetKind.SCHEMATIC) {
			OcAssetCatalog.SchematicInfo info = OcAssetCatalog.schematicInfo(asset.overlayFile());
			if (info == null) {
				try (InputStream in = OcAssetCatalog.openVanilla(asset)) {
					if (in != null) info = OcAssetCatalog.schematicInfoFromStream(in);
				} catch (Exception ignored) {
				}
			}
			if (info != null) loadSchematic(info.nbt());
		}
	}

	private void loadModel(JsonObject json) {
		if (json == null || !json.has("minecraft:geometry")) return;
		JsonObject geometry = json.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
		JsonObject description = geometry.getAsJsonObject("description");
		if (description != null) {
			if (description.has("texture_width")) this.textureW = description.get("texture_width").getAsInt();
			if (description.has("texture_height")) this.textureH = description.get("texture_height").getAsInt();
		}
		if (!geometry.has("bones")) return;
		for (JsonElement bone : geometry.getAsJsonArray("bones")) {
			JsonArray cubes = bone.getAsJsonObject().getAsJsonArray("cubes");
			if (cubes == null) continue;
			for (JsonElement element : cubes) {
				JsonObject cube = element.getAsJsonObject();
				float[] origin = floats(cube.getAsJsonArray("origin"));
				float[] size = floats(cube.getAsJsonArray("size"));
				// Only box UV ([u, v]) is read; per-face UV starts at 0, 0.
				float[] uv = cube.has("uv") && cube.get("uv").isJsonArray() ? floats(cube.getAsJsonArray("uv")) : new float[2];
				this.boxes.add(new Box(origin, new float[]{origin[0] + size[0], origin[1] + size[1], origin[2] + size[2]},
						uv[0], uv[1], 0xFFB0B0B0));
			}
		}
	}

	private void loadSchematic(class_2487 nbt) {
		class_2499 palette = nbt.method_10554("palette", 10);
		class_2499 blocks = nbt.method_10554("blocks", 10);
		for (int i = 0; i < blocks.size(); i++) {
			class_2487 block = blocks.method_10602(i);
			String name = palette.method_10602(block.method_10550("state")).method_10558("Name");
			if (name.equals("minecraft:air") || name.equals("minecraft:structure_void")) continue;
			class_2499 pos = block.method_10554("pos", 3);
			float[] min = {pos.method_10600(0), pos.method_10600(1), pos.method_10600(2)};
			this.boxes.add(new Box(min, new float[]{min[0] + 1, min[1] + 1, min[2] + 1}, 0, 0,
					0xFF000000 | (name.hashCode() & 0x7F7F7F) + 0x404040));
		}
	}

	private static float[] floats(JsonArray array) {
		float[] out = new float[array == null ? 0 : array.size()];
		for (int i = 0; i < out.length; i++) out[i] = array.get(i).getAsFloat();
		return out.length >= 2 ? out : new float[3];
	}

	/** Draws the boxes fitted into the given area, turned by yaw and pitch and scaled by zoom. */
	void render(class_332 graphics, int x, int y, int w, int h) {
		float[] lo = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
		float[] hi = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
		for (Box box : this.boxes) {
			for (int a = 0; a < 3; a++) {
				lo[a] = Math.min(lo[a], box.min[a]);
				hi[a] = Math.max(hi[a], box.max[a]);
			}
		}
		float extent = Math.max(1.0F, Math.max(hi[0] - lo[0], Math.max(hi[1] - lo[1], hi[2] - lo[2])));
		float scale = Math.min(w, h) * 0.6F / extent * this.zoom;
		double cy = Math.cos(Math.toRadians(this.yaw)), sy = Math.sin(Math.toRadians(this.yaw));
		double cp = Math.cos(Math.toRadians(this.pitch)), sp = Math.sin(Math.toRadians(this.pitch));
		List<float[]> rects = new ArrayList<>();
		for (int b = 0; b < this.boxes.size(); b++) {
			Box box = this.boxes.get(b);
			float[] r = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, 0, b};
			for (int corner = 0; corner < 8; corner++) {
				double px = ((corner & 1) == 0 ? box.min[0] : box.max[0]) - (lo[0] + hi[0]) / 2;
				double py = ((corner & 2) == 0 ? box.min[1] : box.max[1]) - (lo[1] + hi[1]) / 2;
				double pz = ((corner & 4) == 0 ? box.min[2] : box.max[2]) - (lo[2] + hi[2]) / 2;
				// Turn around the vertical axis, then tip around the horizontal one.
				double rx = px * cy + pz * sy;
				double rz = -px * sy + pz * cy;
				double ry = py * cp - rz * sp;
				double depth = py * sp + rz * cp;
				float screenX = (float) (x + w / 2.0 + rx * scale);
				float screenY = (float) (y + h / 2.0 - ry * scale);
				r[0] = Math.min(r[0], screenX);
				r[1] = Math.min(r[1], screenY);
				r[2] = Math.max(r[2], screenX);
				r[3] = Math.max(r[3], screenY);
				r[4] += (float) depth / 8;
			}
			rects.add(r);
		}
		// Farthest first (most negative depth is farthest away), so nearer boxes cover them.
		rects.sort(Comparator.comparingDouble(r -> r[4]));
		for (float[] r : rects) {
			int x0 = Math.max(x, (int) r[0]), y0 = Math.max(y, (int) r[1]);
			int x1 = Math.min(x + w, (int) Math.ceil(r[2])), y1 = Math.min(y + h, (int) Math.ceil(r[3]));
			if (x1 <= x0 || y1 <= y0) continue;
			Box box = this.boxes.get((int) r[5]);
			if (this.texture != null) {
				graphics.method_25290(this.texture, x0, y0, box.u, box.v, x1 - x0, y1 - y0, this.textureW, this.textureH);
			} else {
				graphics.method_25294(x0, y0, x1, y1, box.color);
			}
		}
	}

	/** Dragging turns the view; the tilt stops at straight up and straight down. */
	boolean drag(double dx, double dy) {
		this.yaw += (float) dx;
		this.pitch = (float) Math.max(-90, Math.min(90, this.pitch + dy));
		return true;
	}

	boolean wheel(double amount) {
		this.zoom = (float) Math.max(0.2, Math.min(10.0, this.zoom * Math.pow(1.1, amount)));
		return true;
	}
}
