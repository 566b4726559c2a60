/*
 * Hooks two drop-related events on a charm and, for each, rolls a draw against threshold scaled by
 * the charm's power. On success, drop-table creation for casket, combat or pickpocket sources
 * gains luck and spends charges, while drop grooming removes flagged items and messages the entity
 * once per drop context.
 */
package com.teltavel.rsmc.magic.charm.scripts

import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.event.CreateDropTableContextEvent
import com.teltavel.rsmc.event.GroomDropsEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmEventContext
import com.teltavel.rsmc.magic.charm.CharmScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.Util
import net.minecraft.network.chat.TranslatableComponent

class Wealth(
    val charges: Int,
    val threshold: Double,
    val luckIncrease: Float
) : CharmScript {

    override fun registerEvents(charm: Charm) {
        charm.set(GroomDropsEvent::class, ::onGroomDrops)
        charm.set(CreateDropTableContextEvent::class, ::onCreateDropContext)
    }

    fun onGroomDrops(context: CharmEventContext, event: GroomDropsEvent) {
        val entity = context.entity

        // The handler continues only when the draw is at most threshold times power, e.g.
        // threshold 0.25 at power 2 passes draws up to 0.5.
        if(entity.m_21187_().nextDouble() > threshold * context.power)
            return

        val groomed = event.drops.removeAll { item -> item.item.dropData.groom }

        if(!groomed)
            return

        // Items are still removed here; the shared context flag only stops the message from
        // repeating.
        if(event.context.groomed)
            return

        entity.m_6352_(TranslatableComponent("info.charm.wealth_drops"), Util.f_137441_)
        event.context.groomed = true
    }

    fun onCreateDropContext(context: CharmEventContext, event: CreateDropTableContextEvent) {
        // Every other drop source is left untouched and costs no charges.
        if(event.source != DropSource.CASKET && event.source != DropSource.COMBAT && event.source != DropSource.PICKPOCKET)
            return

        val entity = context.entity

        if(entity.m_21187_().nextDouble() > threshold * context.power)
            return

        // Charges are spent only after a passing draw, so failed rolls are free.
        event.luck += (luckIncrease * context.power).toFloat()
        context.useCharges(charges)
    }

    override fun getProperties(): Map<String, Any?> {
        return propMap(::charges, ::threshold, ::luckIncrease)
    }
}
