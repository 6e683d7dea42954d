package velneno.config;

public record NecOption(
        String id,
        NecCategory category,
        String group,
        NecType type,
        String nativeField,
        boolean clientOnly,
        Object defaultValue,
        double min,
        double max,
        double step,
        String name,
        String description,
        NecListKind listKind
) {
    /**
     * A non-null nativeField means the value lives in DAOT's ModConfig, not in velneno.json.
     */
    public boolean isNative() {
        return nativeField != null;
    }
}
