/*
 * Each invoke builds the named arguments self, world and event for an update-event variant script
 * through getArgs.
 */
package com.teltavel.rsmc.mobvariant

import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraftforge.event.entity.living.LivingEvent

internal class MobVariantScriptWrappedOnUpdateClosure(
    private val self: LivingEntity,
    private val world: Level,
    private val event: LivingEvent.LivingUpdateEvent,
) : () -> Map<String, Any?> {
    override fun invoke() = listOf("self" to self, "world" to world, "event" to event).getArgs()
}
