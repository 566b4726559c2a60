/*
 * Loads prayer definitions as a string-keyed data manager and indexes them by prayer book name.
 * postLoad rebuilds the index and clearExtra empties it, and prayer books and item variants are
 * declared as dependencies.
 */
package com.teltavel.rsmc.skill.prayer

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks

object Prayers : StringValueDataManager<Prayer>("prayers", Prayer.Def::class) {
    fun getPrayersForBook(name: String): List<Prayer> {
        // A book name with no prayers gives an empty list rather than null.
        return prayersByPrayerBook[name] ?: emptyList()
    }

    private val prayersByPrayerBook = HashMap<String, List<Prayer>>()

    override fun clearExtra() {
        prayersByPrayerBook.clear()
    }

    override fun postLoad() {
        // Sorting before grouping keeps each book's list in ascending level order, so levels 10,
        // 1, 5 become 1, 5, 10.
        allItems
            .sortedBy { it.requirements.level }
            .groupBy { it.prayerBookName }
            .let(prayersByPrayerBook::putAll)
    }

    override fun getDependencies(list: List<DataManager<*>>): List<StringValueDataManager<out PluginObject>> {
        return listOf(PrayerBooks, ItemVariants)
    }

    fun add(item: MagicSpell) {
        MagicSpells[item.name] = item
    }
}
