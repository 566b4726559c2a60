/*
 * Holds item sets by name, read from "itemSets" data; addSet stores a set under its own name.
 */
package com.teltavel.rsmc.item.plugin.sets

import com.teltavel.rsmc.plugins.api.data.StringValueDataManager

object ItemSets : StringValueDataManager<ItemSet>("itemSets", ItemSet.Def::class) {
    fun addSet(set: ItemSet) = set(set.name, set)
}
