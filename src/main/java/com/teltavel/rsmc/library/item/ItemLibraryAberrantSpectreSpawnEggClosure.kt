/*
 * Wraps a Forge RegistryObject as a no-argument function, so the EntityAberrantSpectre type is
 * looked up on each call.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.slayer.EntityAberrantSpectre
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

internal class ItemLibraryAberrantSpectreSpawnEggClosure(
    private val receiver: RegistryObject<out EntityType<EntityAberrantSpectre>>
) :
    () -> EntityType<EntityAberrantSpectre> {
    /**
     * RegistryObject.get throws if the entry is not yet registered.
     */
    override fun invoke(): EntityType<EntityAberrantSpectre> = receiver.get()
}
