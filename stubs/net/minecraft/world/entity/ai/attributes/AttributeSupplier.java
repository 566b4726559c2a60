// Stand-in for Minecraft 1.18.2's AttributeSupplier (not the game): only what RSMC calls. A type's attributes
// with their default base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    AttributeSupplier(Map<Attribute, AttributeInstance> instances) { this.instances = Map.copyOf(instances); }

    public boolean hasAttribute(Attribute a) { return instances.containsKey(a); }

    public double getBaseValue(Attribute a) {
        AttributeInstance i = instances.get(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return i.getBaseValue();
    }

    public AttributeInstance createInstance(Attribute a) {
        AttributeInstance template = instances.get(a);
        if (template == null) return null;
        AttributeInstance i = new AttributeInstance(a);
        i.replaceFrom(template);
        return i;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();

        public Builder m_22266_(Attribute a) { builder.put(a, new AttributeInstance(a)); return this; }

        public Builder m_22268_(Attribute a, double value) {
            AttributeInstance i = new AttributeInstance(a);
            i.setBaseValue(value);
            builder.put(a, i);
            return this;
        }

        /**
         * Unlike Minecraft, building does not freeze the builder, so later add calls still work
         * and only change suppliers built after them.
         */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(builder); }

        public Builder add(Attribute a) { return m_22266_(a); }

        public Builder add(Attribute a, double value) { return m_22268_(a, value); }

        public AttributeSupplier build() { return m_22265_(); }
    }
}
