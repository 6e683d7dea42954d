// Stand-in for YACL's OptionGroup: a named, collapsible set of options within a category.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public interface OptionGroup {
    class_2561 name();

    OptionDescription description();

    List<? extends Option<?>> options();

    boolean collapsed();

    static Builder createBuilder() {
        return new Builder();
    }

    final class Builder {
        private class_2561 name = class_2561.method_43470("");
        private OptionDescription description = OptionDescription.of();
        private boolean collapsed;
        private final List<Option<?>> options = new ArrayList<>();

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder description(OptionDescription description) {
            this.description = description;
            return this;
        }

        public Builder collapsed(boolean collapsed) {
            this.collapsed = collapsed;
            return this;
        }

        public Builder option(Option<?> option) {
            options.add(option);
            return this;
        }

        /**
         * This stub builds a group even when no option was added, unlike YACL's builder, which
         * rejects a group with no options.
         */
        public OptionGroup build() {
            List<Option<?>> built = List.copyOf(options);
            class_2561 groupName = name;
            OptionDescription groupDescription = description;
            boolean groupCollapsed = collapsed;
            return new OptionGroup() {
                @Override
                public class_2561 name() {
                    return groupName;
                }

                @Override
                public OptionDescription description() {
                    return groupDescription;
                }

                @Override
                public List<? extends Option<?>> options() {
                    return built;
                }

                @Override
                public boolean collapsed() {
                    return groupCollapsed;
                }
            };
        }
    }
}
