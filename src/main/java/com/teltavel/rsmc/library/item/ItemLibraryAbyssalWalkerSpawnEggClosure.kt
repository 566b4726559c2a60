/*
 * Wraps a Forge RegistryObject as a no-argument function, so the EntityAbyssalWalker type is
 * looked up on each call.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.slayer.EntityAbyssalWalker
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

internal class ItemLibraryAbyssalWalkerSpawnEggClosure(
    private val receiver: RegistryObject<out EntityType<EntityAbyssalWalker>>
) :
    () -> EntityType<EntityAbyssalWalker> {
    /**
     * RegistryObject.get throws if the entry is not yet registered.
     */
    override fun invoke(): EntityType<EntityAbyssalWalker> = receiver.get()
}
