package velneno.shifter;

import daot.PowerAuthority;
import daot.TitanPowerType;

import velneno.config.NecCategory;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Catalogue of the shifter titans this addon recognizes.
 *
 * Every constant remembers the DAOT entity simple class name (so a
 * piloted instance can be recognized) plus a canonical id used in
 * config lists and display names.
 */
public enum OcShifters {
    /**
     * Shifters are matched by exact simple class name, so the strings here must track DAOT's
     * entity class names exactly, however odd they read.
     */
    ATTACK("attack", "Attack Titan", NecCategory.ATTACK, "AttackTitanEntity"),
    ARMORED("armored", "Armored Titan", NecCategory.ARMORED, "ArmoredTitanEntity"),
    FEMALE("female", "Female Titan", NecCategory.FEMALE, "FemaleTitanEntity"),
    BEAST("beast", "Beast Titan", NecCategory.BEAST, "BeastTitanEntity"),
    COLOSSAL("colossal", "Colossal Titan", NecCategory.COLOSSAL, "ColossalTitanEntity"),
    WARHAMMER("warhammer", "Warhammer Titan", NecCategory.WARHAMMER, "WarhammerTitanEntity"),
    JAW("jaw", "Jaw Titan", NecCategory.JAW, "TestShifterTitanEntity"),
    CART("cart", "Cart Titan", NecCategory.CART, "CartShifterTitanEntity"),
    FOUNDER("founder", "Founding Titan", NecCategory.FOUNDER, "FoundingTitanEntity"),
    OGRE("ogre", "Ogre Shifter", NecCategory.OGRE, "OgreShifterTitanEntity"),
    TRIPLE_T("tripleT", "Triple-T Titan", NecCategory.ATTACK, "TripleTTitanEntity");
    // tripleT uses the ATTACK category.

    public final String id;
    public final String title;
    public final NecCategory category;
    public final String entityClass; // DAOT entity simple class name

    OcShifters(String id, String title, NecCategory category, String entityClass) {
        this.id = id;
        this.title = title;
        this.category = category;
        this.entityClass = entityClass;
    }

    /**
     * The match is exact and case-sensitive ("tripleT", not "triplet"). A null or unknown id
     * returns null.
     */
    public static OcShifters byId(String id) {
        for (OcShifters t : values()) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    /** The shifter "type" of this DAOT entity, or null when the
     *  entity is not one of the titans this addon knows about. */
    public static OcShifters of(class_1297 entity) {
        if (entity == null) return null;
        // Only the simple name is compared. A subclass or renamed class with a different simple
        // name is not recognized.
        String name = entity.getClass().getSimpleName();
        for (OcShifters t : values()) {
            if (t.entityClass.equals(name)) return t;
        }
        return null;
    }

    /** The shifter type a player is currently piloting, or null. */
    public static OcShifters piloting(class_1657 player) {
        // A null from method_5854 reaches of(), which returns null.
        return of(player.method_5854());
    }

    /**
     * The shifter power this player holds, or null.
     * JAW/CART and the DAOT shifters are read through PowerAuthority,
     * OGRE/FOUNDER/TRIPLE_T through player tags.
     * Any failure yields null.
     */
    public static OcShifters power(class_1657 player) {
        // The first match wins. A player holding several powers reports the earliest: JAW, CART,
        // then the tag-based shifters, then the rest. A player with both an "ogre_shifter" tag and
        // Attack power reports OGRE.
        try {
            if (PowerAuthority.hasShifter(player, TitanPowerType.JAW)) {
                return JAW;
            }
            if (PowerAuthority.hasShifter(player, TitanPowerType.CART)) {
                return CART;
            }
            if (player.method_5752().contains("ogre_shifter")) {
                return OGRE;
            }
            if (player.method_5752().contains("founder")) {
                return FOUNDER;
            }
            if (player.method_5752().contains("triple_t")) {
                return TRIPLE_T;
            }
            if (PowerAuthority.hasShifter(player, TitanPowerType.ATTACK)) {
                return ATTACK;
            }
            if (PowerAuthority.hasShifter(player, TitanPowerType.FEMALE)) {
                return FEMALE;
            }
            if (PowerAuthority.hasShifter(player, TitanPowerType.ARMORED)) {
                return ARMORED;
            }
            if (PowerAuthority.hasShifter(player, TitanPowerType.BEAST)) {
                return BEAST;
            }
            if (PowerAuthority.hasShifter(player, TitanPowerType.WARHAMMER)) {
                return WARHAMMER;
            }
            if (PowerAuthority.hasShifter(player, TitanPowerType.COLOSSAL)) {
                return COLOSSAL;
            }
            return null;
        } catch (Throwable t) {
            return null;
        }
    }

    /** The shifter {@code player} is piloting, else the one whose power they hold. */
    public static OcShifters ofPlayer(class_3222 player) {
        OcShifters piloting = piloting(player);
        // Piloting takes precedence over held power, so a player riding a different titan reports
        // that titan.
        return piloting != null ? piloting : power(player);
    }

    /**
     * An unknown id is shown as-is. A null id returns null.
     */
    public static String displayName(String id) {
        OcShifters t = byId(id);
        return t == null ? id : t.title;
    }
}
