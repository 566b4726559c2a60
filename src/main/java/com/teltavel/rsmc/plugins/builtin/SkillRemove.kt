/*
 * A drop script that lets an entry through only when the target fails to meet a set of skill
 * requirements. Its Provider builds it from a skill map, and getProperties writes that map back
 * out under the "skills" key.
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

class SkillRemove(private val skills: SkillRequirements) : DropScript {

    // Valid only while the target does not meet the requirements
    override fun isValid(context: DropTableContext): Boolean {
        return !skills.canAccess(context.target)
    }

    override fun getProperties(): Map<String, Map<String, MapSkillDef>>
        = mapOf("skills" to skills.toMapSkillDef())

    class Provider(val skills: Map<String, MapSkillDef>?) : BuiltinProvider<SkillRemove> {
        override fun getScript(manager: PluginManager): SkillRemove? {
            // Gives no script when the map is absent or resolve returns null, so a missing skills
            // entry creates no gate at all.
            return skills?.resolve()?.let { SkillRemove(it) }
        }

    }
}
