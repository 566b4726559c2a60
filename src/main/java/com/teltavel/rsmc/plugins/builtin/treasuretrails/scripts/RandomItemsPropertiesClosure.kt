/*
 * Bound property reference whose get casts its stored receiver to RandomItems and reads maxLevel
 * from it on each call.
 */
package com.teltavel.rsmc.plugins.builtin.treasuretrails.scripts

import kotlin.jvm.internal.PropertyReference0Impl

internal class RandomItemsPropertiesClosure(
    receiver: Any,
) : PropertyReference0Impl(receiver, RandomItems::class.java, "maxLevel", "getMaxLevel()I", 0) {
    override fun get(): Any? {
        return (receiver as RandomItems).maxLevel
    }
}
