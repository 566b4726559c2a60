/*
 * Lets the block act as a two-way portal to a per-player house dimension. Used from anywhere else,
 * it stores where the player stood, loads or creates their house level, places a teleporter there
 * and moves them in; used inside the house, it sends them back to the stored spot. Entry and exit
 * use the same recall key, because the exit branch only runs when the current dimension equals the
 * house key.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.DynamicDimensionHelper
import com.teltavel.rsmc.world.RecallLocation
import com.teltavel.rsmc.world.spawn
import com.teltavel.rsmc.world.poh.POHDimensionData
import com.teltavel.rsmc.world.teleporter.BlockPosTeleporter
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3

class BlockPOH(properties: BlockBehaviour.Properties) : Block(properties) {

    override fun m_6227_(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        // While f_46443_ is set, the click just reports success; all teleport work runs when it is
        // false.
        if (world.f_46443_) {
            return InteractionResult.SUCCESS
        }

        val server = player.m_20194_() ?: return InteractionResult.SUCCESS

        val dimension = world.m_46472_()
        val uuid = player.m_142081_()

        val pohLevelKey = POHDimensionData.getLevelKey(uuid)

        // Another player's house also counts as outside, so entering from there overwrites the
        // stored exit.
        if (dimension != pohLevelKey) {
            // has a location to exit
            player.rsmc.recalls[pohLevelKey.m_135782_()] = RecallLocation(dimension, player.m_142538_())

            val pohLevel = DynamicDimensionHelper.getOrCreateLevel(server, pohLevelKey, POHDimensionData::createDimension)

            // The player arrives at y 66, one block above this teleporter at y 65.
            pohLevel.m_7731_(BlockPos(0, 65, 0), ItemLibrary.pohTeleporter.get().m_49966_(), 3)

            DynamicDimensionHelper.sendPlayerToDimension(player as ServerPlayer, pohLevel, Vec3(0.0, 66.0, 0.0))
        } else {
            val recall = player.rsmc.recalls[dimension.m_135782_()]

            // Without a recall, or when its dimension doesn't resolve, m_129783_() is used
            // instead; the position falls back to spawn only if the recall itself is missing.
            val destination = recall?.dimension?.let {
                server.m_129880_(it)
            } ?: server.m_129783_()

            val position = recall?.position ?: destination.spawn

            player.persistentData.m_128379_("teleporting", true)

            player.changeDimension(destination, BlockPosTeleporter(position))

            (world as? ServerLevel)?.let {
                it.m_8643_(null, false, false)
            }
        }

        return InteractionResult.SUCCESS
    }

    /**
     * Drops one stack of this block, whatever the loot context holds.
     */
    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        return listOf(this.stack)
    }
}
