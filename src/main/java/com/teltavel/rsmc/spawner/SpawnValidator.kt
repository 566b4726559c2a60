/*
 * Spawn-check contract: shouldSpawn gates creation, afterSpawn acts on the new entity (no-op by
 * default), toDef gives a serializable form.
 */
package com.teltavel.rsmc.spawner

import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity

interface SpawnValidator {
    fun shouldSpawn(type: EntityType<out LivingEntity>, world: ServerLevel) : Boolean
    /*Called after an entity spawns*/
    fun afterSpawn(entity: Entity) {

    }

    fun toDef() : Any
}
