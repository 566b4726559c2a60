/*
 * Makes a fence gate that drops exactly one of its own item through the stack extension, whatever
 * its state or loot context.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.item.stack
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.FenceGateBlock
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext

class BlockFenceGate(properties: BlockBehaviour.Properties): FenceGateBlock(properties) {
    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        return listOf(this.stack)
    }
}
