/*
 * Item whose use opens the casket named in its tag. On the server, it rolls every drop of that
 * casket with the player as context and adds the items to the player's inventory. It then consumes
 * one casket, while the client side only returns success.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.item.plugin.casket.Casket
import com.teltavel.rsmc.item.plugin.casket.Caskets
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

// Opened for the drops of the casket named in its tag
class ItemCasket(properties: Properties) : Item(properties) {
    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        // A stack with no known casket passes, so the use is left to other handling.
        val casket = getCasket(stack) ?: return stack.pass
        // Only the server rolls and gives items, so the drops are not granted twice.
        if (!world.f_46443_) {
            val inv = PlayerInventoryManager(player)
            val context = DropTableContext.create(player, player, player.m_21187_(), 0F)
            // Every drop of the casket is rolled, and each resulting stack goes into the
            // inventory.
            casket.drops.flatMap { it.getResult(context).items }.forEach { inv.addItem(it) }
            inv.consumeItem(stack, 1)
        }
        return stack.success
    }

    companion object {
        const val KEY_CASKET = "casket"

        /**
         * Null when the tag, the "casket" key or the named casket is missing.
         */
        fun getCasket(stack: ItemStack): Casket? = stack.m_41783_()?.getStringOrNull(KEY_CASKET)?.let { Caskets[it] }
    }
}
