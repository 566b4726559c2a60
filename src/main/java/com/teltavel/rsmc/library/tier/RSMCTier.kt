/*
 * Tool tier whose level, use count and speed come from its constructor while its other values are
 * fixed; createAndSort builds one and registers it with Forge's TierSortingRegistry under a
 * location, ordered after and before given tiers.
 */
package com.teltavel.rsmc.library.tier

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Tier
import net.minecraft.world.item.crafting.Ingredient
import net.minecraftforge.common.TierSortingRegistry

class RSMCTier(
    private val level: Int,
    private val uses: Int,
    private val speed: Float
): Tier {

    override fun m_6609_(): Int {
        return uses
    }

    override fun m_6624_(): Float {
        return speed
    }

    override fun m_6631_(): Float {
        return 0.0f
    }

    override fun m_6604_(): Int {
        return level
    }

    override fun m_6601_(): Int {
        return 0
    }

    override fun m_6282_(): Ingredient {
        return Ingredient.f_43901_
    }

    companion object {
        /**
         * When before is left at its empty default, only the after list places the tier in that
         * ordering.
         */
        fun createAndSort(level: Int, uses: Int, speed: Float, location: ResourceLocation, after: List<Any>, before: List<Any> = listOf()): RSMCTier {
            val tier = RSMCTier(level, uses, speed);
            TierSortingRegistry.registerTier(tier, location, after, before);
            return tier;
        }
    }
}
