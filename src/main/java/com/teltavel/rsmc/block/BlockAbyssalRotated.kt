/*
 * Adds a horizontal facing property to BlockAbyssal, defaulting to NORTH. On placement the
 * property is set to the opposite of the direction the placer faces, so the block's front points
 * back at them. Skill, interaction and tool filter are passed to BlockAbyssal unchanged.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.skill.SkillBase
import net.minecraft.core.Direction
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.BlockStateProperties

// An Abyss obstacle that faces the player who places it
class BlockAbyssalRotated(
    properties: BlockBehaviour.Properties,
    skill: SkillBase,
    interact: Boolean,
    obstacle: String,
    toolFilter: (ItemStack) -> Boolean = { true }
) : BlockAbyssal(properties, skill, interact, obstacle, toolFilter) {
    init {
        // The default state can name a facing only because createBlockStateDefinition has added
        // the property; NORTH is forced on whatever state stateDefinition.any() returns.
        registerDefaultState(stateDefinition.any().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH))
    }

    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.add(BlockStateProperties.HORIZONTAL_FACING)
    }

    // For example, a player looking north places it facing south, toward themselves.
    override fun getStateForPlacement(context: BlockPlaceContext): BlockState =
        defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, context.horizontalDirection.opposite)
}
