/*
 * Each invoke returns a BlockCompost block rather than an item, built from block properties and
 * then given a render type supplier.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockCompost
import com.teltavel.rsmc.library.renderType

import net.minecraft.client.renderer.RenderType
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

object ItemLibraryCompostClosure : () -> BlockCompost {
    /**
     * renderType is handed a lambda, not a RenderType value, so m_110463_ runs only when that
     * lambda is called.
     */
    override fun invoke() =
        BlockCompost(
            BlockBehaviour.Properties.m_60939_(Material.f_76314_).apply {
                // The apply block sets the sound type first, then calls m_60913_ with 0.5f and
                // 10000f.
                m_60918_(SoundType.f_56739_)
                m_60913_(0.5f, 10000f)
            }
        ).renderType { RenderType.m_110463_() }
}
