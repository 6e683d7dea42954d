// Stand-in for Minecraft's TextRenderer (class_327): measures text in a fixed-width font of 6 pixels
// a character; no glyphs are drawn.
package net.minecraft;

public class class_327 {
    /** fontHeight */
    public final int field_2000 = 9;

    /** getWidth */
    public int method_1727(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }
}
