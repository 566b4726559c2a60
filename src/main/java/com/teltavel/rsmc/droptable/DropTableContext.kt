/*
 * Bundles the target, attacker, random source, luck, optional drop source and origin that
 * drop-table evaluation reads. Instances come only from create, which first posts a
 * CreateDropTableContextEvent so listeners can adjust the luck.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.event.CreateDropTableContextEvent
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.scripts.getArgs
import java.util.Random
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.phys.Vec3

class DropTableContext private constructor(
	val target: LivingEntity,
	val attacker: LivingEntity,
	val random: Random,
	val luck: Float,
	val source: DropSource?,
	val origin: Vec3?
) {
	var groomed: Boolean = false

	/**
	 * Extra pairs go after the built-in entries, and the source is passed by its name, or null
	 * when there is no source.
	 */
	fun makeArgs(vararg pairs: Pair<String, Any?>) = listOf(
		"attacker" to attacker,
		"target" to target,
		"world" to target.f_19853_,
		"random" to random,
		"luck" to luck,
		"source" to source?.name,
		"origin" to origin,
		*pairs
	).getArgs()

	fun getAnnouncementTitle(): Component {
		// Without a source component, a generic translated title built from the attacker is used.
		return source?.component?.invoke(this) ?: TranslatableComponent("info.drop.item.unknown", attacker.m_5446_())
	}

	companion object {
		fun create(
			target: LivingEntity,
			attacker: LivingEntity,
			random: Random,
			luck: Float = 0f,
			source: DropSource? = null,
			origin: Vec3? = target.m_20182_()
		): DropTableContext {
			// Only luck is read back from the event afterwards, so listener changes to the other
			// fields do not reach the context.
			val event = CreateDropTableContextEvent(attacker, target, luck, source)
			event.post()

			return DropTableContext(
				target,
				attacker,
				random,
				event.luck,
				source,
				origin
			)
		}
	}
}
