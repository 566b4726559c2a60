/*
 * Property reference object for BerryItemKit.tierValue. get casts its receiver to BerryItemKit and
 * returns the Double tier value.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.BerryItemKit
import kotlin.jvm.internal.PropertyReference1Impl

internal object BuiltinDropTablesSetupClosure1x9x1 : PropertyReference1Impl(
    BerryItemKit::class.java,
    "tierValue",
    "getTierValue()D",
    0
) {
    override fun get(receiver0: Any?): Any? = (receiver0 as BerryItemKit).tierValue
}
