/*
 * Handles a hand interaction with a fishing tool. It ray-traces to a fluid source block and finds
 * the fishing table for that spot. The use is rejected when there is no table, nothing catchable
 * or no free slot. A per-player cooldown and a cancellable CatchFishEvent then gate the catch, and
 * where f_46443_ is false, drops are rolled from the event's values into the player's inventory.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.picker.ListProvider
import com.teltavel.rsmc.event.skill.CatchFishEvent
import com.teltavel.rsmc.recipe.fishing.FishingRecipes
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.Level
import net.minecraft.world.phys.HitResult
import net.minecraftforge.common.MinecraftForge
import kotlin.math.max
import kotlin.math.pow

class ItemFishingBase(properties: Properties) : Item(properties) {
	override fun m_7203_(world: Level, player: Player, hand: InteractionHand) : InteractionResultHolder<ItemStack> {
		val stack = player.m_21120_(hand)
		val hitResult = m_41435_(world, player, ClipContext.Fluid.SOURCE_ONLY)

		if (hitResult.m_6662_() != HitResult.Type.BLOCK) return stack.fail

		val pos = hitResult.m_82425_()

		// Get fishing loot table at hit position
		val table = FishingRecipes.findMatchingTable(world, pos, stack) ?: return sendFailureMessage(player, stack, "info.fishing.cant_use_here", world)

		val random = player.m_21187_()

		// Rolled with effectiveness 0, so this asks what the spot can yield at all rather than
		// what this attempt wins; these drops later become the candidate list for the real roll.
		val itemsPlayerCanCatch = table.getDrops(DropTableContext.create(player, player, random, 0f))

		if (itemsPlayerCanCatch.isEmpty()) return sendFailureMessage(player, stack, "info.fishing.cant_catch_here", world)

		val inv = PlayerInventoryManager(player)
		if(!inv.hasEmptySlots) return sendFailureMessage(player, stack, "info.inventory.full", world)

		// Get event for fishing
		val effectiveness = (player.rsmc.skills.get(Skills.FISHING).effectiveLevel / 200f) * 1.01.pow(CombatCalculator.getStatBonus(player, Skills.FISHING, false)).toFloat()
		val key = "lastFishCatch"
		val time = player.f_19853_.m_46467_()
		// A cancelled event yields null and sets no cooldown
		val event = if(player.getCooldown(key) > time) null else CatchFishEvent(player, effectiveness, player.rsmc.skills.get(Skills.FISHING).effectiveLevel / 50 + 1, player.rsmc.skills.getSkill(Skills.FISHING).getCooldown(40 * 2)).takeIf {
			!MinecraftForge.EVENT_BUS.post(it)
		}?.apply {
			player.setCooldown(key, time + cooldown)
		}

		val firedEvent = event ?: return stack.fail

		// The cooldown is already set at this point, so it applies on both sides even though only
		// the other side rolls drops.
		if(world.f_46443_)
			return stack.success

		// Create drop context, with extra effectiveness
		val context = DropTableContext.create(player, player, random, max(firedEvent.effectiveness, 0f), DropSource.RESOURCE)

		// Negative effectiveness is clamped to zero, and the picker draws at least the event's
		// attempts count from the candidates gathered earlier.
		val items = DropPicker(ListProvider(itemsPlayerCanCatch), min = firedEvent.attempts).getResult(context).items

		// A roll that yields nothing still spends the cooldown set above.
		if (items.isEmpty())
			return sendFailureMessage(player, stack, "info.fishing.failure")

		items.forEach(inv::addItem)

		return stack.success
	}
}
