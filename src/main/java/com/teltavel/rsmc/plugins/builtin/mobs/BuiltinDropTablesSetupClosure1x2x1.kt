/*
 * Property reference object for RuneItemKit.tierValue. get casts the receiver to RuneItemKit and
 * returns the kit's Double tier value.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.RuneItemKit
import kotlin.jvm.internal.PropertyReference1Impl

internal object BuiltinDropTablesSetupClosure1x2x1 : PropertyReference1Impl(
    RuneItemKit::class.java,
    "tierValue",
    "getTierValue()D",
    0
) {
    override fun get(receiver0: Any?): Any? = (receiver0 as RuneItemKit).tierValue
}
