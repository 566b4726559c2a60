/*
 * Registry of ClueDifficulty values keyed by name and built from ClueDifficulty.Def under
 * "clueDifficulties". It declares ItemVariants as its only dependency.
 */
package com.teltavel.rsmc.treasuretrails

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager

object ClueDifficulties: StringValueDataManager<ClueDifficulty>("clueDifficulties", ClueDifficulty.Def::class) {
    override fun getDependencies(list: List<DataManager<*>>) = listOf(ItemVariants)
}
