// Stand-in for Minecraft 1.18.2's ServerboundSetCreativeModeSlotPacket (not the game): a creative player puts a stack in a slot.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public class ServerboundSetCreativeModeSlotPacket implements Packet<Object> {
    private final int slotNum;
    private final ItemStack itemStack;

    public ServerboundSetCreativeModeSlotPacket(int slotNum, ItemStack itemStack) { this.slotNum = slotNum; this.itemStack = itemStack.copy(); }

    public int getSlotNum() { return slotNum; }
    public ItemStack getItem() { return itemStack; }
}
