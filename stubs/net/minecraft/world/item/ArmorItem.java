// Stand-in for Minecraft 1.18.2's ArmorItem (not the game): armour of a material for one slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final EquipmentSlot slot;
    public ArmorItem(ArmorMaterial material, EquipmentSlot slot, Properties p) { super(p); this.material = material; this.slot = slot; }
    public ArmorMaterial m_40401_() { return material; }
    public EquipmentSlot m_40402_() { return slot; }
}
