/*
 * Copies ItemFactories.farmingBlocks into a new array on each call, keeping its iteration order.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.library.item.ItemFactories
import net.minecraft.world.level.block.Block

internal object BlockEntityLibraryFarmingClosure2 : () -> Array<Block> {
    override fun invoke(): Array<Block> {
        return ItemFactories.farmingBlocks.toTypedArray()
    }
}
