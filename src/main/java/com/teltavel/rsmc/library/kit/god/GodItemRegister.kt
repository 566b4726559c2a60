/*
 * Registers one god's page, book and blessing items, each named after the kit and tinted from the
 * kit's color pair, and builds the optional God Wars kit from the same name and colors.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.item.isAlwaysValidInAmmoSlot
import com.teltavel.rsmc.library.tint

import net.minecraft.world.item.Item

internal class GodItemRegister(name: String, godWarsData: GodWarsKit.Data?, receiver: GodItemKit) {

    val page = ItemLibrary.item("god_page_$name") {
        Item(ItemGroups.magic.props).tint(receiver.colors.first)
    }

    val book = ItemLibrary.item("god_book_$name") {
        // The book and blessing call m_41487_(1) on their properties and the page does not; the
        // book's tint starts with 0xFFFFFF, followed by both kit colors.
        Item(ItemGroups.magic.props.m_41487_(1)).tint(0xFFFFFF, receiver.colors.first, receiver.colors.second)
    }

    val blessing = ItemLibrary.item("blessing_$name") {
        Item(ItemGroups.magic.props.m_41487_(1)).tint(receiver.colors.first, receiver.colors.second).apply {
            // Lets the blessing be placed in the ammo slot.
            isAlwaysValidInAmmoSlot = true
        }
    }

    /**
     * Null when no God Wars data was given.
     */
    val godWars = godWarsData?.makeKit(name, receiver.colors)

}
