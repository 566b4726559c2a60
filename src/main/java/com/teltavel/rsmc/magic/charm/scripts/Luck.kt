/*
 * Adds a bird nest to the drops of harvested log blocks on a random roll scaled by the charm's
 * power, and spends charges each time a nest is added.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.block.BlockLogGen
import com.teltavel.rsmc.event.AutoInjectHarvest
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap

/**
 * Chance for more drops
 * Bird nest from harvested logs
 */
class Luck(
    val charges: Int,
    val chance: Double
) : CharmScript {
    override fun registerEvents(charm: Charm) = charm {
        set<AutoInjectHarvest>(::onHarvest)
    }

    private fun onHarvest(context: CharmEventContext, event: AutoInjectHarvest) {
        if(event.state.block !is BlockLogGen) return
        // The roll passes when it is at most chance times power, so chance 0.1 and power 2 passes
        // about 20% of the time, and a product of 1 or more always passes.
        if(context.entity.random.nextDouble() > chance * context.power) return
        event.drops.add(ItemLibrary.birdNest.get().stack)
        context.useCharges(charges)
    }

    override fun getProperties() = propMap(::charges, ::chance)
}
