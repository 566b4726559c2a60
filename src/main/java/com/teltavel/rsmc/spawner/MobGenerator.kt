/*
 * Produces a living entity of one type when its spawn validator allows it, sets an optional
 * variant, then lets the validator mark it; toDef and Def.get convert to and from a plain record.
 */
package com.teltavel.rsmc.spawner

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.entityType
import com.teltavel.rsmc.plugins.json.mob.BoundaryValidatorDef
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

class MobGenerator(private val entityType: EntityType<out LivingEntity>, private val spawnValidator: SpawnValidator, private val variant: String? = null) : EntityGenerator {

    override fun generate(level: Level) : Entity? {
        // level must be a ServerLevel, and validation runs before any entity is made, so a refusal
        // creates nothing.
        if(!spawnValidator.shouldSpawn(entityType, level as ServerLevel)) {
            return null
        }
        // A null result ends generation with null, and afterSpawn is skipped.
        val entity: LivingEntity = entityType.m_20615_(level) ?: return null
        variant?.let {
            entity.rsmc.variant = MobVariants[it]
        }
        spawnValidator.afterSpawn(entity)
        return entity
    }

    /**
     * Only tag and boundary validators are kept; any other validator gives a record with both
     * fields null, which Def.get turns back into null.
     */
    override fun toDef(): Any {
        return Def(
            entityType.registryName!!.toString(),
            variant,
            (spawnValidator as? TagValidator)?.toDef() as? String,
            (spawnValidator as? BoundaryValidator)?.toDef() as? BoundaryValidatorDef
        )
    }

    class Def(val entity: String?, val variant: String?, val tag: String?, val boundary: BoundaryValidatorDef?) {

        fun get(): EntityGenerator? {
            val entity = (entity ?: return null).entityType ?: return null
            val spawnValidator =

                tag?.let { TagValidator(it) } ?:

                boundary?.get() ?: return null

            return MobGenerator(entity as EntityType<out LivingEntity>, spawnValidator, variant)
        }
    }

}
