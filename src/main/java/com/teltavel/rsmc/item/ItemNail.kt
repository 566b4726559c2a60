/*
 * Item with a fixed integer power, shown as one translated tooltip line that passes the power as
 * its argument.
 */
package com.teltavel.rsmc.item

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level

class ItemNail(properties: Properties, val power: Int) : Item(properties) {

    override fun m_7373_(stack: ItemStack, world: Level?, tooltip: MutableList<Component>, flag: TooltipFlag) {
        tooltip.add(TranslatableComponent("tooltip.nail.power", power))
    }
}
