/*
 * Each call builds a new BlockAbyssalRotated tied to Skills.AGILITY, with the flag true and the
 * label "gap", and attaches AbyssalGapRenderType.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockAbyssalRotated
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

internal val ItemLibraryAbyssalGapClosure: () -> BlockAbyssalRotated = {
    val props = BlockBehaviour.Properties.m_60939_(Material.f_76278_)
        .m_60913_(-1.0f, 10000.0f)
        .m_60955_()
    val abyssal = BlockAbyssalRotated(props, Skills.AGILITY, true, "gap").renderType(AbyssalGapRenderType)
    abyssal
}
