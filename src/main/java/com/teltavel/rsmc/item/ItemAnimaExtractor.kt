/*
 * Turns rune drops from combat into anima stones. Other drop sources, and drops that contain no
 * runes, are left alone and report false.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.event.CleanDropsEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import kotlin.math.max

class ItemAnimaExtractor(properties: Properties): Item(properties), DropCleaner {

  override fun clean(event: CleanDropsEvent): Boolean {
    if (event.context.source != DropSource.COMBAT) return false

    val contained = event.items.filter {
      val item = it.m_41720_()
      ItemLibrary.Rune.isRune(item)
    }

    if (contained.isEmpty()) return false

    val stone = ItemLibrary.animaStone.get()

    val newItems = contained.mapNotNull { stack ->
      val item = stack.m_41720_()
      val crafting = ItemLibrary.Rune.firstOrNull { it.rune == item }
      if (crafting != null) {
        // The count is half the stack, rounded down but at least 1, times the rune's stone cost.
        // For example, 5 runes costing 3 each give max(2,1)*3 = 6, and a single rune gives 1*3 =
        // 3.
        val amount = max(stack.m_41613_() / 2, 1) * crafting.animaStonesRequired
        stone.stack(amount)
      } else null
    }
    // Every rune stack is removed even if it found no matching entry, and the method still reports
    // true.
    event.items.removeAll(contained)
    event.items.addAll(newItems)

    return true
  }

  override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean = false
}
