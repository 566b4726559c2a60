package com.teltavel.rsmc.skill.hunter

import com.teltavel.rsmc.droptable.DropTable
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.util.WeightedObject
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level

object HunterTraps : StringValueDataManager<HunterTrap>("hunterTraps", HunterTrap.Def::class) {
    /**
     * The drop table of the traps of [type] set in the biome at [pos], weighted by each trap's weight and tail,
     * or null if none can be caught there.
     */
    fun findMatchingTable(type: HunterTrapType, world: Level, pos: BlockPos): DropTable? {
        val biome = world.m_204166_(pos)
        val drops = entries.filter { (_, trap) -> trap.trapType == type && trap.biomes.any(biome::m_203565_) }
            .associate { (name, trap) -> name to WeightedObject(trap.output, trap.weight, trap.tail) }
        return drops.takeIf { it.isNotEmpty() }?.let { DropTable(it) }
    }
}
