/*
 * Each call creates an experience lamp from the special group's properties and applies the
 * ExperienceLampColor tint before returning it.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemExperienceLamp
import com.teltavel.rsmc.library.item.colors.ExperienceLampColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

internal object ItemLibraryExperienceLampClosure : () -> ItemExperienceLamp {
    override fun invoke(): ItemExperienceLamp {
        return ItemExperienceLamp(ItemGroups.special.props).tint(ExperienceLampColor)
    }
}
