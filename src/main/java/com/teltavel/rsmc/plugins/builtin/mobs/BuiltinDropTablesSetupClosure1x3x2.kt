/*
 * Property reference object for GemItemKit.uncut. get casts its receiver to GemItemKit and returns
 * that kit's uncut Item.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.GemItemKit
import kotlin.jvm.internal.PropertyReference1Impl

internal object BuiltinDropTablesSetupClosure1x3x2 : PropertyReference1Impl(
    GemItemKit::class.java,
    "uncut",
    "getUncut()Lnet/minecraft/world/item/Item;",
    0
) {
    override fun get(receiver0: Any?): Any? = (receiver0 as GemItemKit).uncut
}
