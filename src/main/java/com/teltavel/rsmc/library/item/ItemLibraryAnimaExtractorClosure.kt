/*
 * Creates the anima extractor with the magic group's properties, after calling m_41503_ with 250
 * and then setNoRepair on them.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemAnimaExtractor
import com.teltavel.rsmc.library.itemgroup.ItemGroups

internal object ItemLibraryAnimaExtractorClosure : () -> ItemAnimaExtractor {
    override fun invoke(): ItemAnimaExtractor {
        val props = ItemGroups.magic.props.m_41503_(250).setNoRepair()
        return ItemAnimaExtractor(
            props,
        )
    }
}
