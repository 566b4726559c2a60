/*
 * Turns a parsed count and box into a BoundaryValidator, returning null unless both count and
 * aabb.get() are non-null.
 */
package com.teltavel.rsmc.plugins.json.mob

import com.teltavel.rsmc.plugins.json.common.AABBDef
import com.teltavel.rsmc.spawner.BoundaryValidator

class BoundaryValidatorDef(val count: Int?, val aabb: AABBDef?) {
    fun get(): BoundaryValidator? {
        return BoundaryValidator(count ?: return null, aabb?.get() ?: return null)
    }
}
