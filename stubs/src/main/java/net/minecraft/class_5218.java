// Stand-in for Minecraft's WorldSavePath (class_5218): a place inside the world's save folder.
package net.minecraft;

public final class class_5218 {
    /** ROOT: the world's save folder itself. */
    public static final class_5218 field_24188 = new class_5218(".");
    /** DATAPACKS: the world's datapacks folder. */
    public static final class_5218 field_24186 = new class_5218("datapacks");

    private final String relativePath;

    private class_5218(String relativePath) {
        this.relativePath = relativePath;
    }

    public String relativePath() {
        return relativePath;
    }
}
