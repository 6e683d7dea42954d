// Stand-in for Minecraft's DrawContext (class_332): records the text drawn, in order; no renderer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final List<String> drawnText = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    /** The text drawn through this context so far, in drawing order. */
    public List<String> drawnText() {
        return drawnText;
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawnText.add(text.getString());
    }

    /** drawCenteredTextWithShadow */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        drawnText.add(text);
    }

    /** drawText: returns the x just past the text. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawnText.add(text);
        return x + textRenderer.method_1727(text);
    }

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** fill: colours a rectangle; there are no pixels here. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** drawTexture: draws part of a texture; there are no pixels here. */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
    }
}
