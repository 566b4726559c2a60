package com.teltavel.rsmc.world.runecrafting.generate

import net.minecraft.core.BlockPos
import net.minecraft.core.Vec3i
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.phys.Vec3

// Builds a rune altar dimension around its centre; players arrive at one of its portals
interface AltarGenerator {
    val portals: List<Vec3>

    fun generate(world: ServerLevel): Boolean

    companion object {
        val center = BlockPos(0, 64, 0)

        // Arrival points on top of the blocks at the given offsets from the centre
        fun map(offsets: List<Vec3i>): List<Vec3> = offsets.map { center.m_141952_(it).let { p -> Vec3(p.x + 0.5, p.y.toDouble(), p.z + 0.5) } }
    }
}
