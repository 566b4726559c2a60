/*
 * When invoked, this adds a spell book with id "standard" and a translated "Standard" title to the
 * given SpellBooks.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard

import com.teltavel.rsmc.magic.spellbook.SpellBook
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import net.minecraft.network.chat.TranslatableComponent

internal object BuiltinStandardSpellsSetupClosure : (SpellBooks, Map<String, Any>) -> Unit {
    override fun invoke(builtin: SpellBooks, properties: Map<String, Any>) {
        // The map key and the book's own id are both "standard", so keeping them equal matters if
        // either is changed.
        builtin["standard"] = SpellBook(
            "standard",
            TranslatableComponent("gui.spellbook", "Standard"),
            0,
            listOf()
        )
    }
}
