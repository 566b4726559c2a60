/*
 * Describes a named checkpoint as a box in a dimension, with an optional previous checkpoint name
 * and experience value; Def.get builds it from a position definition.
 */
package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.plugins.dimension
import com.teltavel.rsmc.plugins.json.common.Vec3Def
import net.minecraft.core.BlockPos
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.Level
import net.minecraft.world.phys.AABB

class Checkpoint(val name: String, val region: AABB, val dimension: ResourceKey<Level>, val previous: String?, val experience: Double?) {

    class Def(val name: String, val position: Vec3Def, val dimension: String?, val previous: String?, val experience: Double?, val size: Double?) {
        fun get(): Checkpoint {
            // The box starts as the one block at the position's BlockPos, then m_82400_ is applied
            // with size, which is 1.0 when absent.
            val region = AABB(BlockPos(position.get())).m_82400_(size ?: 1.0)

            // Without a dimension string, the checkpoint uses Level.f_46428_.
            val dimension = dimension?.dimension ?: Level.f_46428_

            return Checkpoint(name, region, dimension, previous, experience)
        }
    }
}
