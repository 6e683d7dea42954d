// Stand-in for YACL's ListOption: a list of values shown as a group of its own; the whole list is
// one pending value, written through its binding when applied.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

public final class ListOption<T> implements OptionGroup, Option<List<T>> {
    private final class_2561 name;
    private final OptionDescription description;
    private final boolean available;
    private final boolean collapsed;
    /**
     * The initial and default values are kept but never read here; in YACL, initial fills each
     * newly added entry and the default is what a reset restores.
     */
    private final T initial;
    private final List<T> defaultValue;
    private final Supplier<List<T>> getter;
    private final Consumer<List<T>> setter;
    private final Function<Option<T>, ControllerBuilder<T>> entryController;
    private List<T> pending;

    private ListOption(Builder<T> builder) {
        this.name = builder.name;
        this.description = builder.description;
        this.available = builder.available;
        this.collapsed = builder.collapsed;
        this.initial = builder.initial;
        this.defaultValue = builder.defaultValue;
        this.getter = builder.getter;
        this.setter = builder.setter;
        this.entryController = builder.controller;
        this.pending = new ArrayList<>(getter.get());
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    @Override
    public class_2561 name() {
        return name;
    }

    @Override
    public OptionDescription description() {
        return description;
    }

    @Override
    public boolean available() {
        return available;
    }

    @Override
    public boolean collapsed() {
        return collapsed;
    }

    /** The list is the group's one option. */
    @Override
    public List<? extends Option<?>> options() {
        // In this stub the list is its own one option, shown by its own controller; YACL instead
        // gives one entry option per element, each built by the entry controller.
        return List.of(this);
    }

    @Override
    public Controller<List<T>> controller() {
        return new Controller<>() {
            @Override
            public Option<List<T>> option() {
                return ListOption.this;
            }

            @Override
            public class_2561 formatValue() {
                // The stub shows the whole pending list as one line of text; it never uses
                // entryController, which YACL applies to each entry's own row.
                return class_2561.method_43470(pending.toString());
            }
        };
    }

    @Override
    public List<T> pendingValue() {
        return pending;
    }

    @Override
    public void requestSet(List<T> value) {
        pending = new ArrayList<>(value);
    }

    @Override
    public boolean changed() {
        return !Objects.equals(pending, getter.get());
    }

    @Override
    public void applyValue() {
        if (changed()) setter.accept(new ArrayList<>(pending));
    }

    public static final class Builder<T> {
        private class_2561 name = class_2561.method_43470("");
        private OptionDescription description = OptionDescription.of();
        private boolean available = true;
        private boolean collapsed;
        private T initial;
        private List<T> defaultValue;
        private Supplier<List<T>> getter;
        private Consumer<List<T>> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            this.description = description;
            return this;
        }

        public Builder<T> available(boolean available) {
            this.available = available;
            return this;
        }

        public Builder<T> collapsed(boolean collapsed) {
            this.collapsed = collapsed;
            return this;
        }

        /** The value a newly added entry starts with. */
        public Builder<T> initial(T initial) {
            this.initial = initial;
            return this;
        }

        public Builder<T> binding(List<T> defaultValue, Supplier<List<T>> getter, Consumer<List<T>> setter) {
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        /** The controller of each entry. */
        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public ListOption<T> build() {
            Objects.requireNonNull(getter, "binding");
            Objects.requireNonNull(controller, "controller");
            return new ListOption<>(this);
        }
    }
}
