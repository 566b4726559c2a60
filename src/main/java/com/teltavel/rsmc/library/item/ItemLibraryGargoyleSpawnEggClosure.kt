/*
 * Returns the goblin-style entity type for gargoyles: the receiver is held as Any and resolved
 * only when invoked.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.slayer.EntityGargoyle
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

internal class ItemLibraryGargoyleSpawnEggClosure(private val receiver: Any) : () -> EntityType<EntityGargoyle> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): EntityType<EntityGargoyle> {
        // The RegistryObject cast fails with ClassCastException for any other receiver; the
        // generic argument is not checked.
        return (receiver as RegistryObject<*>).get() as EntityType<EntityGargoyle>
    }
}
