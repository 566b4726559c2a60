/*
 * Delegates item behaviour to a GenericItem looked up from each stack, so one item class can act
 * differently per stack.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.generic.GenericItem
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

class ItemGeneric(props: Properties) : Item(props) {
	/**
	 * Each override falls back to the base Item behaviour when the lookup, or the delegate's own
	 * call, yields null.
	 */
	override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult = getGenericItem(stack)?.useFirst(stack, context) ?: super.onItemUseFirst(stack, context)
	override fun m_7626_(stack: ItemStack): Component = getGenericItem(stack)?.getName(stack) ?: super.m_7626_(stack)
	override fun m_7203_(world: Level, player: Player, hand: InteractionHand) : InteractionResultHolder<ItemStack> {
		val stack = player.m_21120_(hand)
		val genericItem: GenericItem? = getGenericItem(stack)

		return genericItem?.use(stack, world, player, hand) ?: super.m_7203_(world, player, hand)
	}

	/**
	 * There is no fallback here: when no GenericItem is found, nothing is added to the tooltip.
	 */
	override fun m_7373_(stack: ItemStack, world: Level?, tooltip: MutableList<Component>, flag: TooltipFlag) {
		getGenericItem(stack)?.appendHoverText(stack, world, tooltip, flag)
	}
}
