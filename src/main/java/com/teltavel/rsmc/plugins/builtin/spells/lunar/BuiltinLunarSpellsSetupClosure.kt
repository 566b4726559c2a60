/*
 * Registers the lunar spell book in the shared registry under the key "lunar", replacing any
 * earlier entry with that key; the options map is never read.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar

import com.teltavel.rsmc.magic.spellbook.SpellBook
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import net.minecraft.network.chat.TranslatableComponent

object BuiltinLunarSpellsSetupClosure : (SpellBooks, Map<String, Any>) -> Unit {
    override fun invoke(books: SpellBooks, it: Map<String, Any>) {
        books["lunar"] = SpellBook("lunar", TranslatableComponent("gui.spellbook", "Lunar"), 65, emptyList())
    }
}
