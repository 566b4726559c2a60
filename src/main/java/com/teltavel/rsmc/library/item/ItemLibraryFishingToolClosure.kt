/*
 * Each call builds a fishing tool and appends it to ItemLibrary.fishingTools, so two calls add two
 * entries.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemFishingBase

internal object ItemLibraryFishingToolClosure : () -> ItemFishingBase {
    override fun invoke(): ItemFishingBase {
        val item = ItemFishingBase(Props.tools.m_41487_(1))
        ItemLibrary.fishingTools.add(item)
        return item
    }
}
