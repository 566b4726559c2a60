/*
 * Gives a tool a right-click-on-block action that either turns a campfire's boolean f_51227_
 * property to false or applies Forge's SHOVEL_FLATTEN change to the clicked block. m_6225_ reads
 * the clicked block and tries getCampfireState first, then falls back to getModifiedState only
 * when that returns null. Each helper fires its own effects before it returns a state. m_6225_
 * then writes that state and charges the tool.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.HarvestTool
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.Tier
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.CampfireBlock
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.ToolAction
import net.minecraftforge.common.ToolActions

open class ItemSpade(
    tier: Tier,
    properties: Properties,
    harvestTool: HarvestTool,
    actions: Set<ToolAction>,
    baseItem: Item?,
    isEffective: (BlockState)->Boolean
): ItemToolDecoratable(
    tier, properties, harvestTool, actions, baseItem, isEffective
) {
    override fun m_6225_(context: UseOnContext): InteractionResult {
        val useOnFace = context.m_43719_()
        // A DOWN face returns PASS before any block is read, so targeting an underside never
        // changes anything.
        if (useOnFace == Direction.DOWN) {
            return InteractionResult.PASS
        } else {
            val level = context.m_43725_()
            val blockPos = context.m_8083_()
            val beforeState = level.m_8055_(blockPos)
            val player = context.m_43723_()

            // Because of the elvis fallback, a campfire whose property is already false still goes
            // on to getModifiedState.
            val pathState = getCampfireState(level, blockPos, player, beforeState)
                ?: getModifiedState(context, beforeState)

            if (pathState == null) {
                return InteractionResult.PASS
            } else {
                // The write and the durability charge run only when f_46443_ is false, but
                // m_19078_ below still builds a result from the same flag.
                if (!level.f_46443_) {
                    level.m_7731_(blockPos, pathState, 11)
                    // With no player, the block still changes and the stack is left uncharged.
                    if (player != null) {
                        val itemStack = context.m_43722_()
                        // Charges 1 against the stack, and the callback hands the context's hand
                        // to the player's m_21190_.
                        itemStack.m_41622_(1, player) { playerx -> playerx.m_21190_(context.m_43724_()) }
                    }
                }

                return InteractionResult.m_19078_(level.f_46443_)
            }
        }
    }

    /**
     * Returns null for any non-campfire block and for a campfire whose property is already false.
     * The level event and m_152749_ run before the new state is returned, so they happen whether
     * or not the caller then writes it.
     */
    private fun getCampfireState(level: Level, blockPos: BlockPos, player: Player?, beforeState: BlockState): BlockState? {
        return if (beforeState.m_60734_() is CampfireBlock) {
            val bool = beforeState.m_61143_(CampfireBlock.f_51227_)
            if (bool!!) {
                if (!level.m_5776_()) {
                    level.m_5898_(null, 1009, blockPos, 0)
                }

                CampfireBlock.m_152749_(player, level, blockPos, beforeState)
                return beforeState.m_61124_(CampfireBlock.f_51227_, false)
            } else {
                null
            }
        } else {
            null
        }
    }

    private fun getModifiedState(context: UseOnContext, beforeState: BlockState): BlockState? {
        // A null result means the block has no flatten form for this context, and the caller then
        // returns PASS.
        val modifiedState = beforeState.getToolModifiedState(context, ToolActions.SHOVEL_FLATTEN, false)
        if (modifiedState != null) {
            // The sound plays at the clicked position as soon as a result exists, before m_6225_
            // checks f_46443_.
            context.m_43725_()
                .m_5594_(
                    context.m_43723_(),
                    context.m_8083_(),
                    SoundEvents.f_12406_,
                    SoundSource.BLOCKS,
                    1.0f,
                    1.0f
                )
            return modifiedState
        } else {
            return null
        }
    }
}
