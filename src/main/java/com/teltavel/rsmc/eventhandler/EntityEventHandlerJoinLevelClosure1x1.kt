/*
 * Wraps a script data string in an EntityScriptDataMessage that carries the entity's id.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.packets.EntityScriptDataMessage
import net.minecraft.world.entity.Entity

// Packet carrying the entity's script data
internal class EntityEventHandlerJoinLevelClosure1x1(private val entity: Entity) : (String) -> Any {
    /**
     * The entity is fixed at construction; only the data changes per call.
     */
    override fun invoke(data: String): Any = EntityScriptDataMessage(entity.m_142049_(), data)
}
