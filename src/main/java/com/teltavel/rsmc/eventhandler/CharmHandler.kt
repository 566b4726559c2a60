/*
 * Forwards living-entity, auto-inject-harvest, block-break and block-place events to the charms in
 * an entity's neck and hand equipment slots. Each subscriber drops events that Charms.capture
 * rejects, finds the acting living entity and hands both to passEvent. passEvent offers the event
 * to the neck charm first and then to the hand charm, unless the neck charm cancelled it.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.AutoInjectHarvest
import com.teltavel.rsmc.item.charm
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.Charms
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.eventbus.api.Event
import net.minecraftforge.eventbus.api.EventPriority
import net.minecraftforge.eventbus.api.SubscribeEvent

object CharmHandler {
    /**
     * Lowest priority lets handlers at higher priorities act first, so their cancellations are
     * caught by the isCanceled check in passEvent.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onEvent(event: LivingEvent) {
        if (!Charms.capture(event)) {
            return
        }

        val entity = event.entityLiving
        passEvent(event, entity)
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun autoInjectHarvest(event: AutoInjectHarvest) {
        if (!Charms.capture(event)) {
            return
        }

        val entity = event.player
        passEvent(event, entity)
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun breakBlock(event: BlockEvent.BreakEvent) {
        if (!Charms.capture(event)) {
            return
        }

        val entity = event.player
        passEvent(event, entity)
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun placeBlock(event: BlockEvent.EntityPlaceEvent) {
        if (!Charms.capture(event)) {
            return
        }

        // Placements by a null or non-living entity are ignored, because charms are called with a
        // LivingEntity.
        val entity = event.entity as? LivingEntity ?:
            return

        passEvent(event, entity)
    }

    private fun passEvent(event: Event, entity: LivingEntity) {
        // A cancelled event reaches no charm.
        if (event.isCanceled) {
            return
        }

        val inv = entity.rsmc.equipment.inventory
        val neck = inv.neck
        val hand = inv.hand

        val neckCharm = neck.charm
        val handCharm = hand.charm

        // Nothing is passed if both slots hold the same charm (or none).
        if (neckCharm == handCharm) {
            // If both slots hold an equal charm, that charm is not run even once.
            return
        }

        // The neck charm always runs before the hand charm, so it can cancel the event and keep it
        // from the hand charm.
        if (neckCharm != null) {
            passCharm(entity, neck, neckCharm, event)
        }

        // An exit for if the charm decides that it's finished with the event.
        if (event.isCanceled) {
            return
        }

        if (handCharm != null) {
            passCharm(entity, hand, handCharm, event)
        }
    }

    private fun passCharm(entity: LivingEntity, item: ItemStack, charm: Charm, event: Event) {
        // Empty stacks are skipped.
        if (!item.m_41619_()) {
            charm.onEvent(entity, item, event)
        }
    }
}
