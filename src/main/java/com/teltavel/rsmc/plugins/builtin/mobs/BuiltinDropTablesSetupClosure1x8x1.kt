/*
 * Property reference object for HerbItemKit.tierValue. get casts its receiver to HerbItemKit and
 * returns the Double tier value.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.HerbItemKit
import kotlin.jvm.internal.PropertyReference1Impl

internal object BuiltinDropTablesSetupClosure1x8x1 : PropertyReference1Impl(
    HerbItemKit::class.java,
    "tierValue",
    "getTierValue()D",
    0
) {
    override fun get(receiver0: Any?): Any? = (receiver0 as HerbItemKit).tierValue
}
