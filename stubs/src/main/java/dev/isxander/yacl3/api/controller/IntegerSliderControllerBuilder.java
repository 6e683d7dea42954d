// Stand-in for YACL's IntegerSliderControllerBuilder: a slider over a range of whole numbers.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import net.minecraft.class_2561;

public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
    private final Option<Integer> option;
    private int min;
    private int max;
    private int step = 1;

    private IntegerSliderControllerBuilder(Option<Integer> option) {
        this.option = option;
    }

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder(option);
    }

    public IntegerSliderControllerBuilder range(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(int step) {
        this.step = step;
        return this;
    }

    @Override
    public Controller<Integer> build() {
        // Here the range and step go unchecked, even the unset 0..0 range; YACL's slider throws
        // unless max exceeds min and step exceeds zero.
        int low = min, high = max, by = step;
        return new Controller<>() {
            @Override
            public Option<Integer> option() {
                return option;
            }

            @Override
            public class_2561 formatValue() {
                return class_2561.method_43470(option.pendingValue() + " (" + low + ".." + high + " by " + by + ")");
            }
        };
    }
}
