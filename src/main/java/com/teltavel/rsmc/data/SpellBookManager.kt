package com.teltavel.rsmc.data

import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spellbook.SpellBook
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import net.minecraft.nbt.CompoundTag

/**
 * A player's open spell book and the spells bound to the 3x3 spell grid (hotbar keys 1-9), one of
 * which is selected for casting.
 */
class SpellBookManager {
    private var bookName = ""
    private val bound = arrayOfNulls<String>(9)

    var selectedSpellIndex = 0

    var spellBook: SpellBook?
        get() = SpellBooks[bookName]
        set(value) {
            bookName = value?.name ?: ""
        }

    val boundSpells: List<MagicSpell?> get() = bound.map { it?.let { name -> MagicSpells[name] } }

    val selectedSpell: MagicSpell? get() = get(selectedSpellIndex)

    operator fun get(index: Int): MagicSpell? = bound.getOrNull(index)?.let { MagicSpells[it] }

    /** Binds [spell] to [index], or unbinds it if it is bound there already. */
    fun toggleSpellBinding(spell: MagicSpell, index: Int) {
        if (index !in bound.indices) return
        bound[index] = if (bound[index] == spell.name) null else spell.name
    }

    fun write(tag: CompoundTag) {
        tag.putString("spellBook", bookName)
        tag.putInt("selected", selectedSpellIndex)
        bound.forEachIndexed { i, name -> if (name != null) tag.putString("bound$i", name) }
    }

    fun read(tag: CompoundTag) {
        bookName = tag.getString("spellBook")
        selectedSpellIndex = tag.getInt("selected")
        bound.indices.forEach { i -> bound[i] = tag.getString("bound$i").ifEmpty { null } }
    }
}
