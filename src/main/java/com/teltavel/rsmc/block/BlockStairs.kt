/*
 * Implements a stair block whose appearance follows the supplied model state and whose drops
 * ignore loot tables. getDrops returns one stack from the imported stack extension, regardless of
 * block state or loot context.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.item.stack
import java.util.function.Supplier
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.StairBlock
import net.minecraft.world.level.block.state.BlockBehaviour.Properties
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext

class BlockStairs(properties: Properties, modelState: Supplier<BlockState>) : StairBlock(modelState, properties) {
    override fun getDrops(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        return listOf(this.stack)
    }
}
