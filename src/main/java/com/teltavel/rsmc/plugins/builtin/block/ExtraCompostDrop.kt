/*
 * Works out how many copies of an item a compost harvest drops. It first looks for a compost block
 * entity one block below the drop origin and adds its extra lives to the base lives. It then turns
 * the attacker's effective Farming level into a chance to save a life. Finally it simulates
 * harvests until every life is used up.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.DropProviderScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.item.capability.CompostAttribute
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.skill.Skills
import java.util.Random
import kotlin.math.pow
import net.minecraft.core.BlockPos
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ExtraCompostDrop(val item: Item, val baseHarvestLives: Int, val base: Double, val div: Double, val min: Double, val max: Double): DropProviderScript {
	override fun getDrops(context: DropTableContext): List<ItemStack> {
		val entity = context.attacker
		val origin = context.origin
		// If the origin is null or the block below is not a BlockEntityCompost, the chain yields
		// null and extra lives fall back to 0.
		val blockEntityPos = origin?.let { BlockPos(it).below() }
		val blockEntity = blockEntityPos?.let { entity.level.getBlockEntity(it) } as? BlockEntityCompost

		val extraLives = blockEntity?.compostData?.getValue(CompostAttribute.extraLives) ?: 0
		val lives = baseHarvestLives + extraLives

        val random = context.random
        val skills = entity.rsmc.skills
		val level = skills[Skills.FARMING].effectiveLevel
		val chanceToSave = getChanceToSave(level)

		val harvests = calculateHarvests(lives, chanceToSave, random)
		return item.getStacks(harvests)
	}

	private fun getChanceToSave(level: Int): Double {
		// The chance rises from min at level 1 toward max as the level grows. With the defaults
		// (5, 100, 0.45, 0.9), level 1 gives exponent 0 and so 0.45. Level 99 gives 5^-0.98 ≈
		// 0.207, and (1 - 0.207) * 0.45 + 0.45 ≈ 0.807.
		return (1- base.pow(-(level-1) / div)) * (max-min)+min
	}

	companion object {
		// Each harvest uses up a life unless the save roll succeeds.
		private fun calculateHarvests(lives: Int, chanceToSave: Double, random: Random): Int {
			var rem = lives
			var harvests = 0

			// On average each life lasts 1 / (1 - chance) harvests, so 3 lives at 0.45 give about
			// 5.5 harvests.
			while (rem > 0) {
				harvests++
				if (random.nextDouble() >= chanceToSave) {
					rem--
				}
			}
			return harvests
		}
	}

	override fun getProperties(): Map<String, Any?> = propMap(::item, ::baseHarvestLives, ::base, ::div, ::min, ::max)

	class Provider(val item: String?, val lives: Int?, val base: Double?, val div: Double?, val min: Double?, val max: Double?): BuiltinProvider<ExtraCompostDrop> {
		override fun getScript(manager: PluginManager): ExtraCompostDrop? {
			// Returns no script when the item name is missing or cannot be resolved. Any other
			// missing value takes the default shown.
			val item = item?.item ?: return null
			return ExtraCompostDrop(item, lives?:3, base ?: 5.0, div ?: 100.0, min ?: 0.45, max ?: 0.9)
		}
	}
}
