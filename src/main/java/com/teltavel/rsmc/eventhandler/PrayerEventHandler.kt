/*
 * Forwards regeneration and skill normalisation events for a living entity to the Prayer object in
 * that entity's rsmc data.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.NormalizeSkillEvent
import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.skill.prayer.Prayer
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object PrayerEventHandler {

    @SubscribeEvent
    fun onRegen(event: RegenerationEvent) {
        passEvent(event, Prayer::onRegen)
    }

    @SubscribeEvent
    fun onNormalize(event: NormalizeSkillEvent) {
        passEvent(event, Prayer::onNormalize)
    }

    /**
     * The callback is a Prayer extension such as Prayer::onRegen; it runs inside prayer.trigger
     * and receives the event unchanged.
     */
    private fun<T: LivingEvent>passEvent(event: T, callback: Prayer.(T) -> Unit) {
        with(event.entityLiving.rsmc) {
            prayer.trigger { it.callback(event) }
        }
    }
}
