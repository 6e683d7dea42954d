// Stand-in for YACL's StringControllerBuilder: a free text field.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import net.minecraft.class_2561;

public class StringControllerBuilder implements ControllerBuilder<String> {
    protected final Option<String> option;

    protected StringControllerBuilder(Option<String> option) {
        this.option = option;
    }

    public static StringControllerBuilder create(Option<String> option) {
        return new StringControllerBuilder(option);
    }

    @Override
    public Controller<String> build() {
        return new Controller<>() {
            @Override
            public Option<String> option() {
                return option;
            }

            @Override
            public class_2561 formatValue() {
                return class_2561.method_43470(String.valueOf(option.pendingValue()));
            }
        };
    }
}
