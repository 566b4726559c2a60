/*
 * Registers the ancient SpellBook under "ancient", with a translatable title that takes "Ancient"
 * as its argument, the value 50 and an empty list.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.magic.spellbook.SpellBook
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import net.minecraft.network.chat.TranslatableComponent

internal object BuiltinAncientSpellsSetupClosure : (SpellBooks, Map<String, Any>) -> Unit {
    override fun invoke(builtin: SpellBooks, properties: Map<String, Any>) {
        builtin["ancient"] = SpellBook(
            "ancient",
            TranslatableComponent("gui.spellbook", "Ancient"),
            50,
            listOf()
        )
    }
}
