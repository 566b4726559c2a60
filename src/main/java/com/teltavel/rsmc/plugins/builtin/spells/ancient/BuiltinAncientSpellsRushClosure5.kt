/*
 * Builds a Missile from an amount and a name, and serves as the ice entry of the rush list, whose
 * fourth position is ice.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Missile

internal object BuiltinAncientSpellsRushClosure5 : (Float, String?) -> Missile {
    override fun invoke(amount: Float, name: String?): Missile {
        return Missile(amount, name)
    }
}
