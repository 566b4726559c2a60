/*
 * Creates the party hat as head-slot armour limited to one per stack, then tints it. It is drawn
 * by a decorated renderer keyed on "misc/party_hat". That renderer's model comes from a lambda, so
 * ArmorModels is read only when the renderer calls it.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.equipment.DecoratedEquipmentRenderer
import com.teltavel.rsmc.item.model.armor.ArmorModels
import com.teltavel.rsmc.library.item.colors.ArmorColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

internal object ItemLibraryPartyHatClosure : () -> ItemArmor {
    override fun invoke(): ItemArmor {
        // The third constructor argument is left null. Because tint hands back the armour itself,
        // the tinted hat is the value this closure returns.
        return (ItemArmor(
            ItemGroups.special.props.stacksTo(1),
            RSMCEquipmentSlot.HEAD,
            null,
            DecoratedEquipmentRenderer(
                "misc/party_hat"
            ) { ArmorModels.Misc.partyHat }
        ) tint ArmorColor(0))
    }
}
