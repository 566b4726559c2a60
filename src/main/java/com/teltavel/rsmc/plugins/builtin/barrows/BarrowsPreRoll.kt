package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.capability.scriptData
import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropGeneratorScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.WeightedObject

/**
 * The Barrows pre-roll: each roll gives, with a chance of 1 / (450 - 58 × kills), an equipment piece of a brother
 * the player killed; the rolls that give nothing go to the chest table.
 */
@Suppress("UNCHECKED_CAST")
class BarrowsPreRoll : DropGeneratorScript {
    override fun generateDrops(context: DropTableContext): List<WeightedObject<Drop>> {
        val barrows = context.target.scriptData?.get("barrows") as? Map<String, Any?> ?: return emptyList()
        val targets = barrows["targets"] as? Map<String, Any?> ?: return emptyList()
        val killed = targets.filter { (it.value as? Map<String, Any?>)?.get("killed") == true }.keys

        val items = ItemLibrary.Barrows.filter { it.materialName in killed }.flatMap { it.items.toList() }
        if (items.isEmpty()) return emptyList()

        val nothing = items.size * (449 - 58 * killed.size).coerceAtLeast(0).toFloat()
        return items.map { WeightedObject(it.drops(), 1f) } + WeightedObject(EMPTY_DROP, nothing)
    }
}
