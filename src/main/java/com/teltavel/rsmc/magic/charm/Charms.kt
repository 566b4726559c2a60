package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import net.minecraftforge.eventbus.api.Event
import kotlin.reflect.KClass

object Charms: StringValueDataManager<Charm>("charms", Charm.Def::class) {
    override fun getDependencies(list: List<DataManager<*>>) = listOf(ItemVariants)

    /**
     * Captures an event class to listen for.
     *
     * @param eventClass The event class to capture
     */
    fun captureEventClass(eventClass: KClass<out Event>) {
        capturedClasses.add(eventClass)
    }

    /**
     * Returns true if the event's class has been captured by the charm system.
     *
     * @param event The event to check
     */
    fun capture(event: Event) = capturedClasses.contains(event::class)

    private val capturedClasses = mutableSetOf<KClass<out Event>>()

    override fun clearExtra() {
        capturedClasses.clear()
    }

    override fun postLoad() {
        forEach { it.captureClasses() }
    }
}
