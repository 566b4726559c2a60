/*
 * Holds the RegistryObject and reads it only when invoked, so the bloodveld entity type is looked
 * up after registration, not at construction.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.slayer.EntityBloodveld
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

internal class ItemLibraryBloodveldSpawnEggClosure(
    private val receiver: RegistryObject<out EntityType<EntityBloodveld>>
) :
    () -> EntityType<EntityBloodveld> {
    override fun invoke(): EntityType<EntityBloodveld> = receiver.get()
}
