/*
 * Creates a four-dose potion under the herblore group's props that steps down to dose3. The cast
 * throws ClassCastException if tint returns something other than an ItemPotion.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.library.item.colors.PotionColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryPotionDose4Closure: () -> ItemPotion {

    override fun invoke(): ItemPotion {
        return ItemPotion(
            ItemGroups.herblore.props, doses = 4, oneLessDose = ItemLibrary.Potion.dose3.get()
        ).tint(PotionColor)  as ItemPotion
    }

}
