// Stand-in for Minecraft's LivingEntity (class_1309): an entity with health and attributes; it dies
// (and leaves its world) when its health reaches 0, unless, on a server, an ALLOW_DEATH listener keeps it alive.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    /** sidewaysSpeed, forwardSpeed: the movement input, -1..1; jumping: the jump input. */
    public float field_6212, field_6250;
    public boolean field_6282;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.health = method_6063();
    }

    /** getAttributeInstance(attribute): every living entity has every attribute, at its type's base value. */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.computeIfAbsent(attribute, a -> class_5132.create(method_5864(), a));
    }

    /** getHealth(). */
    public float method_6032() {
        return health;
    }

    /** setHealth(health), kept within 0..max health. */
    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    /** getMaxHealth(). */
    public float method_6063() {
        return (float) method_5996(class_5134.field_23716).method_6194();
    }

    /** Also its health, and the attributes a client is kept in step with: max health and movement speed. */
    @Override
    public void writeTracked(class_2487 data) {
        super.writeTracked(data);
        data.method_10566("max_health", method_5996(class_5134.field_23716).tracked());
        data.method_10566("movement_speed", method_5996(class_5134.field_23719).tracked());
        data.method_10549("health", health);
    }

    @Override
    public void readTracked(class_2487 data) {
        super.readTracked(data);
        method_5996(class_5134.field_23716).track(data.method_10562("max_health"));
        method_5996(class_5134.field_23719).track(data.method_10562("movement_speed"));
        health = (float) data.method_10574("health");
    }

    /** getEquippedStack(slot): the empty stack when nothing is there. */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** equipStack(slot, stack). */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** getStackInHand(hand). */
    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    /** damage(source, amount): takes the amount off the health; at 0 the entity dies, unless on a server a mod keeps it alive. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805() || amount <= 0.0F) return false;
        method_6033(health - amount);
        if (health <= 0.0F && (!(method_37908() instanceof class_3218)
                || ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount))) method_31472();
        return true;
    }

    /**
     * handleFallDamage(fallDistance, damageMultiplier, source): the first 3 blocks of a fall are free,
     * each further block costs the multiplier in health; true when the fall hurt.
     */
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
        if (damage <= 0) return false;
        method_5643(source, damage);
        return true;
    }
}
