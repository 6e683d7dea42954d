// Stand-in for Minecraft's Util (class_156): the operating system, which can open a folder. With no
// desktop here, opening one is reported in the log.
package net.minecraft;

import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class class_156 {
    private static final class_158 OPERATING_SYSTEM = new class_158();

    private class_156() {}

    /** getOperatingSystem */
    public static class_158 method_668() {
        return OPERATING_SYSTEM;
    }

    /** Util.OperatingSystem */
    public static final class class_158 {
        private static final Logger LOGGER = LoggerFactory.getLogger("Util");

        /** open(path) */
        public void method_60932(Path path) {
            LOGGER.info("Opening {}", path.toAbsolutePath());
        }
    }
}
