/*
 * Pairs an item stack with a display title, which defaults to the stack's hover name.
 */
package com.teltavel.rsmc.skill.guide

import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack

data class TitledIcon(
    val icon: ItemStack,
    val title: Component = icon.hoverName,
)
