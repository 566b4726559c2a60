// Stand-in for Minecraft 1.18.2's ItemColor (not the game): an item's tint per layer.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    int m_92671_(ItemStack stack, int layer);
}
