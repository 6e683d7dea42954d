// Stand-in for Minecraft's TextFieldWidget (class_342): an editable line of text with a length
// limit, a placeholder and a listener told of every change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    /** setMaxLength: a longer text is cut to the new limit. */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            onChanged();
        }
    }

    /** setPlaceholder: shown while the field is empty. */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    /** setText: cut to the length limit; the listener is told. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        onChanged();
    }

    /** charTyped: appends a typed character while active and under the limit. */
    public boolean method_25400(char chr, int modifiers) {
        if (!field_22763 || text.length() >= maxLength || Character.isISOControl(chr)) return false;
        text += chr;
        onChanged();
        return true;
    }

    private void onChanged() {
        if (changedListener != null) changedListener.accept(text);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (text.isEmpty() && placeholder != null) {
            context.method_51433(textRenderer, placeholder.getString(), method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0x707070, false);
        } else {
            context.method_51433(textRenderer, text, method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0xE0E0E0, false);
        }
    }
}
