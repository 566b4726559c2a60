/*
 * Builds the charming-table block on demand from iron utility properties, its ticker and its
 * block-entity constructor.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import com.teltavel.rsmc.block.tileentity.Tickers

object ItemLibraryCharmingTableClosure : () -> BlockUtility<BlockEntityCharmingTable> {
    /**
     * Passes 2 alongside the pickaxe type, whereas the axe-harvested carpenter table passes only a
     * tool type.
     */
    override fun invoke() =
        BlockUtility(ItemLibrary.ironUtilityProps, Tickers.charmingTable, ::BlockEntityCharmingTable)
            .harvestTool(HarvestTool.Type.PICKAXE, 2)
}
