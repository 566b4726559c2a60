/*
 * Maps each tool kind of the ToolConstructors contract to a Barrows item constructor.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemBarrowsHammer
import com.teltavel.rsmc.item.ItemBarrowsHatchet
import com.teltavel.rsmc.item.ItemBarrowsHoe
import com.teltavel.rsmc.item.ItemBarrowsPickaxe
import com.teltavel.rsmc.item.ItemBarrowsSpade
import kotlin.reflect.KFunction

object BarrowsToolConstructors : ToolConstructors {
    /**
     * These are constructor references, not items; each invocation builds a new item instance.
     */
    override val hammer = ::ItemBarrowsHammer
    override val hatchet = ::ItemBarrowsHatchet
    override val hoe = ::ItemBarrowsHoe
    override val pickaxe = ::ItemBarrowsPickaxe
    override val spade = ::ItemBarrowsSpade
}
