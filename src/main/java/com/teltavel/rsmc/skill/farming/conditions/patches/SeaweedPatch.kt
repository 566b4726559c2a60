/*
 * Single-cell patch that needs Blocks.f_49990_ at pos.m_7494_() and dirt or compost at
 * pos.m_7495_(), reusing CropPatch's layout.
 */
package com.teltavel.rsmc.skill.farming.conditions.patches

import net.minecraft.core.BlockPos
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.Blocks

object SeaweedPatch : FarmingPatch {
    override val width: Int = 1;
    override val height: Int = 1;
    override val layout: Array<Array<ItemStack>>
        get() = CropPatch.makeLayout()

    override fun check(world: LevelAccessor, pos: BlockPos): Boolean {
        if (world.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_49990_)) {
            val state = world.m_8055_(pos.m_7495_())

            return isDirtOrCompost(state);
        }
        // If the m_7494_ neighbour is anything else, the check returns false without reading the
        // m_7495_ block.
        return false;
    }
}
