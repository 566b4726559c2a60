/*
 * Keeps a registry of drop tables keyed by string and lists ItemVariants and Charms as its
 * dependencies. getDrops runs each picker against a context and merges the results into dropped
 * stacks and announcements. It broadcasts the announcements, then posts CleanDropsEvent so
 * listeners can edit the list before it is returned. Builder, reached through String.invoke,
 * assembles a table from weighted entries and generator scripts and registers it under that
 * string.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.discord.Discord
import com.teltavel.rsmc.droptable.provider.DropResult
import com.teltavel.rsmc.event.CleanDropsEvent
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.util.WeightedObject
import net.minecraft.Util
import net.minecraft.network.chat.ChatType
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike

object DropTables : StringValueDataManager<DropTable>("tables", DropTable.Def::class) {

	fun getDrops(context: DropTableContext, pickers: List<DropPicker>): List<ItemStack>? {
		// Null, not an empty list, marks the case with no pickers; pickers that yield nothing
		// still give an empty list.
		if (pickers.isEmpty()) {
			return null
		}

		// Locks on the pickers list itself, so concurrent calls sharing one list evaluate it one
		// at a time.
		val result = DropResult.flatten(synchronized(pickers) {
			pickers.map { it.getResult(context) }
		})

		val (output, announce) = result

		broadcastAnnouncements(announce, context)

		// A mutable copy is handed to CleanDropsEvent listeners, and whatever they change is what
		// the caller receives.
		val list = output.toMutableList()

		CleanDropsEvent(context.attacker, context, list).post()

		return list
	}

	/**
	 * Broadcasts announcements to all players and to Discord
	 */
	private fun broadcastAnnouncements(announce: List<Pair<ItemStack, Component>>, context: DropTableContext) {
		if (announce.isEmpty()) {
			return
		}
		// When this chain yields null, the early return also skips the Discord message below.
		val manager = context.attacker.m_20194_()?.m_6846_() ?: return
		manager.m_11264_(context.getAnnouncementTitle(), ChatType.CHAT, Util.f_137441_)
		// The title goes out once, then each announced item follows on its own line prefixed with
		// "- ".
		for (item in announce) {
			manager.m_11264_(TextComponent("- ").m_7220_(item.second), ChatType.CHAT, Util.f_137441_)
		}
		Discord.sendServerMessage(context.attacker, context.getAnnouncementTitle(), announce.map { it.first })
	}

	override fun getDependencies(list: List<DataManager<*>>): List<StringValueDataManager<out PluginObject>> {
		return listOf(ItemVariants, Charms)
	}

	/**
	 * Each call builds a fresh table and stores it under the receiver string through set.
	 */
	operator fun String.invoke(block: Builder.() -> Unit) {
		set(this, Builder().apply(block).table)
	}

	class Builder {
		private val drops = ArrayList<WeightedObject<Drop>>()
		private val scripts = ArrayList<DropGeneratorScript>()

		/**
		 * The table is rebuilt on each read, with entries keyed "0", "1" and so on in the order
		 * weighted was called.
		 */
		val table get() = DropTable(drops.withIndex().associate {
			it.index.toString() to it.value
		}, scripts)

		/**
		 * Each overload converts its receiver with drops() and ends in Drop.weighted.
		 */
		fun ItemLike.weighted(weight: Float) = this.stack.drops().weighted(weight)
		fun ItemStack.weighted(weight: Float) = drops().weighted(weight)
		fun List<Drop>.weighted(weight: Float) = drops().weighted(weight)
		fun String.weighted(weight: Float) = drops().weighted(weight)
		fun DropTable.weighted(weight: Float) = drops().weighted(weight)
		fun DropProviderScript.weighted(weight: Float) = drops().weighted(weight)
		fun Drop.weighted(weight: Float) {
			drops.add(WeightedObject(this, weight))
		}

		/**
		 * The receiver string is ignored, so this has the same effect as attach.
		 */
		operator fun String.plusAssign(script: DropGeneratorScript) {
			scripts.add(script)
		}

		fun attach(script: DropGeneratorScript) {
			scripts.add(script)
		}

		operator fun BasicDrops.invoke(block: BasicDrops.() -> Unit) {
			// The block runs first, then primary and secondary get empty tables if it left them
			// unregistered.
			block()
			// Register empty tables for any that were not defined by the block
			if (DropTables.get(primary) == null) {
				primary {}
			}
			if (DropTables.get(secondary) == null) {
				secondary {}
			}
		}
	}

}
