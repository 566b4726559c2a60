/*
 * Builds a wood kit's compost bin from the shared construction properties with occlusion off,
 * using the kit's planks particles and its first colour.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockCompostBin
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.behavior.WoodParticles
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.library.tint

/**
 * The third argument is tierValue × 100, truncated, so tier 2.5 gives 250; an axe harvests it.
 */
internal class WoodItemKitRegisterBinClosure1x1(private val particles: WoodParticles, private val kit: WoodItemKit) : () -> BlockCompostBin {
    // Bins of better wood hold more compost
    override fun invoke(): BlockCompostBin =
        BlockCompostBin(WoodItemKit.conProps.noOcclusion(), particles.planks, (kit.tierValue * 100).toInt())
            .harvestTool(HarvestTool.Type.AXE)
            .tint(kit.colors.first)
}
