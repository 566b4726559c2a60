/*
 * Spawn check that limits how many living mobs of one type may be inside a fixed box. It can also
 * write itself back out as its JSON def.
 */
package com.teltavel.rsmc.spawner

import com.teltavel.rsmc.plugins.json.common.AABBDef
import com.teltavel.rsmc.plugins.json.common.Vec3Def
import com.teltavel.rsmc.plugins.json.mob.BoundaryValidatorDef
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.phys.AABB

/** Spawns while fewer than [count] live mobs of the type are inside [aabb]. */
class BoundaryValidator(private val count: Int, private val aabb: AABB) : SpawnValidator {
    /**
     * Counts only living entities whose type equals the given type exactly. With count 3 and three
     * alive inside, spawning stops. A count of 0 or less never allows a spawn.
     */
    override fun shouldSpawn(type: EntityType<out LivingEntity>, world: ServerLevel) =
        world.getEntitiesOfClass(LivingEntity::class.java, aabb) { it.type == type && it.isAlive }.size < count

    override fun toDef(): Any = BoundaryValidatorDef(
        count, AABBDef(Vec3Def(aabb.minX, aabb.minY, aabb.minZ), Vec3Def(aabb.maxX, aabb.maxY, aabb.maxZ)),
    )
}
