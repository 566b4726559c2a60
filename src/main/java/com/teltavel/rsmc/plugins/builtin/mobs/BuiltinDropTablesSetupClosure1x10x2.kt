/*
 * Property reference object for FruitItemKit.seed. get casts its receiver to FruitItemKit, so any
 * other receiver throws ClassCastException.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.FruitItemKit
import kotlin.jvm.internal.PropertyReference1Impl

internal object BuiltinDropTablesSetupClosure1x10x2 : PropertyReference1Impl(
    FruitItemKit::class.java,
    "seed",
    "getSeed()Lcom/teltavel/rsmc/item/ItemSeed;",
    0
) {
    override fun get(receiver0: Any?): Any? = (receiver0 as FruitItemKit).seed
}
