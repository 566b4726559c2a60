/*
 * Contract for code that places blocks in a generating level around an origin position.
 */
package com.teltavel.rsmc.world

import java.util.Random

import net.minecraft.core.BlockPos
import net.minecraft.world.level.WorldGenLevel

interface BlockGenerator {
    fun generate(level: WorldGenLevel, random: Random, origin: BlockPos)
}
