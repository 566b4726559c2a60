/*
 * Lets one BlockColorDelegate serve both block and item tint lookups. Each override passes its
 * arguments unchanged to the delegate's matching getColor and returns that color.
 */
package com.teltavel.rsmc.library.item.colors.delegated

import net.minecraft.client.color.block.BlockColor
import net.minecraft.client.color.item.ItemColor
import net.minecraft.core.BlockPos
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockAndTintGetter
import net.minecraft.world.level.block.state.BlockState

/**
 * Class allows block color handler to be used with forge code
 */
class BlockColorAdapter(private val handler: BlockColorDelegate) : BlockColor, ItemColor {
    /**
     * World and position are nullable and go through as-is, so the delegate must handle null.
     */
    override fun m_92566_(state: BlockState, world: BlockAndTintGetter?, pos: BlockPos?, layer: Int): Int {
        return handler.getColor(state, world, pos, layer)
    }

    override fun m_92671_(stack: ItemStack, layer: Int): Int {
        return handler.getColor(stack, layer)
    }
}
