/*
 * Clue step that sends the holder to a random point around the world spawn in a chosen dimension.
 * On the first check, the x and z offsets and the dimension name are drawn from the world's random
 * source and saved in the stack's tag, so later checks reuse the same target. Each check then
 * tests whether the entity is near that point in x and z and in the right dimension. If it is not,
 * the coordinates are sent to the entity as a chat message.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails.scripts

import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.treasuretrails.ClueScript
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.getOrPut
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import com.teltavel.rsmc.world.spawn

import kotlin.random.asKotlinRandom

import net.minecraft.Util
import net.minecraft.network.chat.TextComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.levelgen.structure.BoundingBox

class RandomLocation(
    internal val radius: Double,
    internal val dimensions: List<String>,
) : ClueScript {
    /**
     * Yields a value from -radius up to (but not including) radius; for example, radius 100 with
     * nextDouble 0.25 gives (0.5 - 1) * 100 = -50.
     */
    private fun offset(random: java.util.Random): Double {
        val offsetFrom0to1 = random.nextDouble() * 2 - 1
        return offsetFrom0to1 * radius
    }

    override fun check(entity: LivingEntity, stack: ItemStack, world: Level): Boolean {
        // x and z offsets are stored in the stack's tag
        val tag = stack.m_41784_()
        val xOff = tag.getOrPut(NBTTypes.double, "xOff") { offset(world.f_46441_) }
        val zOff = tag.getOrPut(NBTTypes.double, "zOff") { offset(world.f_46441_) }
        val dimensionName = tag.getOrPut(NBTTypes.string, "dimension") {
            // An empty dimensions list falls back to the overworld name.
            dimensions.randomOrNull(world.f_46441_.asKotlinRandom()) ?: "minecraft:overworld"
        }
        // A null parse result falls back to the default dimension taken from Level.
        val dimension = ResourceLocation.m_135820_(dimensionName) ?: Level.f_46428_.m_135782_()
        val location = world.spawn.m_142022_(xOff, 0.0, zOff)
        // This local 5 shadows the radius field: the field only spreads the target offsets, while
        // this value sizes the box the entity must stand in.
        val radius = 5
        val radiusBound = BoundingBox(location).m_191961_(radius)
        val (x, _, z) = entity.m_142538_()
        // Only x and z are compared, so the entity's height never matters.
        if (world.m_46472_().m_135782_() == dimension && (x >= radiusBound.m_162395_() && x <= radiusBound.m_162399_() && z >= radiusBound.m_162398_() && z <= radiusBound.m_162401_())) {
            return true
        }
        // Underscores in the dimension path become spaces for the chat message.
        val worldName = dimension.m_135815_().replace("_", " ")
        entity.m_6352_(TextComponent("Travel to the x and z coordinates (${location.m_123341_()}, ${location.m_123343_()}) in $worldName."), Util.f_137441_)
        return false
    }

    override fun getProperties(): Map<String, Any?> = propMap(
        this::radius,
        this::dimensions
    )
}
