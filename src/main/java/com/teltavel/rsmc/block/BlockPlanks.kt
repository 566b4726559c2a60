/*
 * A plain block that hands each m_7100_ tick, with its random source, to the injected
 * BlockAnimateTick, and always drops a single stack of itself while ignoring the loot context.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.item.stack
import net.minecraft.core.BlockPos
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext
import java.util.Random

class BlockPlanks(
    properties: BlockBehaviour.Properties,
    private val particles: BlockAnimateTick
) : Block(properties) {

    /**
     * All particle behaviour lives in the particles object, so plank blocks differ only by the one
     * passed in.
     */
    override fun m_7100_(state: BlockState, world: Level, pos: BlockPos, rand: Random) {
        particles.animateTick(state, world, pos, rand)
    }

    override fun m_7381_(state: BlockState, context: LootContext.Builder): List<ItemStack> {
        return listOf(this.stack)
    }
}
