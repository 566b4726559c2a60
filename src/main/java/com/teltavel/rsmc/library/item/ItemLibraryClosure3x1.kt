/*
 * Adapts a registry object to a no-argument function that fetches the wight entity type, or a
 * subtype of it, on each call.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.entity.mob.barrows.EntityWight
import net.minecraft.world.entity.EntityType
import net.minecraftforge.registries.RegistryObject

// Bound reference to the registry object's getter
internal class ItemLibraryClosure3x1(
    private val receiver: RegistryObject<out EntityType<out EntityWight>>
) : () -> EntityType<out EntityWight> {
    override fun invoke(): EntityType<out EntityWight> = receiver.get()
}
