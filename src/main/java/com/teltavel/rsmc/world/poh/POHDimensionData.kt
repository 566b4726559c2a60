/*
 * Turns a player's UUID into the key of their house level and tells house keys apart from other
 * keys by namespace and path prefix. createDimension builds an empty ServerLevel, in the shape
 * that DynamicDimensionHelper.getOrCreateLevel expects as a factory.
 */
package com.teltavel.rsmc.world.poh

import com.teltavel.rsmc.RSMC_MOD_ID
import java.util.UUID
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level

// Each player's own house: an empty dimension rsmc:poh/<uuid>
object POHDimensionData {
    private const val PREFIX = "poh/"

    fun getLevelKey(uuid: UUID): ResourceKey<Level> =
        ResourceKey.create(Registry.DIMENSION_REGISTRY, ResourceLocation(RSMC_MOD_ID, "$PREFIX$uuid"))

    /**
     * Any rsmc key whose path starts with poh/ counts, whether or not the rest is a valid UUID.
     */
    fun isPOH(key: ResourceKey<Level>) = key.location().namespace == RSMC_MOD_ID && key.location().path.startsWith(PREFIX)

    fun createDimension(server: MinecraftServer, key: ResourceKey<Level>) = ServerLevel(server, key)
}
