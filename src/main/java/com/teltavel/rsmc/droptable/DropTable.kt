/*
 * Builds the weighted drops offered for a context from static entries plus generator scripts.
 * getDrops merges both, keeps entries valid for the context, and posts a GroomDropsEvent with a
 * mutable list that handlers can edit before it is returned. Def converts to and from the stored
 * form: process layers it over a parent table and registers the result in DropTables, while
 * getTable builds a standalone table.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.event.GroomDropsEvent
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.util.WeightedObject
import net.minecraftforge.common.MinecraftForge

data class DropTable(
    private val drops: Map<String, WeightedObject<Drop>>,
    private val scripts: List<DropGeneratorScript> = listOf()
) : PluginObject {
    val dropList get() = drops.values

    fun getDrops(context: DropTableContext): List<WeightedObject<Drop>> {
        val drops = getDynamicList(context)
            .filter { item -> item.item.isValid(context) }

        val attacker = context.attacker
        // Posting before return lets event handlers add or remove entries, and the caller receives
        // the edited list.
        return drops.toMutableList().also {
            MinecraftForge.EVENT_BUS.post(GroomDropsEvent(attacker, context, it))
        }
    }

    private fun getDynamicList(
        context: DropTableContext
    ): Collection<WeightedObject<Drop>> {
        // Scripts run again on every call, and their drops follow the static ones.
        return drops.values + scripts.flatMap { it.generateDrops(context) }
    }

    /**
     * Only indexedItems is written, sorted by key, so a positional items list comes back keyed
     * "0", "1" and so on; an empty script list is written as null.
     */
    override fun toDef(): Def {
        return Def(
            indexedItems = drops.mapValues { (_, value) ->
                val (drop, weight, tail) = value
                drop.toDef(weight, tail)
            }.toSortedMap(),
            scripts = scripts.takeIf { it.isNotEmpty() }?.map { it.toDef() },
            items = null
        )
    }

    class Def(
        val items: List<Drop.Def>?,
        val indexedItems: Map<String, Drop.Def>?,
        val scripts: List<ScriptDef>?
    ) : PluginDef<DropTable> {
        private fun getItemsAsMap(manager: PluginManager): Map<String, WeightedObject<Drop>>? {
            // Items that fail to resolve are skipped but keep their index, so if item 1 fails the
            // keys are "0" and "2".
            return items?.withIndex()?.mapNotNull { (index, item) ->
                item.getWeightedDrop(manager)?.let { index.toString() to it }
            }?.toMap()
        }

        private fun resolveScripts(manager: PluginManager): List<DropGeneratorScript>? {
            return scripts?.let { manager.resolve(it, DropGeneratorScript::class) }
        }

        fun getTable(manager: PluginManager): DropTable? {
            // Null only when both items and indexedItems are null.
            val baseDrops = (getItemsAsMap(manager)
                ?: indexedItems?.let { mapOf<String, WeightedObject<Drop>>() }
                ?: return null).toMutableMap()
            indexedItems?.forEach { (key, def) ->
                val weightedDrop = def.getWeightedDrop(manager)
                // An unresolved indexed entry deletes that key, so indexedItems can override or
                // remove positional items.
                if (weightedDrop != null) baseDrops[key] = weightedDrop else baseDrops.remove(key)
            }
            val scripts = resolveScripts(manager) ?: listOf()
            return DropTable(baseDrops, scripts)
        }

        override fun process(name: String, parent: DropTable?, manager: PluginManager) {
            // A positional list replaces the parent's drops entirely; otherwise a copy of the
            // parent's map is the base.
            val baseDrops = (getItemsAsMap(manager) ?: parent?.drops ?: mapOf()).toMutableMap()

            indexedItems?.forEach { (name, def) ->
                val weightedDrop = def?.getWeightedDrop(manager)
                if (weightedDrop != null) {
                    baseDrops[name] = weightedDrop
                } else {
                    baseDrops.remove(name)
                }
            }

            // Any non-null script list, even an empty one, replaces the parent's scripts.
            val scripts = resolveScripts(manager) ?: parent?.scripts ?: listOf()

            DropTables.set(name, DropTable(baseDrops, scripts))
        }
    }
}
