/*
 * Adds script-data accessors to entities and levels: the properties give the read-only view, and
 * useScriptData passes a mutable map to block through use, with a message factory for the entity
 * id or the level; both yield null without the capability.
 */
package com.teltavel.rsmc.capability

import com.teltavel.rsmc.packets.EntityScriptDataMessage
import com.teltavel.rsmc.packets.LevelScriptDataMessage
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

private fun getData(livingEntity: LivingEntity) = Capabilities.scriptData.getFor(livingEntity)

private fun getData(level: Level) = Capabilities.scriptData.getFor(level)

val LivingEntity.scriptData
    get() = getData(this)?.readOnly

val Level.scriptData
    get() = getData(this)?.readOnly

fun <R> LivingEntity.useScriptData(block: (MutableMap<String, Any?>) -> R): R? = getData(this)?.use(block) {
    EntityScriptDataMessage(id, it)
}

fun <R> Level.useScriptData(block: (MutableMap<String, Any?>) -> R): R? = getData(this)?.use(block) {
    LevelScriptDataMessage(it)
}
