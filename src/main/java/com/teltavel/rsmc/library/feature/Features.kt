/*
 * Keeps the mod's deferred register for world-gen features under RSMC_MOD_ID. Entries are created
 * only after the bus overload attaches the register to an event bus; the named overload queues a
 * supplier and returns a RegistryObject that fills after registration.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.RSMC_MOD_ID
import net.minecraft.world.level.levelgen.feature.Feature
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object Features {
    private val FEATURES: DeferredRegister<Feature<*>> = DeferredRegister.create(ForgeRegistries.FEATURES, RSMC_MOD_ID)

    fun register(bus: IEventBus) = FEATURES.register(bus)

    /**
     * FC is fixed by the feature type F, so callers can pass a supplier for any configured feature
     * subtype.
     */
    fun <FC : FeatureConfiguration, F : Feature<FC>> register(name: String, supplier: () -> F): RegistryObject<F> =
        FEATURES.register(name, supplier)
}
