/*
 * Hands over the registered seed as a plain Item once registration has filled it.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemSeed
import net.minecraft.world.item.Item
import net.minecraftforge.registries.RegistryObject

internal class HerbItemKitPlantDataClosure(private val seed: RegistryObject<ItemSeed>) : () -> Item {
    override fun invoke(): Item = seed.get()
}
