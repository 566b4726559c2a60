package com.teltavel.rsmc.plugins.builtin.spells

import com.teltavel.rsmc.item.breakRequirement
import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraftforge.common.ForgeHooks

/**
 * An extension function to send a string message to [this]
 *
 * @param msg the string message.
 */
fun LivingEntity.sendRemoteMessage(msg: String) {
    sendRemoteMessage(TextComponent(msg))
}

/**
 * An extension function to send a component message to [this]
 *
 * @param msg the component message.
 */
fun LivingEntity.sendRemoteMessage(msg: Component) {
    this.sendMessage(msg, Util.NIL_UUID)
}

/**
 * An extension function to break a block by having [this] harvest it.
 *
 * @param player a player to create a destroy event from, irresepctive of whether it was actually from them or not.
 * @param pos the position where the block is broken.
 *
 * @return a boolean of whether or not the action was successful.
 */
internal fun Level.harvestBlock(player: Player, pos: BlockPos): Boolean {
    val state = getBlockState(pos)
    val block = state.block
    val requirement = block.breakRequirement

    if(requirement != null) {
        if(!requirement.checkAndNotify(player)) {
            return false
        }
    }

    // On a non-server level the requirement is still checked, but the block is left in place and
    // the call reports success.
    val world = this as? ServerLevel ?: return true

    // On a server level, player must be a ServerPlayer or this cast throws.
    val exp = ForgeHooks.onBlockBreakEvent(world, (player as ServerPlayer).gameMode.gameModeForPlayer, player, pos)
    // A -1 result means the break event was cancelled, so nothing is removed.
    if(exp == -1)
        return false
    // The block entity is fetched before removal because removeBlock clears it, and playerDestroy
    // needs it to compute drops.
    val blockEntity = world.getBlockEntity(pos)
    world.removeBlock(pos, false)
    state.block.playerDestroy(world, player, pos, state, blockEntity, (player as ServerPlayer).mainHandItem)
    if(exp > 0)
        state.block.popExperience(world, pos, exp)

    return true
}
