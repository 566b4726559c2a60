/*
 * Registry of entity spawners. getSpawners returns every spawner whose dimension equals the given
 * location.
 */
package com.teltavel.rsmc.spawner

import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.plugins.json.mob.EntitySpawnerDef
import net.minecraft.resources.ResourceLocation

object EntitySpawners : StringValueDataManager<EntitySpawner>("entitySpawners", EntitySpawnerDef::class) {
    fun getSpawners(dimension: ResourceLocation) = allItems.filter { it.dimension == dimension }
}
