// Stand-in for YACL's OptionDescription: the text shown as an option's or group's description.
package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

public final class OptionDescription {
    private final class_2561 text;

    private OptionDescription(class_2561 text) {
        this.text = text;
    }

    /** The lines given, one after another. */
    public static OptionDescription of(class_2561... lines) {
        StringBuilder text = new StringBuilder();
        for (class_2561 line : lines) text.append(text.isEmpty() ? "" : "\n").append(line.getString());
        return new OptionDescription(class_2561.method_43470(text.toString()));
    }

    public class_2561 text() {
        return text;
    }
}
