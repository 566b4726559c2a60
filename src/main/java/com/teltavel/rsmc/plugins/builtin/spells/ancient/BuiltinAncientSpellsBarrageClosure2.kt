/*
 * Adapts the MultiAttack constructor into a function object, passing the float amount and nullable
 * name through unchanged.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts.MultiAttack

internal object BuiltinAncientSpellsBarrageClosure2 : (Float, String?) -> MultiAttack {
    override fun invoke(amount: Float, name: String?): MultiAttack {
        return MultiAttack(amount, name)
    }
}
