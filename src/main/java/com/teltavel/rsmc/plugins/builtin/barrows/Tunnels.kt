package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.plugins.block
import com.teltavel.rsmc.plugins.json.common.Region
import com.teltavel.rsmc.plugins.json.common.Vec3Def
import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.Vec3

/**
 * The tunnels below the crypts: clicking [region] enters them in a random room, a room's region leads to the
 * [exit], and [doorBlock]s are passed through.
 */
class Tunnels(val region: Region, val rooms: List<RegionAndPosition>, val exit: Vec3, val doorBlock: Block) {
    class Def(val region: Region.Def, val rooms: List<RegionAndPosition.Def>, val exit: Vec3Def, val doorBlock: String) {
        fun get(): Tunnels? {
            return Tunnels(region.get(), rooms.map { it.get() }, exit.get(), doorBlock.block ?: return null)
        }
    }
}
