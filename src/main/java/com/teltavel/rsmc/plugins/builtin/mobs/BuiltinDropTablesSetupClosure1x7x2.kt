/*
 * Property reference object for CropItemKit.seed. get casts the receiver to CropItemKit and
 * returns its ItemSeed, per the descriptor.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.library.kit.CropItemKit
import kotlin.jvm.internal.PropertyReference1Impl

internal object BuiltinDropTablesSetupClosure1x7x2 : PropertyReference1Impl(
    CropItemKit::class.java,
    "seed",
    "getSeed()Lcom/teltavel/rsmc/item/ItemSeed;",
    0
) {
    override fun get(receiver0: Any?): Any? = (receiver0 as CropItemKit).seed
}
