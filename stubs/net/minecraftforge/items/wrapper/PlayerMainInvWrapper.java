// Stand-in for Forge 40's PlayerMainInvWrapper (not Forge): the 36 main slots of a player's inventory as an item
// handler; it works on the inventory's own item list, with the inventory's stack limit.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Inserting here never sets the stack's pop time, unlike Forge's wrapper, which sets it on the
 * client.
 */
public class PlayerMainInvWrapper extends ItemStackHandler {
    private final Inventory inventory;

    public PlayerMainInvWrapper(Inventory inventory) {
        super(inventory.items);
        this.inventory = inventory;
    }

    @Override
    public int getSlotLimit(int slot) { return inventory.getMaxStackSize(); }

    @Override
    protected void onContentsChanged(int slot) { inventory.m_6596_(); }
}
