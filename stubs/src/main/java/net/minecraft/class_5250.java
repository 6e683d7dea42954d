// Stand-in for Minecraft's MutableText (class_5250): a literal string, its formatting and the texts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String string;
    private final List<class_124> formatting = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    public class_5250(String string) {
        this.string = string;
    }

    /** formatted: adds a formatting to this text's style. */
    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    /** append: adds a sibling text after this one. */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(string);
        for (class_2561 sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    /** The string with its formatting codes in front, siblings after. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (class_124 format : formatting) sb.append(format);
        sb.append(string);
        for (class_2561 sibling : siblings) sb.append(sibling);
        return sb.toString();
    }
}
