/*
 * Contract for a patch shape: width, height, a layout grid of item-stack arrays, and a position
 * check.
 */
package com.teltavel.rsmc.skill.farming.conditions.patches

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.core.BlockPos
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState

interface FarmingPatch {
    val layout: Array<Array<ItemStack>>;

    val width: Int;
    val height: Int;

    fun check(world: LevelAccessor, pos: BlockPos): Boolean;

    /**
     * Compares block identity, so any state of either block counts; every patch check in this
     * package relies on it.
     */
    fun isDirtOrCompost(state: BlockState): Boolean {
        return state.m_60713_(Blocks.f_50493_) || state.m_60713_(ItemLibrary.compost.get());
    }
}
