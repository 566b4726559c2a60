/*
 * Builds the empty ore block from fixed material and m_60913_ values, marks the pickaxe as its
 * harvest tool, gives it a 0xFFFFFF tint and sets its render type.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockEmptyOre
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import net.minecraft.client.renderer.RenderType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

internal object ItemLibraryEmptyOreClosure : () -> BlockEmptyOre {
    override fun invoke(): BlockEmptyOre {
        val properties = BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(1.5f, 10000f)
        // The extension calls are chained on the new block, and the chain must still yield a
        // BlockEmptyOre to match the return type; the render type goes in as a lambda, so
        // RenderType.m_110457_ runs only when that lambda is called.
        return BlockEmptyOre(properties)
            .harvestTool(HarvestTool.Type.PICKAXE)
            .tint(0xFFFFFF)
            .renderType { RenderType.m_110457_() }
    }
}
