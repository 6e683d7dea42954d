// Stand-in for YACL's DropdownStringControllerBuilder: a text field that offers a list of values,
// and may allow only those, or also empty text.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import java.util.List;

import net.minecraft.class_2561;

public final class DropdownStringControllerBuilder extends StringControllerBuilder {
    private List<String> values = List.of();
    private boolean allowEmptyValue;
    private boolean allowAnyValue;

    private DropdownStringControllerBuilder(Option<String> option) {
        super(option);
    }

    public static DropdownStringControllerBuilder create(Option<String> option) {
        return new DropdownStringControllerBuilder(option);
    }

    public DropdownStringControllerBuilder values(List<String> values) {
        this.values = List.copyOf(values);
        return this;
    }

    public DropdownStringControllerBuilder allowEmptyValue(boolean allowEmptyValue) {
        this.allowEmptyValue = allowEmptyValue;
        return this;
    }

    public DropdownStringControllerBuilder allowAnyValue(boolean allowAnyValue) {
        this.allowAnyValue = allowAnyValue;
        return this;
    }

    @Override
    public Controller<String> build() {
        List<String> offered = values;
        boolean empty = allowEmptyValue, any = allowAnyValue;
        return new Controller<>() {
            @Override
            public Option<String> option() {
                return option;
            }

            /** The value, marked when the dropdown would not accept it. */
            @Override
            public class_2561 formatValue() {
                String value = String.valueOf(option.pendingValue());
                boolean accepted = value.isEmpty() ? empty : any || offered.contains(value);
                return class_2561.method_43470(accepted ? value : value + " (not allowed)");
            }
        };
    }
}
