package velneno.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NecSchema {
    private static final List<NecOption> OPTIONS = new ArrayList<>();
    private static final Map<String, NecOption> BY_ID = new LinkedHashMap<>();
    private static boolean bootstrapped;
    private static String currentGroup = "General";

    private NecSchema() {}

    public static void bootstrap() {
        if (bootstrapped) return;
        // Set before registering so any call back into bootstrap during registration returns at
        // once instead of registering everything twice.
        bootstrapped = true;
        registerNative();
        registerExtras();
        registerSpawnWorld();
        registerGriefing();
        registerRules();
        registerProtectionContent();
        registerCreative();
        registerFormulas();
        registerTuning();
    }

    public static List<NecOption> all() {
        bootstrap();
        return Collections.unmodifiableList(OPTIONS);
    }

    public static NecOption byId(String id) {
        bootstrap();
        return BY_ID.get(id);
    }

    /**
     * Counts distinct ids, so this can be smaller than all().size() when one id is registered more
     * than once.
     */
    public static int uniqueCount() {
        bootstrap();
        return BY_ID.size();
    }
}
