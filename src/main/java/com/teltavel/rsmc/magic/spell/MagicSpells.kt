/*
 * Loads spell data from "spells" as SpellDef, after SpellBooks and ItemVariants. After loading, it
 * builds an index of player-usable spells grouped by spell book name. clearExtra empties that
 * index. Lookups for unknown books return an empty list.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.plugins.json.spell.SpellDef

object MagicSpells : StringValueDataManager<MagicSpell>("spells", SpellDef::class) {
    fun getSpellsForSpellBook(name: String): List<MagicSpell> {
        return spellsBySpellBook[name] ?: emptyList()
    }

    /**
     * A list of spells organized by which spell book they belong to
     */
    private val spellsBySpellBook = hashMapOf<String, List<MagicSpell>>()

    override fun clearExtra() {
        spellsBySpellBook.clear()
    }

    override fun postLoad() {
        // Sorting before groupBy keeps each book's list in ascending order of level, because
        // groupBy preserves order. For example, levels 5, 1, 3 in one book become 1, 3, 5.
        spellsBySpellBook.putAll(allItems.filter { it.canPlayerUse }.sortedBy { it.requirements.level }.groupBy { it.spellBookName })
    }

    override fun getDependencies(list: List<DataManager<*>>): List<StringValueDataManager<out PluginObject>> {
        return listOf(SpellBooks, ItemVariants)
    }

    /**
     * Stored under the spell's name. The per-book index is not updated here.
     */
    fun add(item: MagicSpell) {
        set(item.name, item)
    }
}
