/*
 * Gives bonus copies of an item, scaled by the target's effective level in a chosen skill. The
 * level is integer-divided by the threshold to get a tier. A count is then drawn uniformly from 0
 * up to that tier, and a count of 0 gives no drops.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.DropProviderScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

class ExtraSkillDrop(private val item: Item, private val skill: SkillBase, private val threshold: Int): DropProviderScript {
    override fun getDrops(context: DropTableContext): List<ItemStack> {
        // The level is read from the target, not the attacker. For example, level 120 with
        // threshold 50 gives tier 2, so the count is 0, 1 or 2. Any level below the threshold
        // gives tier 0 and no roll.
        val level = context.target.rsmc.skills[skill].effectiveLevel / threshold
        val count = if (level > 0) {
            context.random.nextInt(level + 1)
        } else {
            null
        }
        return if (count != null && count > 0) {
            item.stack.getStacks(count)
        } else {
            emptyList()
        }
    }

    class Provider(val item: String?, val skill: String?, val threshold: Int?): BuiltinProvider<ExtraSkillDrop> {
        override fun getScript(manager: PluginManager): ExtraSkillDrop? {
            val item = item?.item ?: return null
            // A missing or unknown skill name means no script is built. The threshold defaults to
            // 50.
            val skill = Skills[skill ?: return null] ?: return null
            return ExtraSkillDrop(item, skill, threshold ?: 50)
        }
    }

    override fun getProperties(): Map<String, Any?> = propMap(::item, ::skill, ::threshold)
}
