/*
 * Records a disease at a growth phase, computes its time penalty, and stores itself in NBT.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.util.getLongOrNull

import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.Level

data class DiseaseNode(val phase: Int, var cureTime: Long? = null) {

    fun calculateTimePenalty(level: Level, penalties: Long, entity: BlockEntityFarming): Long {
        val diseaseTime = entity.startTime + (phase * entity.phaseTime) + penalties
        if(diseaseTime > level.gameTime) return 0L
        // Example: startTime 0, phaseTime 100, phase 2 gives 200. A cure at 260 returns 60.
        return (cureTime ?: level.gameTime) - diseaseTime
    }

    fun write(): CompoundTag {
        val tag = CompoundTag()

        tag.putInt(PHASE, phase)

        cureTime?.let { tag.putLong(CURE_TIME, it) }

        return tag
    }

    companion object {
        private const val PHASE = "phase"
        private const val CURE_TIME = "cureTime"

        fun read(tag: CompoundTag): DiseaseNode = DiseaseNode(
            tag.getInt(PHASE),
            tag.getLongOrNull(CURE_TIME)
        )
    }
}
