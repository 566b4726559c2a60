/*
 * Holds three coordinates read from plugin data and turns them into a Vec3.
 */
package com.teltavel.rsmc.plugins.json.common

import net.minecraft.world.phys.Vec3

class Vec3Def(val x: Double, val y: Double, val z: Double) {
    fun get() = Vec3(x, y, z)
}
