package com.teltavel.rsmc.world.abyss

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.world.DungeonDimension
import com.teltavel.rsmc.world.DynamicDimensionHelper
import com.teltavel.rsmc.world.RecallLocation
import com.teltavel.rsmc.world.spawn
import net.minecraft.resources.ResourceKey
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

object AbyssData : DungeonDimension("abyss") {
    // Players arrive on the outer edge of the arena, outside the ring of spawners
    private val arrival = Vec3(0.5, 65.0, -27.5)

    // Sends the player into the abyss, remembering where they came from; false if already there
    fun teleportTo(player: Player, server: MinecraftServer, dimension: ResourceKey<Level>): Boolean {
        if (dimension == levelKey || player !is ServerPlayer) return false
        player.rsmc.recalls[levelKey.location()] = RecallLocation(dimension, player.m_142538_())
        DynamicDimensionHelper.sendPlayerToDimension(player, getLevel(server), arrival)
        return true
    }

    // Sends the player from the abyss back to where they came from (or the overworld spawn); false if not in the abyss
    fun teleportFrom(player: Player, server: MinecraftServer, dimension: ResourceKey<Level>): Boolean {
        if (dimension != levelKey || player !is ServerPlayer) return false
        val recall = player.rsmc.recalls.remove(levelKey.location())
        val destination = recall?.dimension?.let { server.m_129880_(it) } ?: server.m_129783_()
        val pos = recall?.position ?: destination.spawn
        DynamicDimensionHelper.sendPlayerToDimension(player, destination, Vec3(pos.x + 0.5, pos.y.toDouble(), pos.z + 0.5))
        return true
    }
}
