/*
 * Creates a one-dose potion that steps down to the empty vial, tints it with PotionColor and casts
 * it back to ItemPotion.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.library.item.colors.PotionColor

internal object ItemLibraryPotionDose1Closure: () -> ItemPotion {

    override fun invoke(): ItemPotion {
        return ItemPotion(Props.empty, doses = 1, oneLessDose = ItemLibrary.emptyVial.get(), false)
            .tint(PotionColor) as ItemPotion
    }

}
