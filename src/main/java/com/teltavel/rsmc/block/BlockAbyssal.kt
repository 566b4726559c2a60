package com.teltavel.rsmc.block

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.sendMessage
import com.teltavel.rsmc.skill.SkillBase
import kotlin.math.abs
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult

/**
 * An obstacle of the Abyss's outer ring ([obstacle] names it in messages), passed with [skill]: by
 * right-clicking it with an item [toolFilter] takes when [interact], else by breaking it with its harvest
 * tool (the obstacle stays). The chance grows with the skill level; on success the player is moved through.
 */
open class BlockAbyssal(
    properties: BlockBehaviour.Properties,
    private val skill: SkillBase,
    private val interact: Boolean,
    val obstacle: String,
    private val toolFilter: (ItemStack) -> Boolean = { true }
) : Block(properties) {

    private fun tryPass(world: Level, pos: BlockPos, player: Player) {
        val chance = 0.5 + 0.5 * player.rsmc.skills.getSkill(skill).getEffectiveness(1)
        if (player.m_21187_().nextDouble() >= chance) {
            player.sendMessage("info.abyss.$obstacle.failure", world)
            return
        }
        // Through the obstacle, away from the player, to the first free space
        val dx = pos.x + 0.5 - player.m_20185_()
        val dz = pos.z + 0.5 - player.m_20189_()
        val dir = if (abs(dx) > abs(dz)) (if (dx > 0) Direction.EAST else Direction.WEST) else (if (dz > 0) Direction.SOUTH else Direction.NORTH)
        val target = (1..MAX_DEPTH).map { pos.relative(dir, it) }
            .firstOrNull { world.m_8055_(it).isAir && world.m_8055_(it.m_7494_()).isAir } ?: return
        player.teleportTo(target.x + 0.5, target.y.toDouble(), target.z + 0.5)
        player.sendMessage("info.abyss.$obstacle.success", world)
    }

    override fun m_6227_(state: BlockState, world: Level, pos: BlockPos, player: Player, hand: InteractionHand, hit: BlockHitResult): InteractionResult {
        if (!interact || hand == InteractionHand.OFF_HAND) return InteractionResult.PASS
        if (!toolFilter(player.m_21120_(hand))) return InteractionResult.PASS
        if (!world.f_46443_) tryPass(world, pos, player)
        return InteractionResult.SUCCESS
    }

    override fun m_6240_(world: Level, player: Player, pos: BlockPos, state: BlockState, te: BlockEntity?, stack: ItemStack) {
        world.m_7731_(pos, state, 2)
        if (!world.f_46443_) tryPass(world, pos, player)
    }

    companion object {
        private const val MAX_DEPTH = 4
    }
}
