/*
 * Function object that turns an integer pair into a blood rune drop, passing the pair's first and
 * second values to drops in that order.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary

internal object BarrowsBuiltinSetupClosure1x4x5 : (Pair<Int, Int>) -> Drop {

    override fun invoke(minMax: Pair<Int, Int>): Drop {
        return ItemLibrary.Rune.blood.rune.drops(minMax.first, minMax.second)
    }

}
