package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockCompost
import com.teltavel.rsmc.library.renderType

import net.minecraft.client.renderer.RenderType
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.material.Material

object ItemLibraryCompostClosure : () -> BlockCompost {
    override fun invoke() =
        BlockCompost(
            props(Material.f_76314_) {
                m_60918_(SoundType.f_56739_)
                m_60913_(0.5f, 10000f)
            }
        ).renderType { RenderType.m_110463_() }
}
