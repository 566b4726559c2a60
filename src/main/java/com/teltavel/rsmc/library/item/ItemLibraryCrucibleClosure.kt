/*
 * Builds the potion-crucible block on demand from iron utility properties, its ticker and its
 * block-entity constructor, harvested by pickaxe with 2.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
import com.teltavel.rsmc.block.tileentity.Tickers
import com.teltavel.rsmc.library.renderType

import net.minecraft.client.renderer.RenderType

object ItemLibraryCrucibleClosure : () -> BlockUtility<BlockEntityPotionCrucible> {
    /**
     * The iron properties go through m_60955_ first, and the render type is passed as a lambda, so
     * it is computed only when that lambda runs.
     */
    override fun invoke() =
        BlockUtility(ItemLibrary.ironUtilityProps.m_60955_(), Tickers.potionCrucible, ::BlockEntityPotionCrucible)
            .harvestTool(HarvestTool.Type.PICKAXE, 2)
            .renderType { RenderType.m_110457_() }
}
