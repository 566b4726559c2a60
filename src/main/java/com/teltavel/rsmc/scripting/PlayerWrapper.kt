/*
 * Adapts a Minecraft Player to the scripting LivingWrapper interface. Slot reads and writes go
 * straight to the player's inventory, while item checks, gives and consumption go through a new
 * PlayerInventoryManager built on each call. Messages reach the client as chat text, and spawn is
 * returned as an x, y, z array.
 */
package com.teltavel.rsmc.scripting

import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack

class PlayerWrapper(val player: Player) : LivingWrapper(player) {
    override val tags = arrayOf("entity", "living", "player")

    override fun getItemInSlot(slot: Int): ItemWrapper {
        return ItemWrapper(player.inventory.getItem(slot))
    }

    override fun setItemInSlot(slot: Int, stack: ItemWrapper) {
        player.inventory.setItem(slot, stack.stack)
    }

    override fun hasItem(wrapper: ItemWrapper): Boolean {
        return PlayerInventoryManager(player).hasItem(wrapper.stack)
    }

    override fun getItemCount(wrapper: ItemWrapper): Int {
        return PlayerInventoryManager(player).getCount(wrapper.stack)
    }

    override fun giveItems(items: Iterable<ItemStack>): Boolean {
        val manager = PlayerInventoryManager(player)
        // map runs addItem for every stack before all checks the results, so later stacks are
        // still given even when an earlier one returns a positive count.
        return items.map { manager.addItem(it) }.all { it <= 0 }
    }

    override fun giveItem(wrapper: ItemWrapper): Int {
        return PlayerInventoryManager(player).addItem(wrapper.stack)
    }

    override fun consumeItem(wrapper: ItemWrapper): Boolean {
        // Asks to consume one item and reports true only when the returned count is zero or less.
        return PlayerInventoryManager(player).consumeItem(wrapper.stack, 1) <= 0
    }

    override fun consumeItemAmount(wrapper: ItemWrapper, amt: Int): Int {
        return PlayerInventoryManager(player).consumeItem(wrapper.stack, amt)
    }

    override fun sendMessage(msg: String) {
        // Passing false shows the text in chat rather than on the action bar.
        player.displayClientMessage(TextComponent(msg), false)
    }

    override val spawn: IntArray
        get() {
            // falls back to the world spawn when there is no sleeping position
            val pos = player.sleepingPos.orElseGet {
                val data = player.level.levelData
                BlockPos(data.xSpawn, data.ySpawn, data.zSpawn)
            }
            return intArrayOf(pos.x, pos.y, pos.z)
        }

}
