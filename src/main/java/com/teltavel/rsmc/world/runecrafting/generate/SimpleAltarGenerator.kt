/*
 * Places the structure template named "runecraft/$name" through useStructure at the shared altar
 * center shifted by offset, and returns what useStructure reports. Portal positions are computed
 * once from portalOffsets by AltarGenerator.map when the generator is built.
 */
package com.teltavel.rsmc.world.runecrafting.generate

import com.teltavel.rsmc.world.placeTemplate
import com.teltavel.rsmc.world.useStructure
import net.minecraft.core.BlockPos
import net.minecraft.core.Vec3i
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.phys.Vec3

class SimpleAltarGenerator(
    private val name: String,
    internal val offset: BlockPos,
    portalOffsets: List<Vec3i>
) : AltarGenerator {
    override val portals: List<Vec3> = AltarGenerator.map(portalOffsets)

    override fun generate(world: ServerLevel): Boolean {
        return world.useStructure("runecraft/$name") {
            placeTemplate(world = world, template = it, pos = AltarGenerator.center.m_141952_(offset))
        }
    }
}
