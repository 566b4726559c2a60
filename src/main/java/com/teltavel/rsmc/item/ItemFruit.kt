/*
 * Turns fruit and vials of water into a juice item when the fruit is used. The juice skill action
 * must pass and a water vial must be in the inventory. A per-player cooldown is applied through a
 * cancellable JuiceFruitEvent. Where f_46443_ is false, equal numbers of fruit and water are
 * traded for the result, capped by the event's amount.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.event.skill.JuiceFruitEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.FruitItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.common.MinecraftForge
import kotlin.math.min

class ItemFruit(properties: Properties, private val fruitKit: FruitItemKit) : Item(properties) {
	/**
	 * Recomputed on each access, and a missing action falls back to SkillAction.empty, so the
	 * checks below always have an action to call.
	 */
	private val juiceAction: SkillAction
		get() = SkillActions.from("juice", this) ?: SkillAction.empty

	override fun m_7203_(world: Level, player: Player, hand: InteractionHand) : InteractionResultHolder<ItemStack> {
		val stack = player.m_21120_(hand)

		if(!juiceAction.checkAndNotify(player)) return stack.fail

		val inv = PlayerInventoryManager(player)

		val waterVial = ItemLibrary.vialOfWater.get().stack

		if(!inv.hasItem(waterVial))
			return sendFailureMessage(player, stack, "info.fruit.need_water", world)

		// Fire event; a cancelled event yields null and sets no cooldown
		val key = "lastFruitJuice"
		val time = player.f_19853_.m_46467_()
		// The amount is 1 + herblore level/10, e.g. 5 at level 40.
		val event = if(player.getCooldown(key) > time) null else JuiceFruitEvent(
			player,
			fruitKit.harvest.stack,
			waterVial,
			fruitKit.liquid.stack,
			1 + (player.rsmc.skills.get(Skills.HERBLORE).effectiveLevel / 10),
			player.rsmc.skills.getSkill(Skills.HERBLORE).getCooldown(40)
		).takeIf {
			!MinecraftForge.EVENT_BUS.post(it)
		}?.apply {
			player.setCooldown(key, time + cooldown)
		}

		val firedEvent = event ?: return stack.fail

		// Consume fruit and water
		if(!world.f_46443_) {
			// Limited by what the player holds, e.g. 3 fruit, 5 water and amount 5 yield 3; having
			// none of either gives zero.
			val trueAmount = min(min(inv.getCount(firedEvent.fruit), inv.getCount(firedEvent.water)), firedEvent.amount)
			juiceAction.onComplete(player, trueAmount)
			// Sizing all three event stacks to trueAmount keeps the number of results added equal
			// to the number removed from each input.
			firedEvent.result.m_41764_(trueAmount)
			firedEvent.fruit.m_41764_(trueAmount)
			firedEvent.water.m_41764_(trueAmount)
			inv.addItem(firedEvent.result)
			inv.consumeItem(firedEvent.water)
			inv.consumeItem(firedEvent.fruit)
		}

		return stack.success
	}
}
