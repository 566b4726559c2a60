/*
 * Holds one shop entry and converts it to and from Def, which also carries a slot and optional
 * scripts. toDef always writes an empty scripts array, and stockedItem drops the slot and scripts,
 * so a round trip keeps only the stack, stock, restock time and prices.
 */
package com.teltavel.rsmc.trading

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import net.minecraft.world.item.ItemStack

class StockedItem(
    val stack: ItemStack,
    val defaultStock: Int,
    val restockTime: Int,
    val buyPrice: Int?,
    val sellPrice: Int?,
) {

    fun toDef(slot: Int): Def = Def(
        slot,
        stack.toItemStackDef(),
        defaultStock,
        restockTime,
        buyPrice,
        sellPrice,
        emptyArray(),
    )

    class Def(
        val slot: Int,
        val item: ItemStackDef,
        val stock: Int,
        val restockTime: Int,
        val buyPrice: Int?,
        val sellPrice: Int?,
        val scripts: Array<ScriptDef>?,
    ) {
        // Builds a new StockedItem on every read.
        val stockedItem: StockedItem
            get() = StockedItem(item.itemStack, stock, restockTime, buyPrice, sellPrice)
    }
}
