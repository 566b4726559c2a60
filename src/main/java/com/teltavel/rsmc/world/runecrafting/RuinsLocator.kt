package com.teltavel.rsmc.world.runecrafting

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.BlockPositionData
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import com.teltavel.rsmc.world.spawn
import kotlin.math.pow
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block

// Keeps track of where rune altar ruins were placed in each level
object RuinsLocator {
    private fun getData(world: ServerLevel): BlockPositionData =
        world.getDataStorage().computeIfAbsent(BlockPositionData::load, ::BlockPositionData, "rsmc_ruins")

    fun addAltarRuins(world: ServerLevel, ruins: Block, pos: BlockPos) = getData(world).addPosition(ruins, pos)

    fun getRuinsCount(world: ServerLevel, ruins: Block): Int = getData(world).getPositions(ruins).size

    // The spot above the ruins (in [world]) whose altar dimension is [current], nearest the world's spawn
    fun findRuinsForLevel(world: Level, current: Level): BlockPos? {
        val kit = ItemLibrary.Rune.firstOrNull { it.dimensionData.levelKey == current.m_46472_() } ?: return null
        val positions = getData(world as? ServerLevel ?: return null).getPositions(kit.ruins)
        val (x, _, z) = world.spawn
        return positions.minByOrNull { (it.x - x).toDouble().pow(2) + (it.z - z).toDouble().pow(2) }?.m_7494_()
    }
}
