/*
 * Tints every layer with the first colour of the matching ItemLibrary.Wood entry, or white when
 * nothing matches. Each call scans the wood list in order.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import net.minecraft.core.BlockPos
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockAndTintGetter
import net.minecraft.world.level.block.state.BlockState

// A fire shows the bark of the logs it burns
object FireColor : BlockColorDelegate {
    /**
     * A block matches when the entry's fire equals state.m_60734_().
     */
    override fun getColor(state: BlockState, world: BlockAndTintGetter?, pos: BlockPos?, layer: Int) =
        ItemLibrary.Wood.firstOrNull { it.fire == state.m_60734_() }?.colors?.first ?: 0xFFFFFF

    /**
     * An item matches when the m_5456_() of the entry's fire equals the stack's m_41720_().
     */
    override fun getColor(stack: ItemStack, layer: Int) =
        ItemLibrary.Wood.firstOrNull { it.fire.m_5456_() == stack.m_41720_() }?.colors?.first ?: 0xFFFFFF
}
