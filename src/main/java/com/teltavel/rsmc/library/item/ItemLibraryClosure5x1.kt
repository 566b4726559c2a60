/*
 * Adapts a registry object to a no-argument function; the baby dragon entity type is read from it
 * each time the function is invoked.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.dragon.EntityBabyDragon
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

// Bound reference to the registry object's getter
internal class ItemLibraryClosure5x1(
    private val receiver: RegistryObject<out EntityType<EntityBabyDragon>>
) : () -> EntityType<EntityBabyDragon> {
    override fun invoke(): EntityType<EntityBabyDragon> = receiver.get()
}
