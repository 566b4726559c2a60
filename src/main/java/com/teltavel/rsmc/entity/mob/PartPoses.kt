/*
 * Wraps the PartPose factories with named, zero-default arguments, so callers set only the offset
 * or rotation parts they need.
 */
package com.teltavel.rsmc.entity.mob

import net.minecraft.client.model.geom.PartPose

object PartPoses {
    fun offset(x: Float = 0f, y: Float = 0f, z: Float = 0f): PartPose = PartPose.offset(x, y, z)

    fun rotation(rx: Float = 0f, ry: Float = 0f, rz: Float = 0f): PartPose = PartPose.rotation(rx, ry, rz)

    fun offsetAndRotation(
        x: Float = 0f, y: Float = 0f, z: Float = 0f,
        rx: Float = 0f, ry: Float = 0f, rz: Float = 0f
    ): PartPose = PartPose.offsetAndRotation(x, y, z, rx, ry, rz)
}
