// Stand-in for Minecraft's TypedActionResult (class_1271): what using an item did, and the stack it leaves.
package net.minecraft;

public final class class_1271<T> {
    private final boolean success;
    private final T value;

    private class_1271(boolean success, T value) {
        this.success = success;
        this.value = value;
    }

    /** success(value): the use did something. */
    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>(true, value);
    }

    /** pass(value): the use did nothing. */
    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(false, value);
    }
}
