/*
 * A BlockLogBase that answers Forge's tool-modification query. Any tool action other than
 * AXE_STRIP goes to the superclass. For stripping it returns the stripped block carrying this
 * state's AXIS value, or null when no strippedBlock was given, so such a log is left unstripped.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.RotatedPillarBlock
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.ToolAction
import net.minecraftforge.common.ToolActions

// A log or wood block; an axe strips it into [strippedBlock], keeping its axis
class BlockLog(
    properties: BlockBehaviour.Properties,
    particles: BlockAnimateTick,
    private val strippedBlock: (() -> Block)? = null
) : BlockLogBase(properties, particles) {
    override fun getToolModifiedState(state: BlockState, context: UseOnContext, toolAction: ToolAction, simulate: Boolean): BlockState? {
        if (toolAction != ToolActions.AXE_STRIP) return super.getToolModifiedState(state, context, toolAction, simulate)
        // The supplier is invoked only when the log is stripped, so the stripped block need not
        // exist when this block is constructed.
        val stripped = strippedBlock?.invoke() ?: return null
        return stripped.m_49966_().m_61124_(RotatedPillarBlock.AXIS, state.m_61143_(RotatedPillarBlock.AXIS))
    }
}
