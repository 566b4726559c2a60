/*
 * Each call builds a new BlockAbyssal tied to Skills.MINING, with the flag false and the label
 * "rock", then sets its harvest tool and render type.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockAbyssal
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

internal val ItemLibraryAbyssalRockClosure: () -> BlockAbyssal = {
    val props = BlockBehaviour.Properties.m_60939_(Material.f_76278_)
        .m_60913_(10f, 10000.0f)
        .m_60955_()
    val abyssal = BlockAbyssal(props, Skills.MINING, false, "rock").harvestTool(HarvestTool.Type.PICKAXE, 1).renderType(AbyssalRockRenderType)
    abyssal
}
