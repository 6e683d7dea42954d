// Stand-in for Minecraft's ClientWorld (class_638): the world as the client sees it, with the
// registries the server sent.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_5455 registryManager;

    public class_638(class_5321<class_1937> registryKey, class_5455 registryManager) {
        super(registryKey);
        this.registryManager = registryManager;
    }

    /** getRegistryManager */
    public class_5455 method_30349() {
        return registryManager;
    }

    /** The world time, as the server sends it. */
    public void setTime(long time) {
        this.time = time;
    }

    /** disconnect: closes the connection to the server. */
    public void method_8525() {
        class_310.method_1551().method_18099();
    }
}
