/*
 * Handles using a hatchet on a block by trying a fixed list of axe actions in order and applying
 * the first one that produces a changed block state. The chosen AxeAction plays its sound and
 * sends a level event if it has a packet id. It also triggers a criterion for server players, sets
 * the new state, and damages the stack by one when a player is present.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.HarvestTool
import net.minecraft.advancements.CriteriaTriggers
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.Item
import net.minecraft.world.item.Tier
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.ToolAction
import net.minecraftforge.common.ToolActions

open class ItemHatchet(
    tier: Tier,
    properties: Properties,
    harvestTool: HarvestTool,
    actions: Set<ToolAction>,
    baseItem: Item?,
    isEffective: (BlockState) -> Boolean
) : ItemToolDecoratable(tier, properties, harvestTool, actions, baseItem, isEffective) {

    override fun m_6225_(pContext: UseOnContext): InteractionResult {
        val state = pContext.m_43725_().m_8055_(pContext.m_8083_())
        // The first action that returns non-null wins, so the list order sets priority; if none
        // applies, the result is PASS.
        return events.firstNotNullOfOrNull { it.process(state, pContext) } ?: InteractionResult.PASS
    }

    companion object {
        /**
         * Stripping has no packet id, so only scraping and wax removal send the extra level event.
         */
        private val events = listOf(
            AxeAction(ToolActions.AXE_STRIP, SoundEvents.f_11688_, null),
            AxeAction(ToolActions.AXE_SCRAPE, SoundEvents.f_144059_, 3005),
            AxeAction(ToolActions.AXE_WAX_OFF, SoundEvents.f_144060_, 3004)
        )
    }

    private class AxeAction(
        private val action: ToolAction,
        private val sound: SoundEvent,
        private val packetId: Int?
    ) {
        fun process(state: BlockState, context: UseOnContext): InteractionResult? {
            // A null result means this action does not fit the block, so the caller moves on to
            // the next one; passing false asks for the real change rather than a simulation.
            val newState = state.getToolModifiedState(context, action, false) ?: return null
            val level = context.m_43725_()
            val pos = context.m_8083_()
            val player = context.m_43723_()
            val stack = context.m_43722_()
            level.m_5594_(player, pos, sound, SoundSource.BLOCKS, 1.0f, 1.0f)
            if (packetId != null) {
                level.m_5898_(player, packetId, pos, 0)
            }
            if (player is ServerPlayer) {
                CriteriaTriggers.f_10562_.m_45482_(player, pos, stack)
            }
            level.m_7731_(pos, newState, 11)
            if (player != null) {
                stack.m_41622_(1, player) { it.m_21190_(context.m_43724_()) }
            }
            return InteractionResult.m_19078_(level.f_46443_)
        }
    }


}
