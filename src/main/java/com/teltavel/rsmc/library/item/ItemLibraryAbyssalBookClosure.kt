/*
 * Each call builds a new ItemAbyssalBook from the runecrafting group's properties, with m_41487_
 * applied with 1.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemAbyssalBook
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal val ItemLibraryAbyssalBookClosure: () -> ItemAbyssalBook = {
    val props = ItemGroups.runecrafting.props
        .m_41487_(1)
    ItemAbyssalBook(props)
}
