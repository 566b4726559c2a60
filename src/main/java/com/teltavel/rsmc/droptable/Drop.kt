/*
 * Pairs a drop provider with its DropData settings. getResult asks the provider for a result and
 * then lets each attached script react to the produced items. isValid requires every script to
 * accept the context. toDef turns a drop into a Def that leaves out values equal to their
 * defaults, and Def rebuilds a Drop or weighted entry from those fields by filling the defaults
 * back in.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.droptable.provider.DropProvider
import com.teltavel.rsmc.droptable.provider.DropResult
import com.teltavel.rsmc.droptable.provider.ItemDrop
import com.teltavel.rsmc.droptable.provider.ItemsDrop
import com.teltavel.rsmc.droptable.provider.NothingDrop
import com.teltavel.rsmc.droptable.provider.ScriptedDrop
import com.teltavel.rsmc.droptable.provider.TableDrop
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.util.WeightedObject

data class Drop(
    val provider: DropProvider,
    val dropData: DropData
) {

    fun isValid(context: DropTableContext): Boolean {
        // With an empty script list, all returns true, so a drop without scripts is always valid.
        return dropData.scripts.all { it.isValid(context) }
    }

    fun getResult(context: DropTableContext): DropResult {
        return provider.getResult(context, dropData).apply {
            // Scripts run after the provider has built the result, in list order, and receive its
            // items.
            dropData.scripts.forEach { it.onUse(context, items) }
        }
    }

    /**
     * Exclusive drops remove themselves from the given list.
     */
    fun modifyDrops(list: MutableCollection<WeightedObject<Drop>>) {
        if (dropData.exclusive) {
            // Identity comparison removes only entries that hold this exact instance, not equal
            // data-class copies.
            list.removeIf { it.item === this }
        }
    }

    fun toDef(weight: Float?, tail: Float?): Def {
        val weightField: Float? = weight
        // A tail of 1 is dropped as the default; getWeightedDrop restores 1f when it is null.
        val tailField: Float? = tail?.takeIf { it != 1f }
        // TableDrop.toDef yields either a table name or an inline DropTable.Def; the two safe
        // casts route it into table or subTable, leaving the other null.
        val tableDef = (provider as? TableDrop)?.toDef() as? String
        val tableData = (provider as? TableDrop)?.toDef() as? DropTable.Def
        val script = (provider as? ScriptedDrop)?.toDef()
        val items = (provider as? ItemsDrop)?.toDef()
        val item = (provider as? ItemDrop)?.toDef()
        val min = dropData.min.takeIf { it != 1 }
        // Omitted when equal to min: min 3, max 3 writes only min; min 1, max 1 writes neither.
        val max = dropData.max.takeIf { it != dropData.min }
        // These flags are written only when true, so false serializes as null.
        val groom = dropData.groom.takeIf { it }
        val exclusive = dropData.exclusive.takeIf { it }
        val announce = dropData.announce.takeIf { it }
        val scripts = dropData.scripts.takeIf { it.isNotEmpty() }?.map { it.toDef() }

        return Def(weightField, tailField, tableDef, tableData, script, items, item, min, max, groom, exclusive, announce, scripts)
    }

    data class Def(
        val weight: Float?,
        val tail: Float?,
        val table: String?,
        val subTable: DropTable.Def?,
        val script: ScriptDef?,
        val items: List<Drop.Def>?,
        val item: ItemStackDef?,
        val min: Int?,
        val max: Int?,
        val groom: Boolean?,
        val exclusive: Boolean?,
        val announce: Boolean?,
        val scripts: List<ScriptDef>?,
    ) {

        fun getWeightedDrop(manager: PluginManager): WeightedObject<Drop>? =
            getDropTableDrop(manager)?.let {
                WeightedObject(
                    it,
                    weight = weight ?: 1f,
                    tail = tail ?: 1f
                )
            }

        fun getDropTableDrop(manager: PluginManager): Drop? =
            getProvider(manager)?.let { provider ->
                val range = dropRange(min, max)
                // Missing scripts become an empty list instead of null.
                val scripts = this.scripts?.let { manager.resolve(it, DropScript::class) } ?: emptyList()
                // Without an explicit value, groom is true only for the NothingDrop provider.
                val groom = this.groom ?: (provider === NothingDrop)
                val exclusive = this.exclusive ?: false
                val announce = this.announce ?: false

                DropData(range.first, range.second, groom, exclusive, announce, scripts).getDrop(provider)
            }

        private fun getProvider(manager: PluginManager): DropProvider? =
            DropProvider.getLegacyProvider(item, table, subTable, script, items, manager)
    }
}
