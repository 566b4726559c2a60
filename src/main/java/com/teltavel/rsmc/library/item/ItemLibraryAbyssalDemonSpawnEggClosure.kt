/*
 * Wraps a Forge RegistryObject as a no-argument function, so the EntityAbyssalDemon type is looked
 * up on each call.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.slayer.EntityAbyssalDemon
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

internal class ItemLibraryAbyssalDemonSpawnEggClosure(
    private val receiver: RegistryObject<out EntityType<EntityAbyssalDemon>>
) :
    () -> EntityType<EntityAbyssalDemon> {
    /**
     * RegistryObject.get throws if the entry is not yet registered.
     */
    override fun invoke(): EntityType<EntityAbyssalDemon> = receiver.get()
}
