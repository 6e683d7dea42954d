// Stand-in for Minecraft's LocalDifficulty (class_1266): the difficulty at one place in a world.
package net.minecraft;

public class class_1266 {
    final class_1267 difficulty;

    public class_1266(class_1267 difficulty) {
        this.difficulty = difficulty;
    }
}
