// Stand-in for YACL's Option: a setting with a binding (default, getter, setter) and a pending value
// that the screen edits; applying it writes it through the binding's setter.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

public interface Option<T> {
    class_2561 name();

    OptionDescription description();

    boolean available();

    Controller<T> controller();

    T pendingValue();

    /** Sets the pending value; nothing is written until applyValue. */
    void requestSet(T value);

    /** True when the pending value differs from the bound one. */
    boolean changed();

    /** Writes a changed pending value through the binding. */
    void applyValue();

    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    final class Builder<T> {
        /**
         * A name that is never set stays empty in this stub, whereas YACL's builder falls back to
         * a placeholder name.
         */
        private class_2561 name = class_2561.method_43470("");
        private OptionDescription description = OptionDescription.of();
        private boolean available = true;
        private T defaultValue;
        private Supplier<T> getter;
        private Consumer<T> setter;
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

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            Objects.requireNonNull(getter, "binding");
            Objects.requireNonNull(controller, "controller");
            return new Bound<>(this);
        }
    }

    /** The option a Builder makes. */
    final class Bound<T> implements Option<T> {
        private final class_2561 name;
        private final OptionDescription description;
        private final boolean available;
        private final T defaultValue;
        private final Supplier<T> getter;
        private final Consumer<T> setter;
        private final Controller<T> controller;
        private T pending;

        private Bound(Builder<T> builder) {
            this.name = builder.name;
            this.description = builder.description;
            this.available = builder.available;
            this.defaultValue = builder.defaultValue;
            this.getter = builder.getter;
            this.setter = builder.setter;
            this.pending = getter.get();
            this.controller = builder.controller.apply(this).build();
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
        public Controller<T> controller() {
            return controller;
        }

        @Override
        public T pendingValue() {
            return pending;
        }

        @Override
        public void requestSet(T value) {
            pending = value;
        }

        @Override
        public boolean changed() {
            return !Objects.equals(pending, getter.get());
        }

        @Override
        public void applyValue() {
            if (changed()) setter.accept(pending);
        }
    }
}
