/*
 * Builds firework rocket item stacks and spawns them as rocket entities. Each stack's NBT holds a
 * "Fireworks" compound with an explosion list and a flight byte. spawnSkillRockets builds two
 * single-colour rockets from a SkillBase's two colours. It hands them to spawnRocketsAtEntity,
 * which places every rocket at the same point above the entity's column.
 */
package com.teltavel.rsmc.skill

import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.projectile.FireworkRocketEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.level.levelgen.Heightmap

object FireworkHelper {
    /**
     * Create a firework with the given parameters
     */
    fun makeFirework(
        twinkle: Int, trail: Int, type: Int,
        flight: Int, colors: IntArray
    ): ItemStack {
        // The public overload wraps one explosion compound into the vararg overload, so every
        // rocket built through it carries exactly one explosion.
        return makeFirework(flight, getExplosionNBT(twinkle, trail, type, colors))
    }

    /**
     * Create a firework out of a sequence of explosions
     */
    private fun makeFirework(flight: Int, vararg explosions: CompoundTag): ItemStack {
        val itemStack = ItemStack(Items.FIREWORK_ROCKET)
        val nbtList = ListTag()
        explosions.forEach(nbtList::add)
        val nbtFW = CompoundTag().also {
            it.put("Explosions", nbtList)
            // toByte keeps only the low eight bits, so a flight of 200 would be stored as -56.
            it.putByte("Flight", flight.toByte())
        }
        itemStack.orCreateTag.put("Fireworks", nbtFW)
        return itemStack
    }

    /**
     * Get NBT describing a single firework explosion
     */
    private fun getExplosionNBT(
        twinkle: Int, trail: Int, movementType: Int,
        colors: IntArray
    ): CompoundTag {
        return CompoundTag().also {
            it.putByte("Flicker", twinkle.toByte())
            it.putByte("Trail", trail.toByte())
            it.putByte("Type", movementType.toByte())
            it.putIntArray("Colors", colors)
        }
    }

    /**
     * Spawn the necessary rockets for a [LivingEntity] that had a skill/level change
     */
    fun spawnSkillRockets(entity: LivingEntity, skillBase: SkillBase) {
        val (colorA, colorB) = skillBase.colors
        val firework1 = makeFirework(0, 1, 4, 2, intArrayOf(colorA))
        val firework2 = makeFirework(0, 1, 4, 1, intArrayOf(colorB))
        val world = entity.level
        // firework1 is passed twice, so three rockets spawn: two with colorA and flight 2, one
        // with colorB and flight 1.
        spawnRocketsAtEntity(entity, world, firework1, firework2, firework1)
    }

    /**
     * Spawn any firework on an entity
     */
    fun spawnRocketsAtEntity(entity: LivingEntity, world: Level, vararg rockets: ItemStack) {
        val x = entity.x
        val z = entity.z
        // Height comes from the world-surface heightmap plus 5, not from the entity's own y; toInt
        // truncates toward zero, so an x of -3.7 samples column -3.
        val y = world.getHeight(Heightmap.Types.WORLD_SURFACE, x.toInt(), z.toInt()) + 5.0
        rockets.forEach {
            world.addFreshEntity(FireworkRocketEntity(world, x, y, z, it))
        }
    }
}
