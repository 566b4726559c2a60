/*
 * Registers one RunecraftingDimensionData per rune, in the order declared here, and lookup by name
 * and iteration follow that order. water and nature have their own generators, and every other
 * rune uses simple with its own name.
 */
package com.teltavel.rsmc.world.runecrafting

import com.teltavel.rsmc.util.IterableObject
import com.teltavel.rsmc.world.runecrafting.generate.AltarGenerator
import com.teltavel.rsmc.world.runecrafting.generate.NatureAltarGenerator
import com.teltavel.rsmc.world.runecrafting.generate.SimpleAltarGenerator
import com.teltavel.rsmc.world.runecrafting.generate.WaterAltarGenerator
import net.minecraft.core.BlockPos

object RuneAltarDimensions : IterableObject<RunecraftingDimensionData>() {
    /**
     * All of these are created the first time the object is used, in this order, so air is the
     * first entry when iterating.
     */
    val air = simple("air")
    val water = altar("water", WaterAltarGenerator)
    val earth = simple("earth")
    val fire = simple("fire")
    val mind = simple("mind")
    val chaos = simple("chaos")
    val death = simple("death")
    val blood = simple("blood")
    val body = simple("body")
    val cosmic = simple("cosmic")
    val astral = simple("astral")
    val nature = altar("nature", NatureAltarGenerator)
    val law = simple("law")
    val soul = simple("soul")
    val infinity = simple("infinity")
    val essence = simple("essence")

    /**
     * register stores entries by name, so a second altar with the same name would replace the
     * first in lookups while keeping the first one's place in the order.
     */
    private fun altar(name: String, generator: AltarGenerator) = register(RunecraftingDimensionData(name, generator))

    // The structure runecraft/<name> placed with its centre on the dimension's centre, one portal south of the altar
    private fun simple(name: String) = altar(name, SimpleAltarGenerator(name, BlockPos(-7, -1, -7), listOf(BlockPos(0, 0, 5))))
}
