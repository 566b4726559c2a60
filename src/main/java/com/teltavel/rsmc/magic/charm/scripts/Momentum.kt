/*
 * Speeds up block breaking for the charm's holder and spends charges on each block broken. The two
 * handlers run independently, so the speed boost never spends charges itself.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.world.BlockEvent

/**
 * Faster block breaking, scaled by power
 * Same charge usage every block broken
 */
class Momentum(
    val charges: Int,
    val scale: Double
) : CharmScript {
    override fun registerEvents(charm: Charm) = charm {
        set<PlayerEvent.BreakSpeed>(::onEfficiency)
        set<BlockEvent.BreakEvent>(::onBlockBreak)
    }

    private fun onEfficiency(context: CharmEventContext, event: PlayerEvent.BreakSpeed) {
        // The multiplier is 1 + power × scale: power 2 and scale 0.5 double the speed, and zero
        // power leaves it unchanged.
        event.newSpeed = event.newSpeed * ((context.power * scale).toFloat() + 1)
    }

    private fun onBlockBreak(context: CharmEventContext, event: BlockEvent.BreakEvent) {
        // The cost is the same per block whatever the power.
        context.useCharges(charges)
    }

    override fun getProperties() = propMap(::charges, ::scale)
}
