// Stand-in for Minecraft 1.18.2's SimpleContainer (not the game): only what RSMC calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps a fixed-size array of stacks, filled with ItemStack.f_41583_ at creation and by m_6211_;
 * out-of-range reads return that stack.
 */
public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_6643_() { return items.length; }

    public boolean m_7983_() {
        for (ItemStack s : items) if (!s.m_41619_()) return false;
        return true;
    }

    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_; }

    public ItemStack m_7407_(int slot, int amount) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack r = s.m_41620_(amount);
        if (s.m_41619_()) items[slot] = ItemStack.f_41583_;
        m_6596_();
        return r;
    }

    public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        if (!s.m_41619_()) items[slot] = ItemStack.f_41583_;
        return s;
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 0 || slot >= items.length) return;
        items[slot] = stack;
        m_6596_();
    }

    public void m_6596_() {}

    public boolean m_6542_(Player player) { return true; }

    public void m_6211_() { java.util.Arrays.fill(items, ItemStack.f_41583_); m_6596_(); }
}
