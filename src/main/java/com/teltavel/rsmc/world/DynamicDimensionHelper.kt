/*
 * Adds server levels while the server runs and moves players into them. getOrCreateLevel first
 * looks up the key and runs the factory only when that lookup gives null. It then adds the new
 * level to the server before posting Forge's WorldEvent.Load, so listeners find the level
 * registered. sendPlayerToDimension uses no portal: its teleporter puts the player at a given
 * point.
 */
package com.teltavel.rsmc.world

import java.util.function.Function
import net.minecraft.resources.ResourceKey
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.level.portal.PortalInfo
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.common.util.ITeleporter
import net.minecraftforge.event.world.WorldEvent

// Levels the mod adds while the server runs (houses, altars, dungeons)
object DynamicDimensionHelper {
    fun getOrCreateLevel(
        server: MinecraftServer,
        key: ResourceKey<Level>,
        createDimension: (MinecraftServer, ResourceKey<Level>) -> ServerLevel
    ): ServerLevel {
        // Returning the level that already exists keeps a second call from adding the same key
        // twice.
        server.m_129880_(key)?.let { return it }
        val level = createDimension(server, key)
        server.addLevel(key, level)
        MinecraftForge.EVENT_BUS.post(WorldEvent.Load(level))
        return level
    }

    fun levelExists(server: MinecraftServer, key: ResourceKey<Level>): Boolean = server.m_129880_(key) != null

    fun sendPlayerToDimension(player: ServerPlayer, level: ServerLevel, position: Vec3) {
        player.changeDimension(level, object : ITeleporter {
            // Passing false to reposition moves the entity without searching for or building a
            // portal at the destination.
            override fun placeEntity(entity: Entity, current: ServerLevel, destination: ServerLevel, yaw: Float, reposition: Function<Boolean, Entity>): Entity =
                reposition.apply(false)

            // The default lookup is ignored, so the player always arrives at position. The other
            // three values fill PortalInfo's motion and its two rotations.
            override fun getPortalInfo(entity: Entity, destination: ServerLevel, default: Function<ServerLevel, PortalInfo?>): PortalInfo =
                PortalInfo(position, Vec3.f_82478_, entity.m_146908_(), entity.m_146909_())
        })
    }
}
