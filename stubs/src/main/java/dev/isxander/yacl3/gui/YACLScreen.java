// Stand-in for YACL's settings screen: a tab per category, each listing its groups and options, and
// buttons to save the pending values or leave.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.gui.tab.ScrollableNavigationBar;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_8086;
import net.minecraft.class_8087;

public class YACLScreen extends class_437 {
    public final YetAnotherConfigLib config;
    private final class_437 parent;
    public final class_8087 tabManager = new class_8087(this::method_37063, this::method_37066);
    public ScrollableNavigationBar tabNavigationBar;

    public YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        List<class_8086> tabs = new ArrayList<>();
        for (ConfigCategory category : config.categories()) tabs.add(new CategoryTab(category));
        tabNavigationBar = method_37063(new ScrollableNavigationBar(field_22789, tabManager, tabs));
        method_37063(class_4185.method_46430(class_2561.method_43470("Save Changes"), b -> saveChanges())
                .method_46434(field_22789 / 2 - 154, field_22790 - 28, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(field_22789 / 2 + 4, field_22790 - 28, 150, 20).method_46431());
        if (!tabs.isEmpty()) tabNavigationBar.method_48987(0, false);
    }

    /** True when any option's pending value differs from its bound value. */
    public boolean pendingChanges() {
        for (ConfigCategory category : config.categories()) {
            for (OptionGroup group : category.groups()) {
                for (Option<?> option : group.options()) {
                    if (option.changed()) return true;
                }
            }
        }
        return false;
    }

    /** Applies every pending value through its binding, then runs the save function. */
    private void saveChanges() {
        for (ConfigCategory category : config.categories()) {
            for (OptionGroup group : category.groups()) {
                for (Option<?> option : group.options()) option.applyValue();
            }
        }
        config.saveFunction().run();
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    /** One category's tab: its option list, below the tab bar and above the buttons. */
    public class CategoryTab implements class_8086 {
        private final ConfigCategory category;
        private final OptionListHolder optionList;

        CategoryTab(ConfigCategory category) {
            this.category = category;
            this.optionList = new OptionListHolder(new OptionListWidget(YACLScreen.this, category, field_22787,
                    field_22789, field_22790 - 64, 28));
        }

        @Override
        public class_2561 method_48610() {
            return category.name();
        }

        @Override
        public void method_48612(Consumer<class_339> consumer) {
            consumer.accept(optionList.getList());
        }
    }

    /** Holds a tab's option list. */
    public static class OptionListHolder {
        private final OptionListWidget list;

        OptionListHolder(OptionListWidget list) {
            this.list = list;
        }

        public OptionListWidget getList() {
            return list;
        }
    }
}
