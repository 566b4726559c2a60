/*
 * Hooks a spawner calls around each spawn: canSpawn gates the attempt and onSpawn receives the new
 * entity. Wrapped forwards both to the script's functions of the same name, only when the script
 * defines them.
 */
package com.teltavel.rsmc.spawner

import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level

interface EntitySpawnerScript : BaseScript {
    fun canSpawn(level: Level): Boolean = true

    fun onSpawn(entity: Entity) {}

    class Wrapped(private val script: InvocableScript) : EntitySpawnerScript {
        override fun canSpawn(level: Level) =
            script.invokeIfPresent("canSpawn") { listOf("world" to level).getArgs() }?.getPolyBoolean() ?: true

        override fun onSpawn(entity: Entity) {
            // Any return value is ignored.
            script.invokeIfPresent("onSpawn") { listOf("entity" to entity).getArgs() }
        }
    }
}
