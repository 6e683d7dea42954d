/*
 * Stores one named box of blocks with inclusive bounds, plus a mode, an on/off flag, a priority, a
 * chance multiplier, a cap and allow/deny lists of entity type ids. Two arbitrary corners are
 * sorted into min and max bounds, which the containment tests, volume and summary all read. Entity
 * types are filtered with the deny list first and then the allow list. save and load use the same
 * keys; on load, a missing or unknown mode becomes DENY, a missing enabled flag means enabled, and
 * a missing multiplier means 1.0.
 */
package velneno.region;

import velneno.util.OcLists;

import java.util.Locale;

import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** A single axis-aligned 3D zone and the rules titans follow inside it. */
public final class OcRegion {

    public enum Mode {
        DENY,
        ALLOW,
        /** Titans spawn nowhere else in the dimension. */
        ONLY;

        /**
         * Trims and upper-cases with Locale.ROOT before matching, so " only " gives ONLY. Null,
         * blank or unknown text such as "maybe" returns the fallback instead of throwing.
         */
        public static Mode parse(String s, Mode fallback) {
            if (s == null || s.isBlank()) return fallback;
            try {
                return Mode.valueOf(s.trim().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                return fallback;
            }
        }
    }

    private String name;
    private Mode mode;
    private boolean enabled = true;

    /**
     * Inclusive block bounds: a box whose min equals its max is one block wide on that axis.
     */
    private int minX, minY, minZ, maxX, maxY, maxZ;

    /** Ordering among overlapping regions; higher comes first. */
    private int priority;

    /** Multiplies the spawn chance inside. */
    private double chanceMultiplier = 1.0;

    /** Spawn cap for this region. */
    private int cap;

    /** Allowlist of entity type ids. Empty = everything. */
    private String typeAllow = "";
    /** Denylist of entity type ids, checked before the allowlist. */
    private String typeDeny = "";

    public OcRegion(String name, Mode mode, class_2338 a, class_2338 b) {
        this.name = name;
        this.mode = mode;
        setCorners(a, b);
    }

    /**
     * Used only by load, which fills every field directly.
     */
    private OcRegion() {
    }

    /**
     * Corner order does not matter: a=(5,70,-3) and b=(1,64,2) give min (1,64,-3) and max
     * (5,70,2).
     */
    public void setCorners(class_2338 a, class_2338 b) {
        minX = Math.min(a.method_10263(), b.method_10263());
        minY = Math.min(a.method_10264(), b.method_10264());
        minZ = Math.min(a.method_10260(), b.method_10260());
        maxX = Math.max(a.method_10263(), b.method_10263());
        maxY = Math.max(a.method_10264(), b.method_10264());
        maxZ = Math.max(a.method_10260(), b.method_10260());
    }

    /**
     * Both ends are inclusive, so with the box above, (5,64,2) is inside and (6,64,2) is not.
     */
    public boolean contains(int x, int y, int z) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
    }

    /**
     * Ignores height, so any y inside the x/z footprint matches.
     */
    public boolean containsColumn(int x, int z) {
        return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
    }

    /** Whether the given entity type passes this region's allow and deny lists. */
    public boolean allowsType(class_1299<?> type) {
        // A null type, or a type the registry gives no id for, passes every list.
        if (type == null) return true;
        class_2960 id = class_7923.field_41177.method_10221(type);
        if (id == null) return true;
        // Deny is checked first, so an id that appears in both lists is rejected.
        if (OcLists.matchesId(typeDeny, id)) return false;
        // A null or blank allowlist admits every type that was not denied.
        if (typeAllow == null || typeAllow.isBlank()) return true;
        return OcLists.matchesId(typeAllow, id);
    }

    public String name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Mode mode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public boolean enabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int priority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public double chanceMultiplier() {
        return chanceMultiplier;
    }

    public void setChanceMultiplier(double chanceMultiplier) {
        this.chanceMultiplier = chanceMultiplier;
    }

    public int cap() {
        return cap;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public String typeAllow() {
        return typeAllow;
    }

    /**
     * Null becomes an empty string, which allowsType reads as "no restriction".
     */
    public void setTypeAllow(String typeAllow) {
        this.typeAllow = typeAllow == null ? "" : typeAllow;
    }

    public String typeDeny() {
        return typeDeny;
    }

    public void setTypeDeny(String typeDeny) {
        this.typeDeny = typeDeny == null ? "" : typeDeny;
    }

    /**
     * Builds a new position on each call from the stored bounds.
     */
    public class_2338 min() {
        return new class_2338(minX, minY, minZ);
    }

    public class_2338 max() {
        return new class_2338(maxX, maxY, maxZ);
    }

    public long volume() {
        // Each span gets +1 because the bounds are inclusive, and the first factor is cast to long
        // so the product is computed in long: (1..5, 64..70, -3..2) gives 5*7*6 = 210.
        return (long) (maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1);
    }

    /**
     * The keys here must match those read in load.
     */
    public class_2487 save() {
        class_2487 tag = new class_2487();
        tag.method_10582("name", name);
        tag.method_10582("mode", mode.name());
        tag.method_10556("enabled", enabled);
        tag.method_10569("minX", minX);
        tag.method_10569("minY", minY);
        tag.method_10569("minZ", minZ);
        tag.method_10569("maxX", maxX);
        tag.method_10569("maxY", maxY);
        tag.method_10569("maxZ", maxZ);
        tag.method_10569("priority", priority);
        tag.method_10549("chanceMultiplier", chanceMultiplier);
        tag.method_10569("cap", cap);
        tag.method_10582("typeAllow", typeAllow);
        tag.method_10582("typeDeny", typeDeny);
        return tag;
    }

    public static OcRegion load(class_2487 tag) {
        OcRegion region = new OcRegion();
        region.name = tag.method_10558("name");
        region.mode = Mode.parse(tag.method_10558("mode"), Mode.DENY);
        // A tag without the key counts as enabled; only an explicit false disables the region.
        region.enabled = !tag.method_10545("enabled") || tag.method_10577("enabled");
        region.minX = tag.method_10550("minX");
        region.minY = tag.method_10550("minY");
        region.minZ = tag.method_10550("minZ");
        region.maxX = tag.method_10550("maxX");
        region.maxY = tag.method_10550("maxY");
        region.maxZ = tag.method_10550("maxZ");
        region.priority = tag.method_10550("priority");
        // Without the key the multiplier is 1.0, while priority and cap are read straight from the
        // tag.
        region.chanceMultiplier = tag.method_10545("chanceMultiplier") ? tag.method_10574("chanceMultiplier") : 1.0;
        region.cap = tag.method_10550("cap");
        region.typeAllow = tag.method_10558("typeAllow");
        region.typeDeny = tag.method_10558("typeDeny");
        return region;
    }

    /**
     * Locale.ROOT keeps the decimal point fixed, e.g. "spawn [ONLY, disabled] (1,64,-3)..(5,70,2)
     * prio=0 chance=1.00x cap=0".
     */
    public String describe() {
        return String.format(Locale.ROOT,
                "%s [%s%s] (%d,%d,%d)..(%d,%d,%d) prio=%d chance=%.2fx cap=%d",
                name, mode, enabled ? "" : ", disabled",
                minX, minY, minZ, maxX, maxY, maxZ,
                priority, chanceMultiplier, cap);
    }
}
