/*
 * Turns a registry object into a no-argument function whose every call asks that object for the
 * chromatic dragon entity type.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.dragon.EntityChromaticDragon
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

// Bound reference to the registry object's getter
internal class ItemLibraryClosure5x2(
    private val receiver: RegistryObject<out EntityType<EntityChromaticDragon>>
) : () -> EntityType<EntityChromaticDragon> {
    override fun invoke(): EntityType<EntityChromaticDragon> = receiver.get()
}
