/*
 * Builds the carpenter-table block on demand from wood utility properties, its ticker and its
 * block-entity constructor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.block.tileentity.BlockEntityCarpenterTable
import com.teltavel.rsmc.block.tileentity.Tickers

object ItemLibraryCarpenterTableClosure : () -> BlockUtility<BlockEntityCarpenterTable> {
    /**
     * Each call constructs a new BlockUtility and then sets an axe as its harvest tool.
     */
    override fun invoke() =
        BlockUtility(ItemLibrary.woodUtilityProps, Tickers.carpenterTable, ::BlockEntityCarpenterTable)
            .harvestTool(HarvestTool.Type.AXE)
}
