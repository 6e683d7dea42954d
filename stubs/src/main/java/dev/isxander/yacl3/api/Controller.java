// Stand-in for YACL's Controller: how an option's value is shown and edited on the screen.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import net.minecraft.class_2561;

public interface Controller<T> {
    Option<T> option();

    /** The value as the screen shows it. */
    class_2561 formatValue();

    /** A click on the option's row; most controllers edit by other means and ignore it. */
    default void onClick(YACLScreen screen) {
    }
}
