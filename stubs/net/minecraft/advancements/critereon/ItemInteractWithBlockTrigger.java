// Stand-in for Minecraft 1.18.2's ItemInteractWithBlockTrigger (not the game): no advancements exist here, so nothing listens.
package net.minecraft.advancements.critereon;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ItemInteractWithBlockTrigger {
    public void m_45482_(ServerPlayer player, BlockPos pos, ItemStack stack) {}
}
