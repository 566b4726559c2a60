/*
 * Property reference object for CropItemKit.tierValue. get casts its receiver to CropItemKit and
 * returns the Double tier value.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.CropItemKit
import kotlin.jvm.internal.PropertyReference1Impl

internal object BuiltinDropTablesSetupClosure1x7x1 : PropertyReference1Impl(
    CropItemKit::class.java,
    "tierValue",
    "getTierValue()D",
    0
) {
    override fun get(receiver0: Any?): Any? = (receiver0 as CropItemKit).tierValue
}
