/*
 * A deferred register for configured features under the mod id. Entries are added by name with
 * suppliers, and register(bus) must be called with the event bus before any of them are created.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.RSMC_MOD_ID
import net.minecraft.core.Registry
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.RegistryObject

object ConfiguredFeatures {
    private val CONFIGURED: DeferredRegister<ConfiguredFeature<*, *>> = DeferredRegister.create(Registry.f_122881_, RSMC_MOD_ID)

    fun register(bus: IEventBus) = CONFIGURED.register(bus)

    /**
     * feature and config are suppliers that are called only when the registry entry is built, so
     * neither is read at the time of this call.
     */
    fun <FC : FeatureConfiguration> register(name: String, feature: () -> Feature<FC>, config: () -> FC): RegistryObject<ConfiguredFeature<*, *>> =
        CONFIGURED.register(name) { ConfiguredFeature(feature(), config()) }
}
