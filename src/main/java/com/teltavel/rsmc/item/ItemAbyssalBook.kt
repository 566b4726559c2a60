/*
 * A book that, when used on the server, moves the player into or out of the abyss through
 * AbyssData, and resets prayer points to zero on the way in.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.world.abyss.AbyssData
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

class ItemAbyssalBook(
  properties: Properties
) : Item(properties) {

  override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
    val stack = player.m_21120_(hand)

    (world as? ServerLevel)?.m_142572_()?.let { server ->
      val dimension = world.m_46472_()
      // teleportTo is tried first, and teleportFrom runs only if it returns false. Every
      // server-side branch reports success, even when neither teleport happens.
      if (AbyssData.teleportTo(player, server, dimension)) {
        player.rsmc.prayer.setPoints(player, 0.0)
        return stack.success
      } else if(AbyssData.teleportFrom(player, server, dimension)) {
        return stack.success
      } else {
        return stack.success
      }
    }

    // This is reached only when the world is not a ServerLevel or has no server, so a client-side
    // use reports failure.
    return stack.fail
  }
}
