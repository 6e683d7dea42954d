// Stand-in for YACL's OptionListWidget: the rows of one category: a header row per group, then its
// options unless the group is collapsed; a click on a header folds the group, a click on an option
// goes to its controller.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_350;

public class OptionListWidget extends class_350<OptionListWidget.Entry> {
    private final YACLScreen screen;
    private final ConfigCategory category;
    private final Map<OptionGroup, Boolean> collapsed = new HashMap<>();

    public OptionListWidget(YACLScreen screen, ConfigCategory category, class_310 client, int width, int height, int y) {
        super(client, width, height, y, 22);
        this.screen = screen;
        this.category = category;
        refill();
    }

    private boolean collapsed(OptionGroup group) {
        return collapsed.computeIfAbsent(group, OptionGroup::collapsed);
    }

    private void refill() {
        method_25339();
        for (OptionGroup group : category.groups()) {
            method_25321(new GroupSeparatorEntry(group));
            if (collapsed(group)) continue;
            for (Option<?> option : group.options()) method_25321(new OptionEntry(option));
        }
    }

    @Override
    public int method_25322() {
        return Math.min(396, field_22758 - 20);
    }

    /** Scrolling here is immediate, so there is no easing to cut short. */
    public void resetSmoothScrolling() {
    }

    public abstract static class Entry extends class_350.class_351<Entry> {
    }

    /** The header row of a group. */
    public class GroupSeparatorEntry extends Entry {
        public final OptionGroup group;

        GroupSeparatorEntry(OptionGroup group) {
            this.group = group;
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                 int mouseX, int mouseY, boolean hovered, float tickDelta) {
            String marker = collapsed(group) ? "\u25b6 " : "\u25bc ";
            context.method_25300(field_22740.field_1772, marker + group.name().getString(), x + entryWidth / 2, y + 6, 0xFFFFFF);
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            collapsed.put(group, !collapsed(group));
            refill();
            return true;
        }
    }

    /** The row of one option: its name and value. */
    public class OptionEntry extends Entry {
        public final Option<?> option;

        OptionEntry(Option<?> option) {
            this.option = option;
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                 int mouseX, int mouseY, boolean hovered, float tickDelta) {
            class_2561 value = option.controller().formatValue();
            context.method_51433(field_22740.field_1772, option.name().getString() + ": " + value.getString(),
                    x + 4, y + 6, option.available() ? 0xFFFFFF : 0xA0A0A0, false);
            // The hovered option's description is shown with it.
            if (hovered) {
                context.method_51433(field_22740.field_1772, option.description().text().getString(),
                        x + 4, y + entryHeight, 0xA0A0A0, false);
            }
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            option.controller().onClick(screen);
            return true;
        }
    }
}
