/*
 * Property reference object for WoodItemKit.tierValue. get casts the receiver to WoodItemKit and
 * returns its Double tier value.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.WoodItemKit
import kotlin.jvm.internal.PropertyReference1Impl

internal object BuiltinDropTablesSetupClosure1x11x1 : PropertyReference1Impl(
    WoodItemKit::class.java,
    "tierValue",
    "getTierValue()D",
    0
) {
    override fun get(receiver0: Any?): Any? = (receiver0 as WoodItemKit).tierValue
}
