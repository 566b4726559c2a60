/*
 * Slab block that builds its drops in code and never reads the loot context, so what drops depends
 * only on the slab type.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.item.stack
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.SlabBlock
import net.minecraft.world.level.block.state.BlockBehaviour.Properties
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.properties.SlabType
import net.minecraft.world.level.storage.loot.LootContext

class BlockSlab(properties: Properties) : SlabBlock(properties) {
    override fun getDrops(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        // A double slab holds two slabs, so it drops a stack of two; top and bottom slabs fall
        // through to the stack extension.
        if (state.getValue(SlabBlock.TYPE) == SlabType.DOUBLE) return listOf(ItemStack(this, 2))
        return listOf(this.stack)
    }
}
