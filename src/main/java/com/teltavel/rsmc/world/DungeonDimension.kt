/*
 * Gives a dungeon a level key, registers client effects for it, and creates its server level
 * through DynamicDimensionHelper on the first request. The structure is placed only when the level
 * is created, so later calls to getLevel return the existing level without building it again.
 */
package com.teltavel.rsmc.world

import com.teltavel.rsmc.RSMC_MOD_ID
import it.unimi.dsi.fastutil.objects.Object2ObjectMap
import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.core.BlockPos
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level

// A dungeon dimension rsmc:dungeon/<name>, built from the structure dungeon/<name> centred on the origin
open class DungeonDimension(private val name: String) {
    val levelKey: ResourceKey<Level> =
        ResourceKey.create(Registry.DIMENSION_REGISTRY, ResourceLocation(RSMC_MOD_ID, "dungeon/$name"))

    fun registerEffects(map: Object2ObjectMap<ResourceLocation, DimensionSpecialEffects>) {
        map[levelKey.location()] = object : DimensionSpecialEffects() {}
    }

    fun getLevel(server: MinecraftServer): ServerLevel = DynamicDimensionHelper.getOrCreateLevel(server, levelKey) { s, key ->
        ServerLevel(s, key).also { level ->
            level.useStructure("dungeon/$name") {
                // A template 31 by 20 by 31 goes at x and z −15 with its base at y 64. Any
                // placement result is dropped, so a missing structure still leaves an empty level.
                placeTemplate(level, it, BlockPos(-it.size.x / 2, 64, -it.size.z / 2))
            }
        }
    }
}
