/*
 * Property reference object for HerbItemKit.harvest. Its descriptor declares an ItemHerbGrimy
 * result, and get casts the receiver to HerbItemKit first.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.HerbItemKit
import kotlin.jvm.internal.PropertyReference1Impl

internal object BuiltinDropTablesSetupClosure1x6x2 : PropertyReference1Impl(
    HerbItemKit::class.java,
    "harvest",
    "getHarvest()Lcom/teltavel/rsmc/item/ItemHerbGrimy;",
    0
) {
    override fun get(receiver0: Any?): Any? = (receiver0 as HerbItemKit).harvest
}
