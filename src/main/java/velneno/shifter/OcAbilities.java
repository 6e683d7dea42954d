package velneno.shifter;

import velneno.config.Nec;
import velneno.config.NecOption;
import velneno.config.NecSchema;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Server-side ability disable. Each ability slot has an {@code abilities.<shifter>.slot<n>} option;
 * an ability whose option is off cannot be used. An ability without an option counts as on.
 */
public final class OcAbilities {

    private OcAbilities() {}

    /** Why this ability cannot be used on this server, or {@code null} if it can. The message names
     *  the ability. */
    public static String blocked(class_1657 player, int slot) {
        OcShifters piloting = OcShifters.piloting(player);
        String shifter;
        // Beast slots 5 and up are governed by their own "beastRoyal" options.
        if (piloting == OcShifters.BEAST && slot >= 5) {
            shifter = "beastRoyal";
        } else if (piloting != null) {
            shifter = piloting.id;
        } else if (slot >= 5 && player.method_5752().contains("beast")) {
            shifter = "beastRoyal";
        } else {
            return null;   // not shifted — nothing to have turned off
        }
        // For example, the key "abilities.beast.slot2" for a plain Beast slot 2.
        return check("abilities." + shifter + ".slot" + slot);
    }

    /** Why a slot of the human Founder form is blocked, or {@code null} if it is not. */
    public static String blockedFounderHuman(int slot) {
        return check("abilities.founderHuman.slot" + slot);
    }

    /** Whether {@code slot} of the shifter or form {@code id} may be used. */
    public static boolean enabled(String id, int slot) {
        return check("abilities." + id + ".slot" + slot) == null;
    }

    /** When each player was last shown an "off" reason, so a held keybind says it once and not
     *  every tick. */
    private static final Map<String, Long> LAST_TOLD = new ConcurrentHashMap<>();

    /** Tell the player why an ability would not start. Throttled per ability. */
    public static void tellOff(class_3222 player, String ability) {
        String key = player.method_5667() + "|" + ability;
        long now = System.currentTimeMillis();
        Long last = LAST_TOLD.get(key);
        // Each player and ability pair is told at most once every 3000 ms.
        if (last != null && now - last < 3000L) return;
        LAST_TOLD.put(key, now);
        // Past 2000 keys the whole map is cleared to bound its size. After that, a message may
        // repeat before its 3 s are up.
        if (LAST_TOLD.size() > 2000) LAST_TOLD.clear();
        player.method_7353(class_2561.method_43470(ability + " is turned off on this server.")
                        .method_27692(class_124.field_1061),
                false);
    }

    /** The ability name when its option is turned off, or {@code null} when on or unknown. The
     *  option's name is cut before its " (Slot" suffix. */
    private static String check(String id) {
        NecOption option = NecSchema.byId(id);
        // An unknown option id returns null, so an ability without an option stays usable.
        if (option == null || Nec.b(id)) return null;
        String name = option.name();
        int cut = name.indexOf(" (Slot");
        // For example, "Roar (Slot 3)" gives "Roar". A name that starts with " (Slot" (cut 0) is
        // returned whole.
        return cut > 0 ? name.substring(0, cut) : name;
    }
}
