/*
 * Supplies a metal range block built on the shared metal properties, mined with a pickaxe at level
 * 2, tinted with the kit color and given a render type.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockRange
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import net.minecraft.client.renderer.RenderType

internal class MetalItemKitRegisterRangeClosure1x1(private val kit: MetalItemKit) : () -> BlockRange {
    override fun invoke(): BlockRange {
        // The chain's result is cast back and throws ClassCastException if it is not a BlockRange.
        return MetalItemKit.METAL_PROPERTIES.run {
                // The second argument is (tier - 1) / 50, so tier 1 gives 0.0 and tier 6 gives
                // 0.1.
                BlockRange(
                                this,
                                (kit.tierValue - 1.0) / 50.0
                            ).harvestTool(HarvestTool.Type.PICKAXE, 2).tint(*intArrayOf(kit.color)).renderType { RenderType.m_110457_() }
            } as BlockRange
    }
}
