/*
 * Registers skill actions under string keys of the form prefix.registryName, each pairing skill
 * requirements with an optional guide built from them. The farming, block-breaking and tool
 * helpers all go through the String invoke operator, which runs a Builder and stores the finished
 * action under its key. The guide is only computed when the action is read, so it sees the final
 * requirements.
 */
package com.teltavel.rsmc.skill.action

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.construction.Constructions
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.plugin.Guides
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.ForgeRegistryEntry

object SkillActions: StringValueDataManager<SkillAction>("skillActions", SkillAction.Def::class) {
	override fun getDependencies(list: List<DataManager<*>>) = listOf(Constructions)

	fun from(prefix: String, entry: ForgeRegistryEntry<*>) = this[key(prefix, entry)]

	/**
	 * For example, prefix "break" and registry name "minecraft:stone" give
	 * "break.minecraft:stone".
	 */
	fun key(prefix: String, entry: ForgeRegistryEntry<*>) = "$prefix.${entry.registryName}"

	/**
	 * Registers two actions at the same farming level: planting the seed and checking the block,
	 * each with its own XP.
	 */
	fun farming(seed: Item, block: Block, level: Int, plantXp: Double, checkXp: Double, plantData: PlantData) {
		key("seed", seed).invoke {
			skills { req(Skills.FARMING, level, plantXp) }
			guide { plantData.getGuide(seed.stack, it) }
		}
		key("check", block).invoke { skills { req(Skills.FARMING, level, checkXp) } }
	}

	// Builds an action keyed by this string and registers it under that key.
	inline operator fun String.invoke(build: Builder.() -> Unit) {
		val builder = Builder(this)
		builder.build()
		set(this, builder.action)
	}

	inline fun block(block: Block, build: Builder.() -> Unit) {
		key("break", block)(build)
	}

	fun breakBlock(block: Block, category: String, build: SkillRequirements.Companion.Builder.() -> Unit) {
		block(block) {
			skills(build)
			guide { Guides.getGuideFromRequirements(block.stack, it, category) }
		}
	}

	fun tool(tool: Item, category: String, build: SkillRequirements.Companion.Builder.() -> Unit) {
		key("tool", tool).invoke {
			skills(build)
			guide { Guides.getToolGuide(tool, it, category) }
		}
	}

	class Builder(private val key: String) {
		private var requirements = SkillRequirements.empty
		/**
		 * Defaults to no guide. If skills is never called, the requirements stay empty.
		 */
		private var guide: (SkillRequirements) -> Guide? = { null }

		val action: SkillAction
			get() = SkillAction(key, requirements, guide(requirements))

		fun skills(build: SkillRequirements.Companion.Builder.() -> Unit) {
			// Calling this again replaces earlier requirements rather than merging them.
			requirements = SkillRequirements(build)
		}

		fun guide(build: (SkillRequirements) -> Guide?) {
			guide = build
		}
	}
}
