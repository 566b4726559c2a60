/*
 * Builds an AABB from two optional corners, or returns null when either corner is missing.
 */
package com.teltavel.rsmc.plugins.json.common

import net.minecraft.world.phys.AABB

class AABBDef(val min: Vec3Def?, val max: Vec3Def?) {
    fun get(): AABB? {
        return AABB(min?.get() ?: return null, max?.get() ?: return null)
    }
}
