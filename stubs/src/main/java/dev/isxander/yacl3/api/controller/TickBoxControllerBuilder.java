// Stand-in for YACL's TickBoxControllerBuilder: a check box; a click on the row flips the pending
// value of an available option.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

import net.minecraft.class_2561;

public final class TickBoxControllerBuilder implements ControllerBuilder<Boolean> {
    private final Option<Boolean> option;

    private TickBoxControllerBuilder(Option<Boolean> option) {
        this.option = option;
    }

    public static TickBoxControllerBuilder create(Option<Boolean> option) {
        return new TickBoxControllerBuilder(option);
    }

    @Override
    public Controller<Boolean> build() {
        return new Controller<>() {
            @Override
            public Option<Boolean> option() {
                return option;
            }

            @Override
            public class_2561 formatValue() {
                return class_2561.method_43470(Boolean.TRUE.equals(option.pendingValue()) ? "[x]" : "[ ]");
            }

            // YACL takes clicks through each controller's widget; this stub flips the value here,
            // only for an available option.
            @Override
            public void onClick(YACLScreen screen) {
                if (option.available()) option.requestSet(!Boolean.TRUE.equals(option.pendingValue()));
            }
        };
    }
}
