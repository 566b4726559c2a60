/*
 * Using the gem first checks the 'slayerGem' skill action for this gem's library entry. On the
 * server it then refreshes the player's slayer tasks for this gem and sends only that player a
 * message to open the slayer menu.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.slayer.OpenSlayerMenuMessage
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.network.PacketDistributor

// Opens the slayer menu with the tasks this gem offers
class ItemSlayerGem(properties: Properties, private val gem: String) : Item(properties) {
    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        // If the gem key has no library entry, or the entry has no action, the check is skipped
        // and the use goes ahead.
        val action = ItemLibrary.Gem[gem]?.let { SkillActions.from("slayerGem", it.gem) }
        if (action != null && !action.checkAndNotify(player)) return stack.fail

        if (player is ServerPlayer) {
            // The tasks are refreshed before the message is sent, so the menu request is built
            // after this gem's tasks are up to date.
            player.rsmc.slayer.updateTasks(gem, player)
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with { player }, OpenSlayerMenuMessage(stack.m_41778_(), gem))
        }
        return stack.success
    }
}
