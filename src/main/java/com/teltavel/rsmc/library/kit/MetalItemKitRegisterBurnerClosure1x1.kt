/*
 * Builds the burner block for a metal kit, deriving its burn time from the kit's tier and tinting
 * it with the kit's colour.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockBurner
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import net.minecraft.client.renderer.RenderType

/**
 * Each call makes a new BlockBurner with time tierValue × 1200, truncated, so tier 1.5 gives 1800;
 * it needs pickaxe level 2.
 */
internal class MetalItemKitRegisterBurnerClosure1x1(private val kit: MetalItemKit) : () -> BlockBurner {
    // Higher metals burn their herbs for longer
    override fun invoke(): BlockBurner = BlockBurner(MetalItemKit.METAL_PROPERTIES, (kit.tierValue * 1200).toInt())
        .harvestTool(HarvestTool.Type.PICKAXE, 2)
        .tint(kit.color)
        .renderType { RenderType.m_110457_() }
}
