/*
 * Returns the value held by a registry object, cast to Item, so the object must be filled by
 * registration first.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.world.item.Item
import net.minecraftforge.registries.RegistryObject

internal class MetalItemKitRegisterStandardArmorClosure1x1(private val registryObject: RegistryObject<*>) : () -> Item {
    override fun invoke(): Item {
        return registryObject.get() as Item
    }
}
