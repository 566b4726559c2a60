/*
 * Keeps per-item maximum stack size overrides in a map, filled from JSON entries by process or
 * from builtin code by the += operator. Both paths end in setMaxStackCount, which calls
 * checkLoading before it changes the map. clearExtra empties the map, and getMaxStackSize returns
 * null for items with no override.
 */
package com.teltavel.rsmc.item.data.stackcount

import com.google.gson.JsonElement
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.data.ItemValueDataManager
import com.teltavel.rsmc.plugins.item

import net.minecraft.world.item.Item
import net.minecraft.world.level.ItemLike

object MaxStackCounts : ItemValueDataManager<StackCountProvider>("stackCounts", StackCountProvider.Def::class) {
    override fun process(name: String, json: JsonElement, manager: PluginManager): Boolean {
        // JSON objects skip this branch and are accepted without changing anything, while arrays
        // are rejected.
        if (!json.isJsonObject) {
            if (json.isJsonArray) {
                return false
            }

            // Names that do not resolve to an item reject the entry.
            val item = name.item ?: return false

            // A JSON null removes the item's override
            setMaxStackCount(item, if (json.isJsonNull) {
                null
            } else {
                json.asInt
            })
        }

        return true
    }

    private val maxStackCounts = hashMapOf<Item, Int>()

    override fun clearExtra() {
        maxStackCounts.clear()
    }

    fun getMaxStackSize(item: ItemLike): Int? {
        return maxStackCounts[item.asItem()]
    }

    private fun setMaxStackCount(item: Item, maxStackSize: Int?) {
        checkLoading()

        if (maxStackSize == null) {
            maxStackCounts.remove(item)
        } else {
            // Values are kept between 1 and Int.MAX_VALUE - 1, so 0 or a negative count becomes 1.
            maxStackCounts[item] = maxStackSize.coerceIn(1, Int.MAX_VALUE - 1)
        }
    }

    operator fun ItemLike.plusAssign(count: Int?) {
        val item = asItem()
        setMaxStackCount(item, count)
    }
}
