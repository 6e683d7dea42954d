// Stand-in for Minecraft's Difficulty (class_1267): a world's difficulty and its id.
package net.minecraft;

public enum class_1267 {
    field_5802(2);

    private final int id;

    class_1267(int id) {
        this.id = id;
    }

    /** getId(). */
    public int method_5461() {
        return id;
    }
}
