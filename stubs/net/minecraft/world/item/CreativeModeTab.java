// Stand-in for Minecraft 1.18.2's CreativeModeTab (not the game): a named item group that lists its items.
package net.minecraft.world.item;

import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;

public abstract class CreativeModeTab {
    public static final CreativeModeTab TAB_MISC = new CreativeModeTab("misc") { public ItemStack m_6976_() { return new ItemStack(Items.f_42446_); } };
    private final String label;

    public CreativeModeTab(String label) { this.label = label; }
    public abstract ItemStack m_6976_();
    public void m_6151_(NonNullList<ItemStack> items) { for (Item item : Registry.ITEM) item.fillItemCategory(this, items); }
}
