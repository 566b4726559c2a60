package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemBarrowsHammer
import com.teltavel.rsmc.item.ItemBarrowsHatchet
import com.teltavel.rsmc.item.ItemBarrowsHoe
import com.teltavel.rsmc.item.ItemBarrowsPickaxe
import com.teltavel.rsmc.item.ItemBarrowsSpade
import kotlin.reflect.KFunction

object BarrowsToolConstructors : ToolConstructors {
    override val hammer: KFunction<ItemBarrowsHammer> = ::ItemBarrowsHammer
    override val hatchet: KFunction<ItemBarrowsHatchet> = ::ItemBarrowsHatchet
    override val hoe: KFunction<ItemBarrowsHoe> = ::ItemBarrowsHoe
    override val pickaxe: KFunction<ItemBarrowsPickaxe> = ::ItemBarrowsPickaxe
    override val spade: KFunction<ItemBarrowsSpade> = ::ItemBarrowsSpade
}
