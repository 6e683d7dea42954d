// Stand-in for YACL's DoubleSliderControllerBuilder: a slider over a range of decimal numbers.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import net.minecraft.class_2561;

public final class DoubleSliderControllerBuilder implements ControllerBuilder<Double> {
    private final Option<Double> option;
    private double min;
    private double max;
    private double step = 1;

    private DoubleSliderControllerBuilder(Option<Double> option) {
        this.option = option;
    }

    public static DoubleSliderControllerBuilder create(Option<Double> option) {
        return new DoubleSliderControllerBuilder(option);
    }

    public DoubleSliderControllerBuilder range(double min, double max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public DoubleSliderControllerBuilder step(double step) {
        this.step = step;
        return this;
    }

    @Override
    public Controller<Double> build() {
        // Here the range and step go unchecked, even the unset 0..0 range; YACL's slider throws
        // unless max exceeds min and step exceeds zero.
        double low = min, high = max, by = step;
        return new Controller<>() {
            @Override
            public Option<Double> option() {
                return option;
            }

            @Override
            public class_2561 formatValue() {
                return class_2561.method_43470(option.pendingValue() + " (" + low + ".." + high + " by " + by + ")");
            }
        };
    }
}
