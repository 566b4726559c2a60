/*
 * Opening a nest on use: one of five seed kit systems is chosen at random, and the player gets an
 * empty nest and a random seed from that kit. One nest is then taken from the held stack. All of
 * this happens only when world.f_46443_ is false.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.provider.SeedProvider
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import kotlin.random.asKotlinRandom
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.Item.Properties
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

class ItemBirdNest(properties: Properties) : Item(properties) {

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        // When world.f_46443_ is true, success is returned at once and no items change.
        if (world.f_46443_) {
            return stack.success
        }
        // Wrapping the level's random lets Array.random share its source, so each of the five kits
        // has a 1 in 5 chance.
        val kitSet = seedKits.random(world.f_46441_.asKotlinRandom())
        val nest = ItemLibrary.emptyBirdNest.get().stack
        // Every kit in seedKits must give SeedProvider entries for this cast to hold.
        val seed = (kitSet.getRandom(world.f_46441_) as SeedProvider).seed.stack
        PlayerInventoryManager(player).apply {
            addItem(nest)
            addItem(seed)
            // Both rewards are added before one nest is consumed from the used stack.
            consumeItem(stack, 1)
        }
        return stack.success
    }

    companion object {
        private val seedKits = arrayOf<KitSystem<*>>(
            ItemLibrary.Crop, ItemLibrary.Herb, ItemLibrary.Berry, ItemLibrary.Fruit, ItemLibrary.Wood
        )
    }
}
