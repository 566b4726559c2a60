/*
 * Supplies one shared property reference that reads scrap from a LeatherItemKit.
 */
package com.teltavel.rsmc.plugins.builtin.recipes

import com.teltavel.rsmc.library.kit.LeatherItemKit
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to [LeatherItemKit.scrap].
 */
internal object BuiltinArtisanRecipesAddLeatherRecipesClosure : PropertyReference1Impl(
    LeatherItemKit::class.java, "scrap", "getScrap()Lnet/minecraft/world/item/Item;", 0
) {
    /**
     * A null receiver throws NullPointerException, and any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as LeatherItemKit).scrap
}
