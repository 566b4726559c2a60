/*
 * Spawner fixed to one dimension and position. On each spawn call it checks the tick, asks every
 * script for permission, and gets an entity from its generator. It then moves the entity to
 * position, adds it to the level, and lets each script react.
 */
package com.teltavel.rsmc.spawner

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.json.common.Vec3Def
import com.teltavel.rsmc.plugins.json.mob.EntitySpawnerDef
import com.teltavel.rsmc.scripts.toDef
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

/** Every [frequency] ticks, places the [generator]'s entity at [position] in the [dimension]. */
class EntitySpawner(
    val dimension: ResourceLocation,
    val position: Vec3,
    val frequency: Long,
    val scripts: List<EntitySpawnerScript>,
    val generator: EntityGenerator,
) : PluginObject {
    fun spawn(level: Level) {
        // The value from m_46467_ must be a multiple of frequency, and a frequency below 1 counts
        // as 1. With 20, only the values 0, 20, 40 and so on pass.
        if (level.m_46467_() % frequency.coerceAtLeast(1) != 0L) return
        // Any refusing script cancels the attempt. all stops at the first refusal, so later
        // scripts' canSpawn is not called.
        if (!scripts.all { it.canSpawn(level) }) return
        val entity = generator.generate(level) ?: return
        entity.m_146884_(position)
        level.m_7967_(entity)
        // onSpawn runs only once the entity has been positioned and added.
        scripts.forEach { it.onSpawn(entity) }
    }

    /**
     * Only an ItemGenerator fills the item field, and only a MobGenerator.Def result fills the mob
     * field. An empty script list is written as null.
     */
    override fun toDef() = EntitySpawnerDef(
        (generator as? ItemGenerator)?.stack?.toItemStackDef(), generator.toDef() as? MobGenerator.Def, frequency,
        dimension.toString(), Vec3Def(position.x, position.y, position.z), scripts.takeIf { it.isNotEmpty() }?.map { it.toDef() },
    )
}
