package com.teltavel.rsmc.library.item

import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.RegistryObject

/**
 * The item of a block registered through ItemLibrary.block, shown in the given tab (none when null).
 */
internal class ItemLibraryBlockClosure(
    private val group: CreativeModeTab?,
    private val block: RegistryObject<out Block>
) : () -> BlockItem {
    override fun invoke(): BlockItem {
        val props = group?.props ?: Item.Properties()
        return BlockItem(block.get(), props)
    }
}
