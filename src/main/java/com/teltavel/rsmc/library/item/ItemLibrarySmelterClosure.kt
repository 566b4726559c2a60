/*
 * Builds the smelter block from the shared iron utility properties without occlusion, needing a
 * pickaxe at harvest level 2. It uses the cutout render type, so the block's transparent texture
 * pixels show what lies behind them.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockSmelter
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.library.renderType
import net.minecraft.client.renderer.RenderType

internal object ItemLibrarySmelterClosure : () -> BlockSmelter {
    override fun invoke(): BlockSmelter {
        return BlockSmelter(ItemLibrary.ironUtilityProps.noOcclusion())
            .harvestTool(HarvestTool.Type.PICKAXE, 2)
            .renderType { RenderType.cutout() }
    }
}
