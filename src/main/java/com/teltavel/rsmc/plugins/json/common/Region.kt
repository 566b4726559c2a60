package com.teltavel.rsmc.plugins.json.common

import net.minecraft.world.phys.Vec3

/**
 * A box of positions: from (x, y, z) over (dx, dy, dz), both ends included.
 */
class Region(val x: ClosedRange<Double>, val y: ClosedRange<Double>, val z: ClosedRange<Double>) {
    constructor(x: Double, y: Double, z: Double, dx: Double = 0.0, dy: Double = 0.0, dz: Double = 0.0) :
        this(x..x + dx, y..y + dy, z..z + dz)

    operator fun contains(pos: Vec3) = pos.x in x && pos.y in y && pos.z in z

    class Def(val x: Double, val y: Double, val z: Double, val dx: Double?, val dy: Double?, val dz: Double?) {
        fun get() = Region(x, y, z, dx ?: 0.0, dy ?: 0.0, dz ?: 0.0)
    }
}
