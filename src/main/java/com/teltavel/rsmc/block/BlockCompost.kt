/*
 * Compost block whose BlockEntityCompost stores the block state that stood at its position before.
 * It reports that it can sustain any plant. Its drop is the item of that earlier block, found
 * through the loot context's origin position. If any step of that lookup fails, nothing drops.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.item.stack
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
import net.minecraft.world.level.storage.loot.parameters.LootContextParams
import net.minecraftforge.common.IPlantable

class BlockCompost(properties: BlockBehaviour.Properties) : Block(properties), EntityBlock {
    /**
     * Returns true for every state, side and plantable, with no further check.
     */
    override fun canSustainPlant(
        state: BlockState,
        world: BlockGetter,
        pos: BlockPos,
        facing: Direction,
        plantable: IPlantable,
    ): Boolean {
        return true
    }

    override fun m_142194_(pos: BlockPos, state: BlockState): BlockEntity {
        return BlockEntityCompost(pos, state)
    }

    // Drops the block that was here before it was turned into compost.
    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        // The block state is added to the builder before it is built with the f_81421_ parameter
        // set. Then the f_81460_ position is read, and the block entity is looked up at that
        // position. No position, no compost block entity, or no stored previous state each give an
        // empty drop list.
        val context = builder.m_78972_(LootContextParams.f_81461_, state)
            .m_78975_(LootContextParamSets.f_81421_)
        val vec = context.m_78953_(LootContextParams.f_81460_) ?: return emptyList()
        val compost = context.m_78952_().m_7702_(BlockPos(vec)) as? BlockEntityCompost ?: return emptyList()
        val previousState = compost.previousState ?: return emptyList()
        // Only the earlier block's item is dropped, as a single stack; the rest of that state is
        // not used.
        val block = previousState.m_60734_()
        return listOf(block.stack)
    }
}
