/*
 * Loads spell book definitions and keeps a copy sorted by ascending order for stepping between
 * books. clearExtra must empty that copy before postLoad refills it, or entries repeat.
 */
package com.teltavel.rsmc.magic.spellbook

import com.teltavel.rsmc.plugins.api.data.StringValueDataManager

object SpellBooks :
        StringValueDataManager<SpellBook>("spellBooks", SpellBook.Def::class) {

    private val sortedItems = arrayListOf<SpellBook>()

    // Steps through the books sorted by order, wrapping around at both ends
    fun getAdjacent(item: SpellBook, i: Int): SpellBook {
        val sortedItemSize = sortedItems.size
        // The extra modulo keeps negative steps in range. For example, with 3 books, index 0 and i
        // = -1 gives (-1 % 3 + 3) % 3 = 2, the last book. With fewer than two books, the item
        // itself is returned.
        return if (sortedItemSize >= 2) sortedItems.getOrNull(
            (((sortedItems.indexOf(item) + i) % sortedItemSize) + sortedItemSize) % sortedItemSize
        ) ?: item else item
    }

    fun firstOrNull(): SpellBook? {
        return sortedItems.firstOrNull()
    }

    override fun clearExtra() {
        sortedItems.clear()
    }

    override fun postLoad() {
        sortedItems.addAll(allItems.sortedBy { it.order })
    }
}
