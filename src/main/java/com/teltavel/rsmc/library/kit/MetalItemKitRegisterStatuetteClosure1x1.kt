/*
 * Supplies a statuette block built on the shared metal properties, mined with a pickaxe at level
 * 2, tinted with the kit color and given a render type.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockStatuette
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import net.minecraft.client.renderer.RenderType

internal class MetalItemKitRegisterStatuetteClosure1x1(private val kit: MetalItemKit) : () -> BlockStatuette {
    override fun invoke(): BlockStatuette {
        // A result that is not a BlockStatuette throws ClassCastException at this cast.
        return MetalItemKit.METAL_PROPERTIES.run {
            // The whole kit is passed in, not only its color or tier.
            BlockStatuette(
                            this,
                            kit
                        ).harvestTool(HarvestTool.Type.PICKAXE, 2).tint(*intArrayOf(kit.color)).renderType { RenderType.m_110457_() }
        } as BlockStatuette
    }
}
