/*
 * Rolls drops from the weighted list a DropListProvider returns for a context. getResult draws a
 * roll count between min and max, lets each roll through with probability chance, and picks one
 * weighted drop per passing roll from a list shared by all rolls of that call, then flattens the
 * results. Def rebuilds a picker from JSON whose table is either a name string or a table
 * definition.
 */
package com.teltavel.rsmc.droptable

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.teltavel.rsmc.attempt
import com.teltavel.rsmc.droptable.picker.DropListProvider
import com.teltavel.rsmc.droptable.picker.NamedTable
import com.teltavel.rsmc.droptable.picker.SubTable
import com.teltavel.rsmc.droptable.provider.DropResult
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.util.WeightedObject
import com.teltavel.rsmc.util.WeightedObjects

class DropPicker(private val dropListProvider: DropListProvider, private val chance: Double = 1.0, private val min: Int = 1, private val max: Int = min) : PluginObject {
    fun getResult(context: DropTableContext): DropResult {
        // A new mutable list per call lets each picked drop's modifyDrops change what later rolls
        // in the same call can pick, without altering the provider's own list.
        val drops = dropListProvider.getDrops(context)?.toMutableList()
        val result = drops?.let {
            buildList {
                // The upper bound of nextInt is exclusive, so max + 1 includes max: min 1 and max
                // 3 give 1, 2 or 3 rolls; max below min makes nextInt throw.
                repeat(context.random.nextInt(min, max + 1)) {
                    // nextDouble is below 1.0, so the default chance of 1.0 lets every roll
                    // through, while 0.25 passes about one roll in four.
                    if (context.random.nextDouble() <= chance) {
                        add(getResult(context, drops))
                    }
                }
            }
        } ?: listOf()
        return DropResult.flatten(result)
    }

    private fun getResult(context: DropTableContext, drops: MutableCollection<WeightedObject<Drop>>): DropResult {
        if (drops.isEmpty()) return DropResult.EMPTY
        // The context's luck goes into the weighted pick.
        val drop = WeightedObjects.getRandomItem(context.random, drops, context.luck) ?: return DropResult.EMPTY
        drop.modifyDrops(drops)
        return drop.getResult(context)
    }

    override fun toDef(): Def {
        val json = Gson().toJsonTree(dropListProvider.toDef())
        return Def(json, min, max, chance)
    }

    class Def(val table: JsonElement, val min: Int?, val max: Int?, val chance: Double?) : PluginDef<DropPicker> {
        fun getDropPicker(manager: PluginManager): DropPicker? {
            val namedProvider = manager.gson.attempt(table, String::class)?.let { NamedTable(it) }
            val tableSubProvider = manager.gson.attempt(table, DropTable.Def::class)?.getTable(manager)?.let { SubTable(it) }
            // A name string wins over a table definition; when neither decodes, no picker is
            // built.
            val provider = namedProvider ?: tableSubProvider ?: return null
            // A missing min becomes 1 before the range is worked out.
            val (min, max) = dropRange(min ?: 1, max)
            return DropPicker(provider, chance ?: 1.0, min, max)
        }

    }
}
