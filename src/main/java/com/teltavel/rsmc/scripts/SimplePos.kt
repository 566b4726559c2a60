/*
 * A plain triple of doubles, built from a Vec3 or a BlockPos.
 */
package com.teltavel.rsmc.scripts

import com.teltavel.rsmc.world.double
import net.minecraft.core.BlockPos
import net.minecraft.world.phys.Vec3

data class SimplePos(@JvmField val x: Double, @JvmField val y: Double, @JvmField val z: Double) {
	constructor(pos: Vec3) : this(pos.f_82479_, pos.f_82480_, pos.f_82481_)
	/**
	 * Converts the block position with the double extension, then reuses the Vec3 constructor.
	 */
	constructor(pos: BlockPos) : this(pos.double)
}
