package com.teltavel.rsmc.spawner

import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level

/** Makes the entity a spawner places, or null when none should spawn now. */
interface EntityGenerator {
    fun generate(level: Level): Entity?

    fun toDef(): Any
}
