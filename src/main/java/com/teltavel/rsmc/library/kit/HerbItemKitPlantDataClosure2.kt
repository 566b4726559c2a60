/*
 * Hands over the herb's registered farming block once registration has filled it.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.RegistryObject

internal class HerbItemKitPlantDataClosure2(private val farming: RegistryObject<Block>) : () -> Block {
    override fun invoke(): Block = farming.get()
}
