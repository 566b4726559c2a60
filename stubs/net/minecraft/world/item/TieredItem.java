// Stand-in for Minecraft 1.18.2's TieredItem (not the game): an item of a tool tier.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;
    public TieredItem(Tier tier, Properties p) { super(p.m_41499_(tier.m_6609_())); this.tier = tier; }
    public Tier m_43314_() { return tier; }
    public int getEnchantmentValue() { return tier.m_6601_(); }
}
