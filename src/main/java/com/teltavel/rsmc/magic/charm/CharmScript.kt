package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.invokeWithList
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraftforge.eventbus.api.Event
import kotlin.reflect.KClass

interface CharmScript: BaseScript {
    /**
     * Fires when the underlying item is used.
     *
     * @param context Basic event context
     * @param world The level in which the item was used
     */
    fun use(context: CharmEventContext, world: Level): Boolean {
        return false
    }

    /**
     * Fires when the underlying item "useOn" event is fired.
     *
     * @param power The charm power
     * @param context The use on context
     */
    fun useOn(power: Double, context: UseOnContext): Boolean {
        return false
    }

    /**
     * Registers all events associated with this charm.
     * Callbacks will receive a [CharmEventContext] and the instance of the event being fired.
     *
     * @param charm The charm that this script is registering events for
     */
    fun registerEvents(charm: Charm) {
        // Default implementation does nothing
    }

    class Wrapped(private val script: InvocableScript) : CharmScript {
        override fun use(context: CharmEventContext, world: Level): Boolean {
            return script.invokeWithList("use") {
                listOf(
                    "entity" to context.entity,
                    "stack" to context.source,
                    "power" to context.power,
                    "world" to world
                )
            }?.let { it.getPolyBoolean() } ?: false
        }

        override fun useOn(power: Double, context: UseOnContext): Boolean {
            return script.invokeWithList("useOn") {
                listOf(
                    "player" to context.player,
                    "world" to context.level,
                    "stack" to context.itemInHand,
                    "power" to power,
                    "hand" to context.hand.name,
                    "pos" to context.clickedPos,
                    "face" to context.clickedFace.name
                )
            }?.let { it.getPolyBoolean() } ?: false
        }

        private fun register(
            charm: Charm,
            name: String,
            functionName: String
        ) {
            val kc = try {
                Class.forName(name).kotlin
            } catch (e: Throwable) {
                null
            }
            if (kc == null) {
                LOGGER.error("attempted to register event for $name; class not found")
                return
            }
            charm.set(kc as KClass<out Event>) { context: CharmEventContext, event: Event ->
                script.invokeIfPresent(functionName) { (listOf(
                    "player" to context.entity,
                    "stack" to context.source,
                    "power" to context.power,
                    "event" to event
                )).getArgs() }
            }
        }

        private fun getRegister(charm: Charm) = { name: String, function: String -> register(charm, name, function) }

        override fun registerEvents(charm: Charm) {
            script.invokeWithList("registerEvents") {
                listOf(
                    "register" to getRegister(charm),
                )
            }
        }
    }
}
