/*
 * Completes a treasure trail step only when the entity stands near a fixed point, and sends the
 * hint otherwise. The coordinates and the hint text are also exposed as properties.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails.scripts

import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.treasuretrails.ClueScript
import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.levelgen.structure.BoundingBox

class SpecificLocation(
    private val hint: Component,
    val x: Double, val y: Double, val z: Double
) :
    ClueScript {
    override fun check(entity: LivingEntity, stack: ItemStack, world: Level): Boolean {
        val pos = BlockPos(x, y, z)
        // Accept any position within 5 blocks of the target
        val bounds = BoundingBox(pos).m_191961_(5)
        // The entity's position comes from m_142538_. If that position is outside the box, the
        // hint goes to the entity and the check fails.
        if (!bounds.m_71051_(entity.m_142538_())) {
            entity.m_6352_(hint, Util.f_137441_)
            return false
        }
        return true
    }

    override fun getProperties(): Map<String, Any?> {
        // The propMap result is copied into a mutable map so the hint text can be added next to x,
        // y and z.
        val props = propMap(::x, ::y, ::z).toMutableMap()
        props["hint"] = hint.string
        return props
    }
}
