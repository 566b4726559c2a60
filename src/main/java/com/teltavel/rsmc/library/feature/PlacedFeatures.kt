/*
 * Keeps the mod's deferred register for placed features. Each entry pairs the holder of a
 * configured feature with a list of placement modifiers.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.RSMC_MOD_ID
import net.minecraft.core.Registry
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature
import net.minecraft.world.level.levelgen.placement.PlacedFeature
import net.minecraft.world.level.levelgen.placement.PlacementModifier
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.RegistryObject

object PlacedFeatures {
    private val PLACED: DeferredRegister<PlacedFeature> = DeferredRegister.create(Registry.f_194567_, RSMC_MOD_ID)

    fun register(bus: IEventBus) = PLACED.register(bus)

    /**
     * configured.holder.get() runs only inside the supplier, so the configured feature must
     * already be registered when this entry is created, or Optional.get throws.
     */
    fun register(name: String, configured: RegistryObject<ConfiguredFeature<*, *>>, placement: List<PlacementModifier>): RegistryObject<PlacedFeature> =
        PLACED.register(name) { PlacedFeature(configured.holder.get(), placement) }
}
