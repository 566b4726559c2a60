/*
 * Sends an entity to the single block position given at construction and keeps its rotation,
 * without looking for portals in the destination. getPortalInfo supplies the arrival point, then
 * placeEntity lets the game move the entity there.
 */
package com.teltavel.rsmc.world.teleporter

import com.teltavel.rsmc.world.double
import java.util.function.Function
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.portal.PortalInfo
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.util.ITeleporter

class BlockPosTeleporter(private val blockPos: BlockPos) : ITeleporter {

    override fun placeEntity(
        entity: Entity,
        currentWorld: ServerLevel,
        destWorld: ServerLevel,
        yaw: Float,
        repositionEntity: Function<Boolean, Entity>
    ): Entity {
        // False asks the callback not to create a portal, so the entity lands only where
        // getPortalInfo put it.
        return repositionEntity.apply(false)
    }

    override fun getPortalInfo(
        entity: Entity,
        destination: ServerLevel,
        default: Function<ServerLevel, PortalInfo?>
    ): PortalInfo {

        return PortalInfo(
            blockPos.double,
            Vec3.f_82478_,
            entity.m_146908_(),
            entity.m_146909_()
        )
    }
}
