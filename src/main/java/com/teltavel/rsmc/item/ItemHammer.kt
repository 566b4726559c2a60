/*
 * Defines an open hammer item that carries a hit amount, turns down the three enchantment routes
 * shown, and reports an optional base item for decoration.
 */
package com.teltavel.rsmc.item

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

open class ItemHammer(properties: Properties, val hitAmount: Int, private val baseItem: Item?) : Item(properties), DecoratableItem {
	override fun getItemEnchantability(stack: ItemStack) = 0
	override fun m_8120_(stack: ItemStack) = false
	override fun isBookEnchantable(stack: ItemStack, book: ItemStack) = false
	override fun getBaseItem(stack: ItemStack) = baseItem
}
