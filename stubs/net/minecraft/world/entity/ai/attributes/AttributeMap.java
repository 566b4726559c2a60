// Stand-in for Minecraft 1.18.2's AttributeMap (not the game): only what RSMC calls. An entity's attribute
// instances, made from its type's supplier as they are asked for.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    public AttributeInstance m_22146_(Attribute a) { return attributes.computeIfAbsent(a, supplier::createInstance); }

    public AttributeInstance getInstance(Attribute a) { return m_22146_(a); }

    public boolean m_22171_(Attribute a) { return attributes.get(a) != null || supplier.hasAttribute(a); }

    public boolean hasAttribute(Attribute a) { return m_22171_(a); }

    public double getValue(Attribute a) {
        // Reading creates and keeps an instance here; Minecraft's getValue reads the supplier
        // without creating one.
        AttributeInstance i = m_22146_(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return i.getValue();
    }

    public double getBaseValue(Attribute a) {
        AttributeInstance i = m_22146_(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return i.getBaseValue();
    }
}
