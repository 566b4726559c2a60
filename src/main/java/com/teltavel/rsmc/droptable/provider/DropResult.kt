package com.teltavel.rsmc.droptable.provider

import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack

/** The stacks a drop gave, and those of them to announce with their text. */
data class DropResult(val items: List<ItemStack>, val announce: List<Pair<ItemStack, Component>>) {
    companion object {
        val EMPTY = DropResult(emptyList(), emptyList())

        fun flatten(results: List<DropResult>) = DropResult(results.flatMap { it.items }, results.flatMap { it.announce })
    }
}
