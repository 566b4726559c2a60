package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.slayer.EntityCrawlingHand

import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

/**
 * Bound reference to the registry object's get(), resolving the entity type on demand.
 */
class ItemLibraryCrawlingHandSpawnEggClosure(private val receiver: Any) : () -> EntityType<EntityCrawlingHand> {
    override fun invoke(): EntityType<EntityCrawlingHand> {
        val registryObject = receiver as RegistryObject<out EntityType<EntityCrawlingHand>>
        return registryObject.get()
    }
}
