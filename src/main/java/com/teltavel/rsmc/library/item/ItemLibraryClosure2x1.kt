/*
 * Adapts a registry object to a no-argument function; the metal dragon entity type is fetched from
 * it on every call, not when constructed.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.dragon.EntityMetalDragon
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

// Bound reference to the registry object's getter
internal class ItemLibraryClosure2x1(
    private val receiver: RegistryObject<out EntityType<EntityMetalDragon>>
) : () -> EntityType<EntityMetalDragon> {
    override fun invoke(): EntityType<EntityMetalDragon> = receiver.get()
}
