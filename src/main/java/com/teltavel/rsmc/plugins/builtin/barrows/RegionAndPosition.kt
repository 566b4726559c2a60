package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.plugins.json.common.Region
import com.teltavel.rsmc.plugins.json.common.Vec3Def
import net.minecraft.world.phys.Vec2
import net.minecraft.world.phys.Vec3

/**
 * A clickable [region] and the [position] (and optional [facing]: x rotation, y rotation) it sends the player to.
 */
class RegionAndPosition(val region: Region, val position: Vec3, val facing: Vec2?) {
    class Def(val region: Region.Def, val position: Vec3Def, val xRot: Float?, val yRot: Float?) {
        fun get() = RegionAndPosition(region.get(), position.get(), if (xRot == null && yRot == null) null else Vec2(xRot ?: 0f, yRot ?: 0f))
    }
}
