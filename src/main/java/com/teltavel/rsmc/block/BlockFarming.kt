/*
 * Implements a player-owned crop block backed by BlockEntityFarming. Only the owner can interact
 * with it, and diseased or unfinished plants just report their status. Once a plant has finished
 * growing, an owner's click posts a GrowPlantEvent. Where f_46443_ is false, that click then
 * completes the "check" skill action and runs the matching PlantDatas generator. The block drops
 * nothing, can carry a fixed fluid state and needs the soil block under it.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.event.skill.GrowPlantEvent
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.farming.data.PlantDatas
import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.material.FluidState
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.VoxelShape
import net.minecraftforge.common.MinecraftForge

class BlockFarming(
    properties: BlockBehaviour.Properties,
    private val fluidState: FluidState? = null,
    private val soil: (() -> Block) = { Blocks.f_50493_ }
) : Block(properties), EntityBlock {
    // Re-evaluated on every access; a null from SkillActions.from falls back to SkillAction.empty.
    private val checkAction get() = SkillActions.from("check", this) ?: SkillAction.empty

    companion object {
        /**
         * Box spanning the full 16 by 16 footprint but only 4 units high, used as the block's
         * shape.
         */
        private val SHAPE = m_49796_(0.0, 0.0, 0.0, 16.0, 4.0, 16.0)
    }

    override fun m_5880_(
        state: BlockState,
        player: Player,
        worldIn: BlockGetter,
        pos: BlockPos
    ): Float {
        // A missing or non-farming block entity, and the plant's owner, both get the inherited
        // value.
        val plant = worldIn.m_7702_(pos) as? BlockEntityFarming
            ?: return super.m_5880_(state, player, worldIn, pos)
        if (plant.isOwner(player)) return super.m_5880_(state, player, worldIn, pos)
        // The "lastNotify.farming" cooldown of 80 only throttles the message; a non-owner gets -1
        // either way.
        if (player.useCooldown("lastNotify.farming", 80)) return -1f
        if (player.f_19853_.f_46443_) player.m_6352_(
            TranslatableComponent("info.plant.not_yours"),
            Util.f_137441_
        )
        return -1f
    }

    override fun m_6810_(oldState: BlockState, level: Level, pos: BlockPos, newState: BlockState, isMoving: Boolean) {
        // Only a change to the f_50016_ block triggers replaceCompost; other replacements go
        // straight to the inherited handling.
        if (newState.m_60713_(Blocks.f_50016_))
            replaceCompost(level, pos)
        super.m_6810_(oldState, level, pos, newState, isMoving)
    }

    // No drops for any state or loot context.
    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        return emptyList()
    }

    // A null fluidState constructor argument keeps the inherited fluid state.
    override fun m_5888_(state: BlockState): FluidState = fluidState ?: super.m_5888_(state)

    override fun m_142194_(pos: BlockPos, state: BlockState): BlockEntity {
        return BlockEntityFarming(pos, state)
    }

    override fun <T : BlockEntity> m_142354_(world: Level, state: BlockState, type: BlockEntityType<T>):
            BlockEntityTicker<T>? {
        // A ticker is returned only when f_46443_ is set; otherwise null means no ticking.
        return if (world.f_46443_) BlockEntityFarming.ClientTicker as? BlockEntityTicker<T> else null
    }

    override fun m_7898_(state: BlockState, level: LevelReader, pos: BlockPos): Boolean {
        // Valid only when the block at pos.m_7495_() matches the soil supplier, which is invoked
        // on every check.
        return level.m_8055_(pos.m_7495_()).m_60713_(soil())
    }

    override fun m_6227_(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        player: Player,
        handIn: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        // Every path returns SUCCESS, so the click is consumed even when nothing happens, e.g. for
        // a non-owner or a block with no PlantDatas entry.
        val plant = world.m_7702_(pos) as? BlockEntityFarming ?: return InteractionResult.SUCCESS
        if (!plant.isOwner(player)) return InteractionResult.SUCCESS
        val plantData = PlantDatas.findMatchingPlant(this) ?: return InteractionResult.SUCCESS

        // A failed requirement check stops here, before any status message or harvest.
        if (!checkAction.checkAndNotify(player)) return InteractionResult.SUCCESS
        if (plant.isDiseased) {
            if (world.f_46443_) player.m_6352_(
                TranslatableComponent("info.plant.unhealthy"), Util.f_137441_
            )
            return InteractionResult.SUCCESS
        }
        if (!plant.isFinishedGrowing) {
            if (world.f_46443_) return InteractionResult.SUCCESS
            // Bad growing conditions take precedence over progress; a plant that is neither
            // diseased nor healthy gets no message.
            if (!plantData.canGrowHere(world, pos))
                player.m_6352_(TranslatableComponent("info.plant.conditions"), Util.f_137441_)
            else if (plant.isHealthy) {
                // E.g. percentComplete 0.4567 becomes "45.67", shown as "45.67%".
                val percent = "%.2f".format(plant.percentComplete * 100)
                player.m_6352_(
                    TranslatableComponent("info.plant.healthy", "$percent%"), Util.f_137441_
                )
            }
            return InteractionResult.SUCCESS
        }

        val event = GrowPlantEvent(player, world, pos, this)

        // A cancelled event (post returns true) stops the harvest on both sides.
        if (MinecraftForge.EVENT_BUS.post(event)) return InteractionResult.SUCCESS
        if (!world.f_46443_) {
            // The skill action completes before the generator runs.
            checkAction.onComplete(player)
            plantData.generator.generate(world as ServerLevel, world.f_46441_, pos)
        }
        return InteractionResult.SUCCESS
    }

    override fun m_5940_(state: BlockState, world: BlockGetter, pos: BlockPos, context: CollisionContext): VoxelShape {
        return SHAPE
    }
}
