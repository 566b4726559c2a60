/*
 * Wraps a Forge RegistryObject as a no-argument function, so the EntityAbyssalLeech type is looked
 * up on each call.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.slayer.EntityAbyssalLeech
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

internal class ItemLibraryAbyssalLeechSpawnEggClosure(
    private val receiver: RegistryObject<out EntityType<EntityAbyssalLeech>>
) :
    () -> EntityType<EntityAbyssalLeech> {
    /**
     * RegistryObject.get throws if the entry is not yet registered.
     */
    override fun invoke(): EntityType<EntityAbyssalLeech> = receiver.get()
}
