package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemHammer
import com.teltavel.rsmc.item.ItemHatchet
import com.teltavel.rsmc.item.ItemHoe
import com.teltavel.rsmc.item.ItemPickaxe
import com.teltavel.rsmc.item.ItemSpade
import kotlin.reflect.KFunction

object GenericToolConstructors : ToolConstructors {
    override val hammer: KFunction<ItemHammer> = ::ItemHammer
    override val hatchet: KFunction<ItemHatchet> = ::ItemHatchet
    override val hoe: KFunction<ItemHoe> = ::ItemHoe
    override val pickaxe: KFunction<ItemPickaxe> = ::ItemPickaxe
    override val spade: KFunction<ItemSpade> = ::ItemSpade
}
