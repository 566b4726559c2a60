// Stand-in for Forge 40's SlotItemHandler (not Forge): a menu slot showing one slot of an item handler.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(null, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
    }

    @Override public boolean m_5857_(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(getSlotIndex(), stack); }
    @Override public ItemStack m_7993_() { return itemHandler.getStackInSlot(getSlotIndex()); }
    @Override public void m_5852_(ItemStack stack) { ((IItemHandlerModifiable) itemHandler).setStackInSlot(getSlotIndex(), stack); m_6654_(); }
    @Override public void m_6654_() {}
    @Override public int m_6641_() { return itemHandler.getSlotLimit(getSlotIndex()); }
    /**
     * Forge instead simulates inserting a full stack into the slot, so the handler's own checks
     * shape the answer; here they're ignored.
     */
    @Override public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.getMaxStackSize()); }
    @Override public boolean m_8010_(Player player) { return !itemHandler.extractItem(getSlotIndex(), 1, true).isEmpty(); }
    @Override public ItemStack m_6201_(int amount) { return itemHandler.extractItem(getSlotIndex(), amount, false); }
}
