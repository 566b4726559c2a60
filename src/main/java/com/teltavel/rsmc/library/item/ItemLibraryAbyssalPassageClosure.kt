/*
 * Each call builds a new BlockAbyssalPassage from the same property chain as the gap block, but
 * with no skill, flag or label arguments.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockAbyssalPassage
import com.teltavel.rsmc.library.renderType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

internal val ItemLibraryAbyssalPassageClosure: () -> BlockAbyssalPassage = {
    val props = BlockBehaviour.Properties.m_60939_(Material.f_76278_)
        .m_60913_(-1.0f, 10000.0f)
        .m_60955_()
    val abyssal = BlockAbyssalPassage(props).renderType(AbyssalPassageRenderType)
    abyssal
}
