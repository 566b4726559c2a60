/*
 * Allows a spawn only while the lookup finds no entity of that type whose SpawnTag equals this
 * tag, and stamps each spawned entity with it.
 */
package com.teltavel.rsmc.spawner

import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity

class TagValidator(private val tag: String) : SpawnValidator {

    override fun shouldSpawn(type: EntityType<out LivingEntity>, world: ServerLevel)
    :Boolean = world.m_143280_(type) {
        it.persistentData.m_128461_("SpawnTag") == tag
    }.isEmpty()

    override fun afterSpawn(entity: Entity) {
        entity.persistentData.m_128359_("SpawnTag", tag)
    }

    /**
     * The bare tag string is the stored form.
     */
    override fun toDef(): Any {
        return tag
    }

}
