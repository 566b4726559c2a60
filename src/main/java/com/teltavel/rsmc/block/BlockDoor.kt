/*
 * Door block whose item list holds one stack of itself only for the lower half and nothing for the
 * upper half, so the two-block door yields a single item rather than two.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.item.stack

import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.DoorBlock
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf
import net.minecraft.world.level.storage.loot.LootContext

class BlockDoor(properties: BlockBehaviour.Properties) : DoorBlock(properties) {
    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> =
        if (state.get(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER) listOf(this.stack)
        else emptyList()
}
