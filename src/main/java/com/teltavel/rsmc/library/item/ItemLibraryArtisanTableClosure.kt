/*
 * Builds the artisan table block from the shared wood utility properties. It is given the
 * artisanTable ticker and BlockEntityArtisanTable's constructor as the block entity factory, and
 * marks axe as its harvest tool without a level.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.block.tileentity.BlockEntityArtisanTable
import com.teltavel.rsmc.block.tileentity.Tickers

internal object ItemLibraryArtisanTableClosure : () -> BlockUtility<BlockEntityArtisanTable> {
    override fun invoke(): BlockUtility<BlockEntityArtisanTable> {
        val props = ItemLibrary.woodUtilityProps
        return BlockUtility(
            props,
            Tickers.artisanTable,
            ::BlockEntityArtisanTable
        ).harvestTool(HarvestTool.Type.AXE)
    }
}
