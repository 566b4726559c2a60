/*
 * Supplies a newly built BlockReturnPortal on each invoke, with portal material, no occlusion and
 * no fixed return position, then tints it with the essence portal colour and draws it as
 * translucent.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.block.BlockReturnPortal
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import net.minecraft.client.renderer.RenderType
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.material.Material

internal object ItemLibraryRuneEssenceReturnPortalClosure : () -> BlockReturnPortal {
    override fun invoke(): BlockReturnPortal {
        // A hardness of -1 makes the block unbreakable by players, and the very high blast
        // resistance keeps explosions from removing it.
        val block = BlockReturnPortal(
            BlockBehaviour.Properties
                .of(Material.PORTAL)
                .lightLevel(this::lightLevel)
                .strength(-1.0f, 10000.0f)
                .noOcclusion(),
            // No fixed return position
            { _: Level, _: Level -> null as BlockPos? }
        )
        return block.tint(Colors.essencePortal).renderType { RenderType.translucent() }
    }
    /**
     * Ignores the state, so every state of this block emits the maximum light level of 15.
     */
    private fun lightLevel(state: BlockState) = 15
}
