/*
 * Holds the RegistryObject and reads it only when invoked, so the entity type is looked up after
 * registration rather than when this is built.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.misc.EntityDemon
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

internal class ItemLibraryBlackDemonSpawnEggClosure(
    private val receiver: RegistryObject<out EntityType<EntityDemon>>
) :
    () -> EntityType<EntityDemon> {
    override fun invoke(): EntityType<EntityDemon> = receiver.get()
}
