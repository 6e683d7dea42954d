// Stand-in for Minecraft's Item (class_1792): a kind of item.
package net.minecraft;

public class class_1792 {
    /** TooltipContext: what a tooltip is drawn for. */
    public interface class_9635 {
    }
}
