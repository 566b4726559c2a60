/*
 * Supplies one shared property reference that reads the armorItems array from a GemItemKit.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.library.kit.GemItemKit
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [GemItemKit.armorItems].
 */
internal object BuiltinArtisanRecipesAddGemRecipesClosure3 : PropertyReference1Impl(
    GemItemKit::class.java, "armorItems", "getArmorItems()[Lnet/minecraft/world/item/Item;", 0
) {
    /**
     * A null receiver throws NullPointerException, and any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as GemItemKit).armorItems
}
