/*
 * Supplies one shared property reference that reads scrap from a GemItemKit.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.library.kit.GemItemKit
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [GemItemKit.scrap].
 */
internal object BuiltinArtisanRecipesAddGemRecipesClosure : PropertyReference1Impl(
    GemItemKit::class.java, "scrap", "getScrap()Lnet/minecraft/world/item/Item;", 0
) {
    /**
     * A receiver that is not a GemItemKit fails the cast with ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as GemItemKit).scrap
}
