/*
 * Builds the anvil block from the shared iron utility properties with m_60955_ applied, sets
 * pickaxe at 2 as its harvest tool, and gives its render type as a lambda returning
 * RenderType.m_110463_().
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockAnvil
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.library.renderType
import net.minecraft.client.renderer.RenderType

internal object ItemLibraryAnvilClosure : () -> BlockAnvil {
    override fun invoke(): BlockAnvil {
        val props = ItemLibrary.ironUtilityProps.m_60955_()
        return BlockAnvil(
            props
        ).harvestTool(HarvestTool.Type.PICKAXE, 2)
            .renderType { RenderType.m_110463_() }
    }
}
