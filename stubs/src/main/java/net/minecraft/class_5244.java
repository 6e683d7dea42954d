// Stand-in for Minecraft's ScreenTexts (class_5244): common button labels.
package net.minecraft;

public final class class_5244 {
    /** DONE */
    public static final class_2561 field_24334 = class_2561.method_43470("Done");

    private class_5244() {}
}
