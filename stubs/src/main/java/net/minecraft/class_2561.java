// Stand-in for Minecraft's Text (class_2561): a piece of chat text with its plain string.
package net.minecraft;

public interface class_2561 {
    /** Text.literal: a mutable text holding the string as given. */
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    /** The plain string of this text and its siblings, formatting left out. */
    String getString();
}
