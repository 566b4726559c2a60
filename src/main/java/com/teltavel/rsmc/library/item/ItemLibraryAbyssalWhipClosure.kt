/*
 * Each call builds a new ItemAbyssalWhip from the meleeWeapons group's properties, with m_41487_
 * applied with 1.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemAbyssalWhip
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal val ItemLibraryAbyssalWhipClosure: () -> ItemAbyssalWhip = {
    val props = ItemGroups.meleeWeapons.props
        .m_41487_(1)
    ItemAbyssalWhip(props)
}
