/*
 * When drops from a resource source are cleaned, the player's resource spirits are spent to add
 * extra copies of matching drops. Each drop item is looked up in a map from resource item to
 * spirit provider. For each matching stack, the extra count is capped by the stack count and by
 * the spirits left divided by the spirits required. The spirits used are then removed from the
 * inventory in one call at the end.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.event.CleanDropsEvent
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraftforge.eventbus.api.SubscribeEvent
import kotlin.math.min

object ResourceDropsEventHandler {

    @SubscribeEvent
    fun onCleanDrops(event: CleanDropsEvent) {
        if(event.context.source != DropSource.RESOURCE) return
        val player = event.entityLiving as? Player ?: return
        val inv = PlayerInventoryManager(player)
        val items = event.items
        // If two providers share a resource item, associateBy keeps the last one.
        val resources = ItemLibrary.resourceSpiritProviders.associateBy { it.resourceItem.asItem() }
        val targetItems = items.filter { resources.containsKey(it.item) }


        // avoid an unnecessary search.
        if(targetItems.isEmpty()) return

        // consume from player.
        val spirit = ItemLibrary.resourceSpirit.get()
        val total = inv.getCount { it.item == spirit }
        var totalBefore = total

        for (stack in targetItems) {
            val data = resources[stack.item] ?: continue
            // Providers needing zero or fewer spirits are skipped, which also prevents a division
            // by zero below.
            val provider = data.spiritsRequired.takeIf { it > 0 } ?: continue

            // Example: 10 spirits with 3 required gives a computed bulk of 3.
            val computedBulk = totalBefore / provider
            // avoid a computed bulk of zero, meaning we do not have enough spirits
            if(computedBulk < 1) continue

            // Continuing the example with a stack of 2, the bulk is 2, so 2 items are added and 6
            // spirits are spent, leaving 4.
            val bulk = min(stack.count, computedBulk)
            // Stacks are added to the event's list, not to targetItems, so the loop over the
            // filtered copy is unaffected.
            items.addAll(stack.item.getStacks(bulk))

            totalBefore -= (bulk * provider)

            if(totalBefore == 0)
                break
        }

        // Only spirits actually spent are consumed; in the example, 10 - 4 = 6.
        val consumed = total - totalBefore
        inv.consumeItem(consumed) {
            it.item == spirit
        }
    }
}
