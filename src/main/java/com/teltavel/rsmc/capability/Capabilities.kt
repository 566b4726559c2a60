/*
 * Defines the mod's capabilities and how they get attached. Each CapPair couples a capability
 * looked up from its token with a location in the rsmc namespace and a factory that builds a
 * provider for the object being attached. attach hands that provider to the event, and getFor
 * later reads the capability back from any provider. Data classes are registered in
 * registerCapabilities on the registration event.
 */
package com.teltavel.rsmc.capability

import com.teltavel.rsmc.capability.script.ScriptData
import com.teltavel.rsmc.capability.script.ScriptDataProvider
import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.eventhandler.EntityEventHandler
import com.teltavel.rsmc.item.capability.CompostData
import com.teltavel.rsmc.item.capability.CompostProvider
import com.teltavel.rsmc.item.orNull
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.statuseffects.StatusEffectManager
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.common.capabilities.CapabilityManager
import net.minecraftforge.common.capabilities.CapabilityToken
import net.minecraftforge.common.capabilities.ICapabilityProvider
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent
import net.minecraftforge.common.util.LazyOptional
import net.minecraftforge.event.AttachCapabilitiesEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object Capabilities {

    /**
     * T is the capability's data type; C is the type of object the provider factory receives at
     * attach time.
     */
    class CapPair<T: Any, C>(
        name: String,
        token: CapabilityToken<T>,
        val provider: (C) -> ICapabilityProvider
    ) {
        private val location = ResourceLocation("rsmc", name)
        val capability: Capability<T> = CapabilityManager.get(token)

        /**
         * Returns the attached instance, or null through orNull when target has none.
         */
        fun getFor(target: ICapabilityProvider): T? {
            return target.getCapability(capability).orNull()
        }

        fun attach(event: AttachCapabilitiesEvent<*>, obj: C) {
            event.addCapability(location, provider(obj))
        }
    }

    /**
     * The variant is picked in priority order: saved, then tagged, then random for the entity
     * type; the first non-null one wins.
     */
    val rsmc = CapPair("rsmc", object : CapabilityToken<RSMCData>() {}) { entity: LivingEntity ->
        var variant = EntityEventHandler.getSavedVariant(entity)
        if (variant == null) {
            variant = EntityEventHandler.getTaggedVariant(entity)
            if (variant == null) {
                variant = MobVariants.getRandomVariant(entity.type as EntityType<out LivingEntity>, entity.random)
            }
        }

        // Stores the chosen name under the variant key of persistent data; when all three lookups
        // return null, nothing is written and RSMCData gets a null variant.
        if (variant != null) {
            entity.persistentData.putString("variant", variant.name)
        }
        MobRSMCProvider(RSMCData(variant))
    }

    val statusEffects = CapPair("status_effects", object : CapabilityToken<StatusEffectManager>() {}) { _: LivingEntity ->
        StatusEffectsProvider()
    }

    val scriptData = CapPair("script_data", object : CapabilityToken<ScriptData>() {}) { _: ICapabilityProvider ->
        ScriptDataProvider()
    }

    val compost = CapPair("compost", object : CapabilityToken<CompostData>() {}) { _: ICapabilityProvider ->
        CompostProvider()
    }

    @SubscribeEvent
    fun registerCapabilities(event: RegisterCapabilitiesEvent) {
        event.register(RSMCData::class.java)
        event.register(StatusEffectManager::class.java)
        event.register(ScriptData::class.java)
    }
}
