// Stand-in for Minecraft 1.18.2's player Inventory (not the game): only what RSMC calls. 36 main slots (0-8 the
// hotbar), 4 armor (36-39) and the offhand (40); add() merges into matching stacks, then fills free slots, within
// the stack's own size limit.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { f_35978_ = player; }

    public Player getPlayer() { return f_35978_; }

    public ItemStack getSelected() { return f_35977_ >= 0 && f_35977_ < 9 ? items.get(f_35977_) : ItemStack.EMPTY; }

    public int m_6643_() { return items.size() + armor.size() + offhand.size(); }

    public boolean m_7983_() {
        for (NonNullList<ItemStack> l : compartments) for (ItemStack s : l) if (!s.isEmpty()) return false;
        return true;
    }

    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> l : compartments) {
            if (slot < l.size()) return slot >= 0 ? l.get(slot) : ItemStack.EMPTY;
            slot -= l.size();
        }
        return ItemStack.EMPTY;
    }

    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> l : compartments) {
            if (slot < l.size()) { if (slot >= 0) l.set(slot, stack); return; }
            slot -= l.size();
        }
    }

    public ItemStack m_7407_(int slot, int amount) {
        ItemStack s = m_8020_(slot);
        if (s.isEmpty() || amount <= 0) return ItemStack.EMPTY;
        ItemStack r = s.split(amount);
        if (s.isEmpty()) m_6836_(slot, ItemStack.EMPTY);
        return r;
    }

    public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        m_6836_(slot, ItemStack.EMPTY);
        return s;
    }

    /**
     * Does nothing here; Minecraft's setChanged bumps the inventory's change counter.
     */
    public void m_6596_() {}

    /**
     * Checks only that the owner is not removed; Minecraft also requires the player to be within 8
     * blocks.
     */
    public boolean m_6542_(Player player) { return !f_35978_.m_146910_(); }

    public void m_6211_() { for (NonNullList<ItemStack> l : compartments) l.clear(); }

    private int limit(ItemStack stack) { return Math.min(stack.getMaxStackSize(), m_6893_()); }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    // Puts as much of the stack as fits into the inventory; the stack shrinks by what was taken.
    public boolean m_36054_(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int[] order = new int[items.size() + 1];
        order[0] = f_35977_;
        order[1] = 40;
        for (int i = 0, k = 2; i < items.size(); i++) if (i != f_35977_) order[k++] = i;
        for (int slot : order) {
            ItemStack s = m_8020_(slot);
            if (stack.isEmpty()) break;
            if (!s.isEmpty() && ItemStack.m_150942_(s, stack) && s.getCount() < limit(s)) {
                int n = Math.min(stack.getCount(), limit(s) - s.getCount());
                s.grow(n);
                stack.shrink(n);
            }
        }
        while (!stack.isEmpty()) {
            int free = getFreeSlot();
            if (free < 0) break;
            int n = Math.min(stack.getCount(), limit(stack));
            items.set(free, stack.split(n));
        }
        if (!stack.isEmpty() && f_35978_.getAbilities().instabuild) stack.setCount(0);
        // Reports true only when the whole stack fitted, and creative players lose any leftover;
        // Minecraft returns true once any items moved, and clears the stack in creative only when
        // none moved.
        return stack.isEmpty();
    }

    public boolean add(ItemStack stack) { return m_36054_(stack); }
}
