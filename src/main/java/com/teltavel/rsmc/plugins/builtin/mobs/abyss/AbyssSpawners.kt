/*
 * Registers three entity spawners for each direction that passes the filter in setup: leeches,
 * guardians and walkers. They go into the builtin EntitySpawners table. getPosition puts each
 * spawner on a ring around the arena, and getSpawner pairs that point with a MobGenerator. The
 * generator's BoundaryValidator checks against the shared boundary box.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.abyss

import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.spawner.BoundaryValidator
import com.teltavel.rsmc.spawner.EntitySpawner
import com.teltavel.rsmc.spawner.EntitySpawners
import com.teltavel.rsmc.spawner.MobGenerator
import net.minecraft.core.Direction
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec3

class AbyssSpawners : BuiltinPlugin {
    companion object {
        /**
         * The box runs from -30 to 30 on x and z, 60 blocks across, and from 65 to 70 on y. Every
         * spawner's validator uses this same box.
         */
        private val boundary = AABB(Vec3(-30.0, 65.0, -30.0), Vec3(30.0, 70.0, 30.0))
    }

    // Point on a ring of radius 23 around the arena centre, rotated by the direction's quarter turn.
    private fun getPosition(dir: Direction, offset: Double): Vec3 {
        // The angle in degrees is m_122416_() times 90, plus the offset, plus 15. For example, a
        // value of 1 with offset 30 gives 135 degrees.
        val rads = Math.toRadians(dir.m_122416_() * 90.0 + offset + 15.0)
        return Vec3(Math.cos(rads), 0.0, Math.sin(rads))
            .m_82542_(23.0, 0.0, 23.0).m_82520_(0.5, 65.0, 0.5)
    }

    private fun getSpawner(dir: Direction, offset: Double, entity: EntityType<out LivingEntity>): EntitySpawner {
        // All spawners share the rsmc:dungeon/abyss location, the value 200L and an empty list, so
        // only the position and entity type vary.
        return EntitySpawner(
            ResourceLocation("rsmc", "dungeon/abyss"), getPosition(dir, offset), 200L, emptyList(),
            MobGenerator(entity, BoundaryValidator(20, boundary)))
    }

    override fun setup() = EntitySpawners.builtin {
        Direction.values().filter { it.m_122434_().m_122479_() }.forEach { dir ->
            val dirName = dir.m_122433_()
            // Offsets of 0, 30 and 60 give angles 15, 45 and 75 past each direction's base, 30
            // degrees apart. Keys take the form abyss.<kind>_<dirName>.
            this["abyss.leeches_$dirName"] = getSpawner(dir, 0.0, EntityLibrary.abyssalLeech.entityType.get())
            this["abyss.guardians_$dirName"] = getSpawner(dir, 30.0, EntityLibrary.abyssalGuardian.entityType.get())
            this["abyss.walkers_$dirName"] = getSpawner(dir, 60.0, EntityLibrary.abyssalWalker.entityType.get())
        }
    }
}
