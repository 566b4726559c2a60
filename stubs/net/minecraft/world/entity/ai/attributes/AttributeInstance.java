// Stand-in for Minecraft 1.18.2's AttributeInstance (not the game): only what RSMC calls. A base value and
// modifiers by id; the value is base + additions, then the base multipliers, then the total multipliers.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

/**
 * Unlike the game's class, this one takes no callback for when it changes and keeps no cached
 * value, so changes notify nobody and getValue recomputes on each call.
 */
public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) { this.attribute = attribute; baseValue = attribute.getDefaultValue(); }

    public Attribute getAttribute() { return attribute; }

    public double getBaseValue() { return baseValue; }

    public void m_22100_(double value) { baseValue = value; }

    public void setBaseValue(double value) { m_22100_(value); }

    public double getValue() {
        double add = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.ADDITION) add += m.getAmount();
        double v = add;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) v += add * m.getAmount();
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) v *= 1.0 + m.getAmount();
        return attribute.sanitizeValue(v);
    }

    public Collection<AttributeModifier> getModifiers() { return Collections.unmodifiableCollection(modifiers.values()); }

    public AttributeModifier getModifier(UUID id) { return modifiers.get(id); }

    public void addTransientModifier(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.getId(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void addPermanentModifier(AttributeModifier m) { addTransientModifier(m); permanent.add(m.getId()); }

    public void removeModifier(UUID id) { modifiers.remove(id); permanent.remove(id); }

    public void removeModifier(AttributeModifier m) { removeModifier(m.getId()); }

    void replaceFrom(AttributeInstance other) {
        baseValue = other.baseValue;
        modifiers.clear(); modifiers.putAll(other.modifiers);
        permanent.clear(); permanent.addAll(other.permanent);
    }
}
