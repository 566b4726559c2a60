/*
 * Single-cell patch: the check passes when the block at pos.m_7495_() is dirt or compost, and the
 * layout is a one-by-one grid holding a stack of Blocks.f_50493_.
 */
package com.teltavel.rsmc.skill.farming.conditions.patches

import com.teltavel.rsmc.item.stack
import net.minecraft.core.BlockPos
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.Blocks

object CropPatch : FarmingPatch {
    override val width = 1;
    override val height = 1;

    override val layout: Array<Array<ItemStack>>
        get() = makeLayout();

    override fun check(world: LevelAccessor, pos: BlockPos): Boolean {
        val state = world.m_8055_(pos.m_7495_())

        return isDirtOrCompost(state);
    }

    fun makeLayout(): Array<Array<ItemStack>> {
        // Runs on every layout read, both here and from SeaweedPatch, so the arrays are rebuilt
        // each time.
        val dirt = Blocks.f_50493_.stack;

        return arrayOf(arrayOf(dirt));
    }
}
