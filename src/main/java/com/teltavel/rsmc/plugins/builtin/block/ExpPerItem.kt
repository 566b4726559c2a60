/*
 * A drop script that grants the configured skill experience, scaled by how many of one item a drop
 * produced.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.droptable.DropScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.json.common.MapSkillDef
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

/**
 * Gives the experience of [skills] once for every [item] the drop yields.
 */
class ExpPerItem(private val item: Item, private val skills: SkillRequirements) : DropScript {

    override fun onUse(context: DropTableContext, items: List<ItemStack>) {
        // Sums the sizes of the matching stacks, so two stacks of 3 give a count of 6, and
        // applyAll then gets 6.
        val count = items.filter { it.m_41720_() == item }.sumOf { it.m_41613_() }
        if (count > 0) skills.applyAll(context.target, count)
    }

    override fun getProperties(): Map<String, Any?> = propMap(::item, ::skills)

    class Provider(val item: String?, val skills: Map<String, MapSkillDef>?) : BuiltinProvider<ExpPerItem> {
        override fun getScript(manager: PluginManager): ExpPerItem? {
            // An item name that resolves to null, a missing item or missing skills gives no script
            // rather than a partial one.
            return ExpPerItem(item?.item ?: return null, skills?.resolve() ?: return null)
        }
    }
}
