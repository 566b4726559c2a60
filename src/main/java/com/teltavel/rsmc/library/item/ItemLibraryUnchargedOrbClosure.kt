/*
 * Builds a plain Item from the runecrafting group's properties, tinted with 16777215 and the
 * uncharged rune color.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

import net.minecraft.world.item.Item

internal object ItemLibraryUnchargedOrbClosure : () -> Item {
    /**
     * There is no m_41487_ call, so the group's properties reach Item as they are.
     */
    override fun invoke(): Item = ItemGroups.runecrafting.props
        .let(::Item)
        .tint(16777215, Colors.Rune.uncharged)
}
