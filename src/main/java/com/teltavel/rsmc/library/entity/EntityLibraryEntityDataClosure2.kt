package com.teltavel.rsmc.library.entity

import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.Level
import kotlin.reflect.KFunction

// Builds the entity through its primary (type, level) constructor
internal class EntityLibraryEntityDataClosure2<T : Entity>(private val constructor: KFunction<T>) : (EntityType<T>, Level) -> T {
    override fun invoke(type: EntityType<T>, level: Level): T = constructor.call(type, level)
}
