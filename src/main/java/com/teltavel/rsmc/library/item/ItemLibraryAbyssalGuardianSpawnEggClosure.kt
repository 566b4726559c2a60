/*
 * Wraps a Forge RegistryObject as a no-argument function, so the EntityAbyssalGuardian type is
 * looked up on each call.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.slayer.EntityAbyssalGuardian
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

internal class ItemLibraryAbyssalGuardianSpawnEggClosure(
    private val receiver: RegistryObject<out EntityType<EntityAbyssalGuardian>>
) :
    () -> EntityType<EntityAbyssalGuardian> {
    /**
     * RegistryObject.get throws if the entry is not yet registered.
     */
    override fun invoke(): EntityType<EntityAbyssalGuardian> = receiver.get()
}
