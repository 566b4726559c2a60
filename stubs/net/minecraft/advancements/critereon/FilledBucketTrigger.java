// Stand-in for Minecraft 1.18.2's FilledBucketTrigger (not the game): no advancements exist here, so nothing listens.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class FilledBucketTrigger {
    public void m_38772_(ServerPlayer player, ItemStack stack) {}
}
