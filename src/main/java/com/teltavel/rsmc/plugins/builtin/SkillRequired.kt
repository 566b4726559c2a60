/*
 * A drop script that allows an entry only when the target meets its skill requirements, and
 * applies those requirements to the target when the entry is used. Its Provider builds it from a
 * skill map, which getProperties exports under "skills".
 */
package com.teltavel.rsmc.plugins.builtin

import com.teltavel.rsmc.droptable.DropScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.scripts.toMapSkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.world.item.ItemStack

class SkillRequired(private val skills: SkillRequirements) : DropScript {

    override fun isValid(context: DropTableContext): Boolean {
        return skills.canAccess(context.target)
    }

    override fun onUse(context: DropTableContext, items: List<ItemStack>) {
        // The dropped items list is ignored, and only the target is changed.
        skills.applyAll(context.target)
    }

    override fun getProperties(): Map<String, Map<String, MapSkillDef>>
        = mapOf("skills" to skills.toMapSkillDef())

    class Provider(val skills: Map<String, MapSkillDef>?) : BuiltinProvider<SkillRequired> {
        override fun getScript(manager: PluginManager): SkillRequired? {
            // Gives null when the map is missing or fails to resolve.
            return skills?.resolve()?.let { SkillRequired(it) }
        }

    }
}
