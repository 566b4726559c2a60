/*
 * Keeps mod state in step with the world's lifecycle through Forge event subscriptions. Save and
 * unload share one path: shop inventories are written for every server level, then exchange
 * entries and mod data only for the level keyed by Level.f_46428_. Server levels force a boolean
 * game rule off when loaded and run their registered entity spawners once per tick. When the spawn
 * position is created under PRESET generation, each rune kit gets ruins placed in the nearest
 * biome that matches it.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.data.saveRSMCData
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.spawner.EntitySpawners
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.exchange.ItemExchange
import com.teltavel.rsmc.world.gen.feature.RuneAltarRuinsFeature
import com.mojang.datafixers.util.Pair
import java.util.function.Predicate
import net.minecraft.core.BlockPos
import net.minecraft.core.Holder
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.GameRules
import net.minecraft.world.level.Level
import net.minecraft.world.level.biome.Biome
import net.minecraft.world.level.levelgen.Heightmap
import net.minecraftforge.event.AttachCapabilitiesEvent
import net.minecraftforge.event.TickEvent
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/** Handles events related to worlds. */
object WorldEventHandler {

    @SubscribeEvent
    fun onWorldSave(event: WorldEvent.Save) = onWorldUnloadOrSave(event)

    @SubscribeEvent
    fun onWorldUnload(event: WorldEvent.Unload) = onWorldUnloadOrSave(event)

    /**
     * Attaches the scriptData capability to every Level, client or server.
     */
    @SubscribeEvent
    fun initLevelCapabilities(event: AttachCapabilitiesEvent<Level>) = Capabilities.scriptData.attach(event, event.getObject())

    private fun onWorldUnloadOrSave(event: WorldEvent) {
        val level = event.getWorld() as? ServerLevel ?: return
        EntityShops.saveInventories(level) // save npc inventories
        // Shop inventories are already saved at this point, so other levels stop after that step.
        if (level.m_46472_() != Level.f_46428_) return
        val server = level.m_142572_()

        //save exchange entries for overworld only
        ItemExchange.save(server)

        // save mod data
        saveRSMCData()
    }

    @SubscribeEvent
    fun onLevelLoad(event: WorldEvent.Load) {
        // Each time a server level loads, GameRules.f_46139_ is set back to false, so any change
        // to it lasts only until the next load.
        val level = event.getWorld() as? ServerLevel ?: return

        (level.m_46469_().m_46170_(GameRules.f_46139_) as GameRules.BooleanValue).m_46246_(false, level.m_142572_())
    }

    @SubscribeEvent
    fun onLevelTick(event: TickEvent.WorldTickEvent) {
        val level = event.world
        if (level.f_46443_) return
        // Skipping the START phase means spawners run once per tick, at END.
        if (event.phase == TickEvent.Phase.START) return
        val id = level.m_46472_().m_135782_() ?: return
        for (spawner in EntitySpawners.getSpawners(id)) {
            spawner.spawn(level)
        }
    }

    @SubscribeEvent
    fun onSpawnCreated(event: WorldEvent.CreateSpawnPosition) {
        val generationType = RSMCConfig.runeAltarGenerationType.get()
        // Ruins are placed only here, and only for PRESET. Other generation types leave spawn
        // creation untouched.
        if (generationType != RuneAltarRuinsFeature.GenerationType.PRESET) return

        // on server only
        val level = event.getWorld() as? ServerLevel ?: return

        val generator = level.m_7726_().m_8481_()
        val spawnPosition = generator.m_183403_().m_183230_()

        // attempt to add the ruins for the rune kits if valid
        for (kit in ItemLibrary.Rune) {
            // The search is centred on the generator's spawn position, not on the final spawn
            // point.
            val biome = findNearestBiome(level, spawnPosition, kit)
            if (biome == null) {
                // warn and move onto the next kit
                LOGGER.warn("unable to find valid biome for ${kit.materialName} within 6400 blocks; ruin will not generate!")
                continue
            }
            LOGGER.info("found ${biome.second} biome for ${kit.materialName} at ${biome.first}")

            // ensure loaded
            level.m_46865_(biome.first)
            val origin = level.m_5452_(Heightmap.Types.OCEAN_FLOOR_WG, biome.first)

            // place the ruins
            RuneAltarRuinsFeature.placeRuins(level, level.f_46441_, origin, kit)
        }
    }

    /** @return null if no valid biome was found, Pair(position, biome) otherwise*/
    private fun findNearestBiome(world: ServerLevel, origin: BlockPos, kit: RuneItemKit): Pair<BlockPos, Holder<Biome>>? {

        // predicate
        val isBiomeValid = Predicate<Holder<Biome>> { holder ->
            holder.m_203425_ {
                // A biome counts as valid when its key is in kit.biomes.
                it in kit.biomes
            }
        }

        // widen the search radius until a valid biome is found
        return world.m_207571_(isBiomeValid, origin, 1600, 8)
            ?: world.m_207571_(isBiomeValid, origin, 3200, 8)
            ?: world.m_207571_(isBiomeValid, origin, 6400, 8)
    }
}
