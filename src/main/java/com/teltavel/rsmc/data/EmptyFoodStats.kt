/*
 * A singleton FoodData whose input-taking methods all ignore their arguments and whose queries
 * return fixed values (0.5f, 20, false), so nothing stored in it ever changes what it reports.
 */
package com.teltavel.rsmc.data

import net.minecraft.world.entity.player.Player
import net.minecraft.world.food.FoodData
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

object EmptyFoodStats : FoodData() {
    override fun m_38705_(foodLevelIn: Int) {}

    override fun m_38722_() = 0.5f

    override fun m_38717_(foodSaturationLevelIn: Float) {}

    override fun m_38702_() = 20

    override fun m_38721_() = false

    override fun m_38707_(foodLevelIn: Int, foodSaturationModifier: Float) {}

    override fun m_38712_(maybeFood: Item, stack: ItemStack) {}

    override fun m_38710_(player: Player) {}

    override fun m_38703_(exhaustion: Float) {}
}
