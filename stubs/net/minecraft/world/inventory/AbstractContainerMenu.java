// Stand-in for Minecraft 1.18.2's AbstractContainerMenu (not the game): only what RSMC calls. Slots over
// containers, the carried stack, and clicks (pick up/place/swap, quick move, hotbar swap, throw, collect).
// RSMC overrides either name of clicked/removed/quickMoveStack/stillValid; the host calls the Mojang name.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.m_122779_();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    public NonNullList<Slot> getF_38839_() { return slots; }

    public MenuType<?> getType() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = slots.size();
        slots.add(slot);
        return slot;
    }

    protected Slot addSlot(Slot slot) { return m_38897_(slot); }

    public Slot m_38853_(int index) { return slots.get(index); }

    public Slot getSlot(int index) { return m_38853_(index); }

    public ItemStack m_142621_() { return carried; }

    public void m_142503_(ItemStack stack) { carried = stack; }

    public ItemStack getCarried() { return m_142621_(); }

    public void setCarried(ItemStack stack) { m_142503_(stack); }

    public void m_38946_() {}

    public void broadcastChanges() { m_38946_(); }

    /**
     * This is always true in this stub, whereas the game leaves it abstract for each menu to
     * define.
     */
    public boolean m_6875_(Player player) { return true; }

    public boolean stillValid(Player player) { return m_6875_(player); }

    public ItemStack m_7648_(Player player, int index) { return ItemStack.EMPTY; }

    public ItemStack quickMoveStack(Player player, int index) { return m_7648_(player, index); }

    /**
     * Unlike the game, this stub runs on either side and never checks whether the player is still
     * alive and connected.
     */
    public void m_6877_(Player player) {
        if (!carried.isEmpty()) {
            if (!player.m_150109_().add(carried)) player.drop(carried, false);
            carried = ItemStack.EMPTY;
        }
    }

    public void removed(Player player) { m_6877_(player); }

    public void clicked(int slotId, int button, ClickType type, Player player) { m_150399_(slotId, button, type, player); }

    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        Inventory inv = player.m_150109_();
        if (type == ClickType.PICKUP && slotId == -999) {
            if (!carried.isEmpty()) player.drop(button == 0 ? carried : carried.split(1), true);
            if (button == 0) carried = ItemStack.EMPTY;
            return;
        }
        if (slotId < 0 || slotId >= slots.size()) return;
        Slot slot = slots.get(slotId);
        ItemStack in = slot.getItem();
        switch (type) {
            case PICKUP -> {
                if (carried.isEmpty()) {
                    if (!in.isEmpty() && slot.mayPickup(player)) {
                        ItemStack taken = slot.remove(button == 0 ? in.getCount() : (in.getCount() + 1) / 2);
                        carried = taken;
                        slot.onTake(player, taken);
                    }
                } else if (in.isEmpty() || ItemStack.m_150942_(in, carried)) {
                    if (slot.mayPlace(carried)) {
                        ItemStack part = button == 0 ? carried : carried.split(1);
                        ItemStack left = slot.safeInsert(part);
                        if (button != 0 && !left.isEmpty()) carried.grow(left.getCount());
                        if (carried.isEmpty()) carried = ItemStack.EMPTY;
                    }
                } else if (slot.mayPlace(carried) && slot.mayPickup(player) && carried.getCount() <= slot.getMaxStackSize(carried)) {
                    slot.set(carried);
                    carried = in;
                    slot.onTake(player, in);
                }
                slot.setChanged();
            }
            case QUICK_MOVE -> quickMoveStack(player, slotId);
            case SWAP -> {
                ItemStack other = inv.getItem(button);
                if (!slot.mayPickup(player) || !other.isEmpty() && !slot.mayPlace(other)) return;
                inv.setItem(button, in);
                slot.set(other);
                if (!in.isEmpty()) slot.onTake(player, in);
            }
            case THROW -> {
                if (carried.isEmpty() && !in.isEmpty() && slot.mayPickup(player)) {
                    ItemStack thrown = slot.remove(button == 0 ? 1 : in.getCount());
                    slot.onTake(player, thrown);
                    player.drop(thrown, true);
                }
            }
            case PICKUP_ALL -> {
                // This stub gathers in one pass in slot order, whereas the game takes two passes
                // and skips full stacks on the first.
                if (carried.isEmpty() || slot.hasItem() && slot.mayPickup(player)) return;
                for (Slot s : slots) {
                    if (carried.getCount() >= carried.getMaxStackSize()) break;
                    ItemStack st = s.getItem();
                    if (s.hasItem() && ItemStack.m_150942_(st, carried) && s.mayPickup(player)) {
                        ItemStack taken = s.remove(Math.min(st.getCount(), carried.getMaxStackSize() - carried.getCount()));
                        carried.grow(taken.getCount());
                        s.onTake(player, taken);
                    }
                }
            }
            // Drag clicks (QUICK_CRAFT) and creative copy clicks (CLONE) do nothing in this stub,
            // unlike the game.
            default -> {}
        }
    }

    // Moves the stack into slots start..end-1 (backwards if reverse): matching stacks first, then empty slots.
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        // In pass 1 this stub goes on filling further empty slots, whereas the game stops after
        // the first empty slot that takes the stack.
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.getItem();
                if (pass == 0 && !in.isEmpty() && ItemStack.m_150942_(in, stack)) {
                    int n = Math.min(stack.getCount(), slot.getMaxStackSize(in) - in.getCount());
                    if (n > 0) { stack.shrink(n); in.grow(n); slot.setChanged(); moved = true; }
                } else if (pass == 1 && in.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) { return m_38903_(stack, start, end, reverse); }
}
