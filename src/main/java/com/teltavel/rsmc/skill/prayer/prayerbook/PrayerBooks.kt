/*
 * Keeps loaded prayer books sorted by their order field and answers per-entity queries over only
 * those visible to that entity; postLoad fills the list and clearExtra empties it.
 */
package com.teltavel.rsmc.skill.prayer.prayerbook

import com.teltavel.rsmc.plugins.api.data.StringValueDataManager

import net.minecraft.world.entity.LivingEntity

object PrayerBooks : StringValueDataManager<PrayerBook>("prayerBooks", PrayerBook.Def::class) {
    /**
     * Steps i places from item among visible books, e.g. three books, index 0, i = -1: ((-1 % 3) +
     * 3) % 3 = 2, the last book. An item that is not visible has index -1, so counting starts just
     * before the first book.
     */
    fun getAdjacent(entity: LivingEntity, item: PrayerBook, i: Int): PrayerBook {
        val items = getVisibleBooks(entity)
        val size = items.size
        if (size < 2) return item
        // Wraps around in both directions
        return (items.getOrNull((((items.indexOf(item)) + i) % size + size) % size) ?: item)
    }

    private val sortedItems = mutableListOf<PrayerBook>()

    private fun getVisibleBooks(entity: LivingEntity): List<PrayerBook> {
        return sortedItems.filter { it.isVisible(entity) }
    }

    fun firstOrNull(entity: LivingEntity): PrayerBook? {
        return getVisibleBooks(entity).firstOrNull()
    }

    override fun clearExtra() {
        sortedItems.clear()
    }

    override fun postLoad() {
        sortedItems.addAll(allItems.sortedBy { it.order })
    }
}
