// Stand-in for YACL's ButtonOption: a row with a button that runs its action; it holds no setting.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.Objects;
import java.util.function.BiConsumer;

import net.minecraft.class_2561;

public final class ButtonOption implements Option<BiConsumer<YACLScreen, ButtonOption>> {
    private final class_2561 name;
    private final OptionDescription description;
    private final class_2561 text;
    private final BiConsumer<YACLScreen, ButtonOption> action;

    private ButtonOption(Builder builder) {
        this.name = builder.name;
        this.description = builder.description;
        this.text = builder.text;
        this.action = builder.action;
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    public BiConsumer<YACLScreen, ButtonOption> action() {
        return action;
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
        // Always true in this stub, unlike YACL, whose builder takes an available flag that can
        // grey the button out.
        return true;
    }

    /** Shows the button's text; a click runs the action. */
    @Override
    public Controller<BiConsumer<YACLScreen, ButtonOption>> controller() {
        return new Controller<>() {
            @Override
            public Option<BiConsumer<YACLScreen, ButtonOption>> option() {
                return ButtonOption.this;
            }

            @Override
            public class_2561 formatValue() {
                return text;
            }

            @Override
            public void onClick(YACLScreen screen) {
                action.accept(screen, ButtonOption.this);
            }
        };
    }

    @Override
    public BiConsumer<YACLScreen, ButtonOption> pendingValue() {
        return action;
    }

    /** The action is fixed; a button has nothing to set. */
    @Override
    public void requestSet(BiConsumer<YACLScreen, ButtonOption> value) {
    }

    @Override
    public boolean changed() {
        return false;
    }

    @Override
    public void applyValue() {
    }

    public static final class Builder {
        private class_2561 name = class_2561.method_43470("");
        private OptionDescription description = OptionDescription.of();
        private class_2561 text = class_2561.method_43470("");
        private BiConsumer<YACLScreen, ButtonOption> action;

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder description(OptionDescription description) {
            this.description = description;
            return this;
        }

        /** The label on the button. */
        public Builder text(class_2561 text) {
            this.text = text;
            return this;
        }

        public Builder action(BiConsumer<YACLScreen, ButtonOption> action) {
            this.action = action;
            return this;
        }

        public ButtonOption build() {
            Objects.requireNonNull(action, "action");
            return new ButtonOption(this);
        }
    }
}
