/*
 * Bundles the skill data and drop pickers for a break, built by Def.get from a definition in which
 * either part may be absent.
 */
package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.skill.SkillData

data class BreakData(val skills: List<SkillData>, val pickers: List<DropPicker>) {

    class Def(val skills: Map<String, MapSkillDef>?, val pickers: List<DropPicker.Def>?) {
        fun get(): BreakData {
            // A null skill map gives an empty list; otherwise the map's resolved skills become the
            // list.
            val skills = skills?.let { it.resolve() }?.toList() ?: emptyList()
            // Pickers whose getDropPicker call returns null are dropped, so the result can be
            // shorter than the definition list.
            val pickers = pickers?.mapNotNull { it.getDropPicker(RSMCPlugins.pluginManager) } ?: emptyList()

            return BreakData(skills, pickers)
        }
    }
}
