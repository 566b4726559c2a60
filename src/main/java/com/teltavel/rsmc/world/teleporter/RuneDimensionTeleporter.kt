/*
 * Sends an entity into a level at one of the portal positions recorded by an AltarGenerator,
 * picked at random on each call, and keeps the entity's rotation. placeEntity then repositions the
 * entity there without building a portal.
 */
package com.teltavel.rsmc.world.teleporter

import com.teltavel.rsmc.world.runecrafting.generate.AltarGenerator
import java.util.function.Function
import kotlin.random.asKotlinRandom
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.portal.PortalInfo
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.util.ITeleporter

class RuneDimensionTeleporter(private val generator: AltarGenerator) : ITeleporter {

    override fun placeEntity(
        entity: Entity,
        current: ServerLevel,
        destination: ServerLevel,
        yaw: Float,
        reposition: Function<Boolean, Entity>
    ): Entity {
        return reposition.apply(false)
    }

    override fun getPortalInfo(
        entity: Entity,
        destination: ServerLevel,
        default: Function<ServerLevel, PortalInfo?>
    ): PortalInfo {
        // If this collection is empty, random throws NoSuchElementException, so the generator must
        // have recorded at least one portal before anyone teleports.
        val portals = generator.portals

        // Arrive at one of the generated portals, chosen with the destination level's random source
        val position = portals.random(destination.f_46441_.asKotlinRandom())

        return PortalInfo(
            position,
            Vec3.f_82478_,
            entity.m_146908_(),
            entity.m_146909_()
        )
    }
}
