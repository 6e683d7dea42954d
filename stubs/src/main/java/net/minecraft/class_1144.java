// Stand-in for Minecraft's SoundManager (class_1144): with no audio device here, playing a sound
// is reported in the log.
package net.minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_1144 {
    private static final Logger LOGGER = LoggerFactory.getLogger("SoundManager");

    /** play */
    public void method_4873(class_1113 sound) {
        LOGGER.info("Playing sound {}", sound.method_4775());
    }
}
