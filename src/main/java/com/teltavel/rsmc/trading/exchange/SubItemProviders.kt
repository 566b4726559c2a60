/*
 * Holds the sub-item providers loaded under "subItems" and an index from item to providers that is
 * cleared with the data and rebuilt after each load.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import net.minecraft.world.item.Item

object SubItemProviders: StringValueDataManager<SubItemProvider>("subItems", SubItemProvider.Def::class) {
    private val providersByItem = hashMapOf<Item, List<SubItemProvider>>()

    override fun clearExtra() {
        providersByItem.clear()
    }

    override fun postLoad() {
        // Several providers may target one item, and all of them are kept under it.
        providersByItem.putAll(allItems.groupBy { it.item })
    }

    fun getProviders(item: Item): List<SubItemProvider> {
        return providersByItem[item] ?: emptyList()
    }
}
