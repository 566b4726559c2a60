/*
 * Bridges game objects to script-facing wrappers: entities are wrapped by their most specific
 * kind, new entities are built from registry ids, strings become text components, and dimension
 * keys are checked against the server's loaded levels.
 */
package com.teltavel.rsmc.scripting

import net.minecraft.core.BlockPos
import net.minecraft.core.Registry
import net.minecraft.network.chat.TextComponent
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraftforge.registries.ForgeRegistries

/**
 * Player is tested before LivingEntity because every player is also a living entity, so swapping
 * them would wrap players as LivingWrapper.
 */
fun Entity.getWrapped(): EntityWrapper {
    return when (this) {
        is Player -> PlayerWrapper(this)
        is LivingEntity -> LivingWrapper(this)
        is ItemEntity -> EntityItemWrapper(this)
        else -> EntityWrapper(this)
    }
}

fun createEntity(id: String, world: WorldWrapper): EntityWrapper? {
    // Returns null for a non-server world, since entity creation needs a ServerLevel.
    val w = world.world as? ServerLevel ?: return null

    // An unknown id or a failed create yields null; otherwise the entity is made at BlockPos.ZERO
    // as a summoned mob.
    return ForgeRegistries.ENTITIES.getValue(ResourceLocation(id))?.create(w, null, null, null, BlockPos.ZERO, MobSpawnType.MOB_SUMMONED, false, false)?.getWrapped()
}

fun toTextComponent(component: String): TextComponent {
    return TextComponent(component)
}

fun dimensionExists(level: Level, key: String): Boolean {
    val dim = ResourceLocation(key)
    val res = ResourceKey.create(Registry.DIMENSION_REGISTRY, dim)
    // False when the level has no server or nothing is loaded under that key.
    return level.server?.getLevel(res) != null;
}

fun dimensionExists(key: String): Boolean {
    return false
}
