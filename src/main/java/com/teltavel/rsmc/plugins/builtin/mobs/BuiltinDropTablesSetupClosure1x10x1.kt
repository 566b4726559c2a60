/*
 * Property reference object for FruitItemKit.tierValue. get casts its receiver to FruitItemKit and
 * returns the Double tier value.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.FruitItemKit
import kotlin.jvm.internal.PropertyReference1Impl

internal object BuiltinDropTablesSetupClosure1x10x1 : PropertyReference1Impl(
    FruitItemKit::class.java,
    "tierValue",
    "getTierValue()D",
    0
) {
    override fun get(receiver0: Any?): Any? = (receiver0 as FruitItemKit).tierValue
}
