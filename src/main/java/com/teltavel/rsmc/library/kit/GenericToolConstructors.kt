/*
 * Implements ToolConstructors as a singleton whose five properties are constructor references to
 * the hammer, hatchet, hoe, pickaxe and spade item classes.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemHammer
import com.teltavel.rsmc.item.ItemHatchet
import com.teltavel.rsmc.item.ItemHoe
import com.teltavel.rsmc.item.ItemPickaxe
import com.teltavel.rsmc.item.ItemSpade
import kotlin.reflect.KFunction

object GenericToolConstructors : ToolConstructors {
    /**
     * Invoking a property constructs a new item instance.
     */
    override val hammer = ::ItemHammer
    override val hatchet = ::ItemHatchet
    override val hoe = ::ItemHoe
    override val pickaxe = ::ItemPickaxe
    override val spade = ::ItemSpade
}
