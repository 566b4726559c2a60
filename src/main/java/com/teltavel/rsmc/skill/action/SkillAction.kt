/*
 * Bundles a skill action's requirements with an optional guide, registering or unregistering the
 * guide as the plugin object is added or removed. Completing the action applies the requirements,
 * scaled by a multiplier, and then posts an event carrying the action's key. Def rebuilds an
 * action from its config maps, inherits any missing part from a parent action, and stores the
 * result in SkillActions under its name.
 */
package com.teltavel.rsmc.skill.action

import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.event.skill.SkillActionEvent
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import net.minecraft.world.entity.LivingEntity

class SkillAction(val key: String, val requirements: SkillRequirements, val guide: Guide?) : PluginObject {
	override fun onAdded() {
		addGuide(guide)
	}

	override fun onRemoved() {
		removeGuide(guide)
	}

	fun onComplete(entity: LivingEntity, multiplier: Number = 1.0) {
		// Requirements are applied first, and the event is posted only after applyAll returns.
		requirements.applyAll(entity, multiplier)
		SkillActionEvent(entity, key).post()
	}

	fun canAccess(entity: LivingEntity) = requirements.canAccess(entity)

	fun checkAndNotify(entity: LivingEntity) = requirements.checkAndNotify(entity)

	override fun toDef() = Def(requirements.toMapSkillDef(), guide?.toDef())

	companion object {
		val empty = SkillAction("", SkillRequirements.empty, null)
	}

	class Def(val requirements: Map<String, MapSkillDef>?, val guide: Guide.Def?) :
		PluginDef<SkillAction> {
		override fun process(name: String, parent: SkillAction?, manager: PluginManager) {
			// Fallback order is this Def's own map, then the parent's requirements, then the empty
			// set.
			val requirements = requirements?.resolve() ?: parent?.requirements ?: SkillRequirements.empty
			// The resolved requirements and the parent's guide are passed to get; if this Def has
			// no guide or get yields null, the parent's guide is reused.
			val guide = guide?.get(name, requirements, null, parent?.guide)
				?: parent?.guide

			SkillActions[name] = SkillAction(name, requirements, guide)
		}
	}
}
