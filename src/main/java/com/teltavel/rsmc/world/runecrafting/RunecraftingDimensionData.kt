package com.teltavel.rsmc.world.runecrafting

import com.teltavel.rsmc.RSMC_MOD_ID
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.util.NamedObject
import com.teltavel.rsmc.world.DynamicDimensionHelper
import com.teltavel.rsmc.world.RecallLocation
import com.teltavel.rsmc.world.runecrafting.generate.AltarGenerator
import com.teltavel.rsmc.world.teleporter.RuneDimensionTeleporter
import it.unimi.dsi.fastutil.objects.Object2ObjectMap
import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.level.Level

// A rune altar dimension rsmc:<name>_altar, built by its generator when first visited
class RunecraftingDimensionData(override val name: String, val generator: AltarGenerator) : NamedObject {
    val levelKey: ResourceKey<Level> =
        ResourceKey.create(Registry.DIMENSION_REGISTRY, ResourceLocation(RSMC_MOD_ID, "${name}_altar"))

    // Setting the client's dimension effects map registers this dimension's effects in it
    var effects: Object2ObjectMap<ResourceLocation, DimensionSpecialEffects>? = null
        set(value) {
            field = value
            value?.put(levelKey.location(), object : DimensionSpecialEffects() {})
        }

    fun getLevel(server: MinecraftServer): ServerLevel = DynamicDimensionHelper.getOrCreateLevel(server, levelKey) { s, key ->
        ServerLevel(s, key).also { generator.generate(it) }
    }

    // Sends the player to one of the altar's portals, remembering where they came from
    fun teleport(player: ServerPlayer) {
        player.rsmc.recalls[levelKey.location()] = RecallLocation(player.f_19853_.m_46472_(), player.m_142538_())
        player.changeDimension(getLevel(player.f_8924_), RuneDimensionTeleporter(generator))
    }
}
