/*
 * Registry of potion ingredients keyed by item. add builds an ingredient from item, colour and
 * effect with a fresh, empty SkillRequirements.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.plugins.api.data.ItemValueDataManager
import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.world.item.Item

object Ingredients : ItemValueDataManager<PotionIngredient>("ingredients", PotionIngredient.Def::class) {
    fun add(item: Item, color: Int, effect: String) = set(item, PotionIngredient(item, color, SkillRequirements(), effect))
}
