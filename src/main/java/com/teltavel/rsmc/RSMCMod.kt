/*
 * Entry point that Forge constructs. Its init loads the configs, registers each content library on
 * the mod event bus and subscribes the setup, capability and data handlers there; client-only
 * handlers are added only on the client dist. Game-event handlers and four CombatEventSubscriber
 * instances go on the global Forge bus. The order inside init matters: configs come first, and
 * RSMCPacketHandler is touched last so its object initialiser runs during construction.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.client.RSMCModels
import com.teltavel.rsmc.combat.CombatEventSubscriber
import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.eventhandler.*
import com.teltavel.rsmc.library.biome.BiomeLibrary
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.feature.FeatureLibrary
import com.teltavel.rsmc.library.item.ItemColorEvents
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.particle.ParticleLibrary
import com.teltavel.rsmc.library.particle.ParticleRegister
import com.teltavel.rsmc.library.sound.SoundLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.packets.RSMCPacketHandler
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.client.event.EntityRenderersEvent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.EntityAttributeCreationEvent
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
import net.minecraftforge.fml.loading.FMLEnvironment

@Mod(RSMCMod.MODID)
class RSMCMod {

    companion object {
        const val MODID = RSMC_MOD_ID
    }

    init {
        // configs first: the libraries read config values while they initialise
        RSMCConfig.loadConfigs()

        val modBus = FMLJavaModLoadingContext.get().modEventBus
        ItemLibrary.register(modBus)
        BlockEntityLibrary.register(modBus)
        EntityLibrary.register(modBus)
        ContainerLibrary.register(modBus)
        SoundLibrary.register(modBus)
        ParticleLibrary.register(modBus)
        BiomeLibrary.register(modBus)
        FeatureLibrary.register(modBus)

        modBus.register(CommonSetup)
        modBus.register(Capabilities)
        modBus.register(DataGenHandler)
        // For each event, every entity register adds its attributes first, then
        // EntityEventHandler.onAttributes runs, so that handler sees the library's attributes
        // already in place.
        modBus.addListener(EntityAttributeCreationEvent::class.java) { event ->
            EntityLibrary.entityRegisters.forEach { it.registerAttributes(event) }
            EntityEventHandler.onAttributes(event)
        }
        // Renderers, models, colours and particle factories are registered only when
        // FMLEnvironment.dist is CLIENT, so a dedicated server never subscribes them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.register(ClientSetup)
            modBus.register(ItemColorEvents)
            modBus.register(ParticleRegister)
            modBus.register(RSMCModels)
            modBus.register(ClientEventHandler)
            modBus.addListener(EntityRenderersEvent.RegisterRenderers::class.java) { event ->
                EntityLibrary.entityRegisters.forEach { it.registerRenderer(event) }
            }
        }

        val forgeBus = MinecraftForge.EVENT_BUS
        // Each object is subscribed to the Forge event bus. FeatureLibrary is also registered on
        // the mod bus above, so it takes part on both buses.
        listOf(
            CommonEvents, ServerEventHandler, WorldEventHandler, PlayerLoginHandler, EntityEventHandler,
            CombatEventHandler, AgilityEventHandler, BlockEventHandler, CharmHandler, PlayerInteractHandler,
            PlayerEfficiencyHandler, PrayerEventHandler, ProtectionDimensions, ResourceDropsEventHandler,
            RuneCraftEventHandler, FeatureLibrary, LegacyItemNames,
        ).forEach(forgeBus::register)

        // combat hooks of worn equipment, mob variants, special attacks and prayers
        forgeBus.register(CombatEventSubscriber { it.entity.rsmc.equipment })
        // Each instance is the same CombatEventSubscriber class with its own selector from the
        // event to a source of combat hooks. The third one reads the special attack from the event
        // itself rather than from the entity's rsmc data.
        forgeBus.register(CombatEventSubscriber { it.entity.rsmc.variant })
        forgeBus.register(CombatEventSubscriber { it.specialAttack })
        forgeBus.register(CombatEventSubscriber { it.entity.rsmc.prayer })

        // the packet channel exists before any connection
        RSMCPacketHandler
    }
}
