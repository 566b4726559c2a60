/*
 * Builds a Forge spawn egg for the supplied entity type and places it in the vanilla miscellaneous
 * creative tab.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraftforge.common.ForgeSpawnEggItem

internal class ItemLibrarySpawnEggForClosure(private val type: () -> EntityType<out Mob>, private val colors: Pair<Int, Int>) : () -> ForgeSpawnEggItem {
    override fun invoke(): ForgeSpawnEggItem {
        // The entity type stays a supplier and is not resolved here, and the pair gives the
        // primary colour first, then the secondary.
        return ForgeSpawnEggItem(type, colors.first, colors.second, Item.Properties().tab(CreativeModeTab.TAB_MISC))
    }
}
