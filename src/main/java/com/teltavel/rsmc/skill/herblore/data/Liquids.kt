/*
 * Registry of potion liquids keyed by item. addItem wraps the given requirements, both potencies
 * and the colour in a PotionMixin, with the string "liquid" as its last argument.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.plugins.api.data.ItemValueDataManager
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.world.item.Item

object Liquids : ItemValueDataManager<PotionMixin>("liquids", PotionMixin.LiquidDef::class) {
    fun addItem(item: Item, requirements: SkillRequirements, staticPotency: Int, dynamicPotency: Double, color: Int) =
        set(item, PotionMixin(item, requirements, staticPotency, dynamicPotency, color, "liquid"))
}
