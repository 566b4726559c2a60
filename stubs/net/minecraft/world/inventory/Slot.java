// Stand-in for Minecraft 1.18.2's Slot (not the game): only what RSMC calls. One container index shown in a menu.
package net.minecraft.world.inventory;

import com.mojang.datafixers.util.Pair;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Reads and writes one index of its container and marks the container changed on each set or take;
 * every placement, pickup and activity check passes, and the limit is the smaller of the
 * container's maximum and the stack's.
 */
public class Slot {
    private final int slot;
    public final Container f_40218_;
    public int f_40219_;
    public final int f_40220_, f_40221_;

    public Slot(Container container, int slot, int x, int y) { f_40218_ = container; this.slot = slot; f_40220_ = x; f_40221_ = y; }

    public int getSlotIndex() { return slot; }

    public ItemStack m_7993_() { return f_40218_.getItem(slot); }

    public void m_5852_(ItemStack stack) { f_40218_.setItem(slot, stack); m_6654_(); }

    public ItemStack m_6201_(int amount) { return f_40218_.removeItem(slot, amount); }

    public void m_6654_() { f_40218_.setChanged(); }

    public int m_6641_() { return f_40218_.getMaxStackSize(); }

    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.getMaxStackSize()); }

    public boolean m_5857_(ItemStack stack) { return true; }

    public boolean m_8010_(Player player) { return true; }

    public boolean m_6657_() { return !m_7993_().isEmpty(); }

    public boolean m_6659_() { return true; }

    public Pair<ResourceLocation, ResourceLocation> m_7543_() { return null; }

    public void m_40234_(ItemStack after, ItemStack before) {}

    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

    public ItemStack getItem() { return m_7993_(); }

    public void set(ItemStack stack) { m_5852_(stack); }

    public ItemStack remove(int amount) { return m_6201_(amount); }

    public void setChanged() { m_6654_(); }

    public int getMaxStackSize() { return m_6641_(); }

    public int getMaxStackSize(ItemStack stack) { return m_5866_(stack); }

    public boolean mayPlace(ItemStack stack) { return m_5857_(stack); }

    public boolean mayPickup(Player player) { return m_8010_(player); }

    public boolean hasItem() { return m_6657_(); }

    public boolean isActive() { return m_6659_(); }

    public void onQuickCraft(ItemStack after, ItemStack before) { m_40234_(after, before); }

    public void onTake(Player player, ItemStack stack) { m_142406_(player, stack); }

    // Places as much of the stack as the slot takes; returns what is left.
    public ItemStack safeInsert(ItemStack stack) {
        if (stack.isEmpty() || !mayPlace(stack)) return stack;
        ItemStack in = getItem();
        int n = Math.min(stack.getCount(), getMaxStackSize(stack) - in.getCount());
        if (n <= 0) return stack;
        if (in.isEmpty()) set(stack.split(n));
        else if (ItemStack.m_150942_(in, stack)) { stack.shrink(n); in.grow(n); set(in); }
        return stack;
    }
}
