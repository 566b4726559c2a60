/*
 * On a harvest event, a roll scaled by charm power gates the effect. Only ore blocks qualify, and
 * the configured drop pickers then add items to the event's drops before charges are spent.
 * Provider turns picker definitions into a Glory.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.event.AutoInjectHarvest
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.propMap

class Glory(
    val charges: Int,
    val threshold: Double,
    val pickers: List<DropPicker>
) : CharmScript {
    override fun registerEvents(charm: Charm) {
        charm.set(AutoInjectHarvest::class, this::onHarvest)
    }

    override fun getProperties(): Map<String, Any?> {
        return propMap(::charges, ::threshold, ::pickers)
    }

    private fun onHarvest(context: CharmEventContext, event: AutoInjectHarvest) {
        val player = context.entity
        val rand = player.m_21187_()

        // Random Chance to trigger
        if (rand.nextDouble() > threshold * context.power) {
            // The effect fires when the roll is at most threshold times power, so with threshold
            // 0.1 and power 2 about one harvest in five passes.
            return
        }

        // Only work on ores
        if (ItemLibrary.Ore.none { it.block == event.state.m_60734_() }) {
            return
        }

        // A null result ends the handler with no charges spent, so charges are used only when
        // drops come back.
        val result =
            DropTables.getDrops(DropTableContext.create(player, player, rand, source = DropSource.RESOURCE), pickers) ?: return
        event.drops.addAll(result)
        context.useCharges(charges)
    }

    class Provider(
        private val charges: Int,
        private val threshold: Double,
        private val pickers: List<DropPicker.Def>
    ) : BuiltinProvider<Glory> {
        override fun getScript(manager: PluginManager): Glory {
            return Glory(
                charges, threshold,
                pickers.mapNotNull { it.getDropPicker(RSMCPlugins.pluginManager) })
        }
    }
}
