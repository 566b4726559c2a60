/*
 * Returns the goblin entity type, resolving the receiver, held as Any, only when invoked.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.misc.EntityGoblin
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

internal class ItemLibraryGoblinSpawnEggClosure(private val receiver: Any) : () -> EntityType<EntityGoblin> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): EntityType<EntityGoblin> {
        // The RegistryObject cast throws ClassCastException for any other receiver; the generic
        // type argument is unchecked.
        return (receiver as RegistryObject<*>).get() as EntityType<EntityGoblin>
    }
}
