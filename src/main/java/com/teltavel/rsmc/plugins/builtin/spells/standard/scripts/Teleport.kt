/*
 * Moves a living entity to fixed coordinates, optionally in another dimension, when the spell is
 * cast, and subclasses reuse doTeleport for other targets. The shared teleport function acts only
 * on the server, sets a "teleporting" flag in the entity's persistent data, and then resolves the
 * dimension key to a server level. Server players go through teleportTo with that level and
 * rotation, while other entities only have their position set.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

open class Teleport(dimension: String?, val x: Double, val y: Double, val z: Double, val xRot: Double?, val yRot: Double?): SpellScript {
    /**
     * A null dimension defaults to the overworld key.
     */
    val dimension = dimension ?: "minecraft:overworld"
    override fun onSpellCast(context: SpellContext): Boolean {
        doTeleport(context.caster)
        return true
    }

    fun doTeleport(caster: LivingEntity) {
        teleport(caster, dimension, x, y, z, xRot, yRot)
    }

    /**
     * Exposes the six destination values, keyed by property, to the spell system.
     */
    override fun getProperties(): Map<String, Any?> {
        return propMap(::dimension, ::x, ::y, ::z, ::xRot, ::yRot)
    }

    companion object {
        fun teleport (entity: LivingEntity, dimension: String, x: Double, y: Double, z: Double, xRot: Double?, yRot: Double?) {
            if (entity.level.isClientSide) {
                return
            }
            // The flag is set before any move and is not cleared in this code.
            entity.persistentData.putBoolean("teleporting", true)

            // A null from getDimensionLevel, because the server is missing or no level matches the
            // key or the level is the current one, falls back to the entity's own level.
            val world = getDimensionLevel(entity, dimension) ?: entity.level
            if (entity is ServerPlayer) {
                entity.teleportTo(
                    world as ServerLevel,
                    x, y, z,
                    yRot?.toFloat() ?: entity.yRot,
                    xRot?.toFloat() ?: entity.xRot
                )
            } else {
                // Non-player entities ignore both the dimension and the rotation and stay in their
                // current level.
                entity.setPos(x, y, z)
            }
        }

        private fun getDimensionLevel (entity: LivingEntity, key: String): Level? {
            val level = entity.server?.getLevel(ResourceKey.create(
                Registry.DIMENSION_REGISTRY,
                ResourceLocation(key)
            ))

            // Returns null when the resolved level is the entity's own, so same-dimension casts
            // take the fallback above.
            return level.takeIf { it != entity.level }
        }
    }
}
