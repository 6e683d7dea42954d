/*
 * Fixed set of option categories, each with its display title. Options name one through
 * NecOption.category. NecTiming gives WORLD options NEW_CHUNKS timing when no exact or prefix rule
 * matches them.
 */
package velneno.config;

public enum NecCategory {
    ODM_PHYSICS("ODM Physics"),
    ODM_LIMITERS("ODM Limiters"),
    GAS("Gas & Tanks"),
    BLADES("Blades"),
    APG("APG Guns"),
    SPEARS("Thunder Spears"),
    SHIFTER_SHARED("Shifter Shared"),
    ATTACK("Attack Titan"),
    ARMORED("Armored Titan"),
    COLOSSAL("Colossal Titan"),
    FEMALE("Female Titan"),
    BEAST("Beast Titan"),
    WARHAMMER("Warhammer Titan"),
    JAW("Jaw Titan"),
    CART("Cart Titan"),
    FOUNDER("Founding Titan"),
    OGRE("Ogre Shifter"),
    PURE("Pure Titans"),
    PURE_STATS("Pure Titan Stats"),
    SPAWN("Spawns & Biomes"),
    SPAWN_ENGINE("Custom Spawner"),
    SPAWN_RULES("Spawn Rules"),
    SPAWN_DESPAWN("Despawn & Travel"),
    SPAWN_TITANS("Per-Titan Spawning"),
    REGIONS("Spawn Regions"),
    BLOODLINES("Bloodlines"),
    ACKERMAN("Ackerman"),
    WORLD("World Gen"),
    GRIEFING("Titan Griefing"),
    RULES("Gamerule Overlay"),
    PROTECTION("Server Protection"),
    CONTENT("Content Studio"),
    CLIENT("Client Feel");

    /**
     * The only data a constant carries. Code that needs identity compares the constant itself.
     */
    public final String title;

    NecCategory(String title) {
        this.title = title;
    }
}
