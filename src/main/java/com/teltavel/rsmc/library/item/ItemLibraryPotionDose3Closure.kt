/*
 * Creates a three-dose potion that steps down to the dose2 entry, which is fetched with get() each
 * time invoke runs.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.library.item.colors.PotionColor

internal object ItemLibraryPotionDose3Closure: () -> ItemPotion {

    override fun invoke(): ItemPotion {
        return ItemPotion(Props.empty, doses = 3, oneLessDose = ItemLibrary.Potion.dose2.get())
            .tint(PotionColor) as ItemPotion
    }

}
