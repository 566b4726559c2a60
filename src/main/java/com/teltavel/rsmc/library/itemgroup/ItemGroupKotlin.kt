/*
 * Creative tab whose icon and contents come from lambdas given at construction, so callers build a
 * tab without subclassing.
 */
package com.teltavel.rsmc.library.itemgroup

import net.minecraft.core.NonNullList
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.ItemStack
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

class ItemGroupKotlin(
    name: String,
    private val getIcon: () -> ItemStack,
    private val fillItems: (NonNullList<ItemStack>) -> Unit
) : CreativeModeTab(name) {

    @OnlyIn(Dist.CLIENT)
    override fun m_6976_(): ItemStack {
        // The icon lambda runs on every call and is not cached.
        return getIcon()
    }

    override fun m_6151_(items: NonNullList<ItemStack>) {
        // The parent's fill runs first, so fillItems receives the list it produced.
        super.m_6151_(items)
        fillItems(items)
    }

}
