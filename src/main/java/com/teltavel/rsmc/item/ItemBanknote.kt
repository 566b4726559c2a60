/*
 * Wraps an item stack inside a note item. tryNote stores a one-count serialized copy of the stack
 * under the "Item" tag of a note stack, tryUnnote reads that copy back and gives it the note's
 * count, and getHeldItem is the shared reader used by both tryUnnote and the tooltip. The tooltip
 * shows the stored stack's own lines, each indented by three spaces.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.item.Item
import net.minecraft.world.item.Item.Properties
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level

class ItemBanknote(properties: Properties) : Item(properties) {

    override fun m_7373_(
        stack: ItemStack,
        worldIn: Level?,
        tooltip: MutableList<Component>,
        flagIn: TooltipFlag
    ) {
        val heldStack = getHeldItem(stack)
        if (heldStack.m_41619_()) {
            return
        }
        // The stored stack's tooltip is built with a value read from the Minecraft client
        // instance, so this path depends on client classes.
        val subTooltip = heldStack.m_41651_(Minecraft.m_91087_().f_91074_, flagIn)
        for (line in subTooltip) {
            tooltip.add(TextComponent("   ").m_7220_(line))
        }
    }

    companion object {
        /**
         * The note stack's count is count, which defaults to the input's m_41613_().
         */
        fun tryNote(stack: ItemStack, count: Int = stack.m_41613_()): ItemStack {
            // Stacks whose m_41741_() is above 64 (for example 65) are returned as they are, not
            // noted.
            if (stack.m_41741_() > 64) {
                return stack
            }
            // The note keeps a single copy of the noted stack under "Item".
            return ItemLibrary.banknote.get().stack(count) {
                // Works on a copy so the next call does not change the caller's stack.
                val copy = stack.m_41777_()
                copy.m_41764_(1)
                m_128365_("Item", copy.serializeNBT())
            }
        }

        fun tryUnnote(stack: ItemStack): ItemStack {
            return if (stack.m_41720_() == ItemLibrary.banknote.get()) {
                val item = getHeldItem(stack)
                // The stored single copy takes the note's m_41613_(), so a note of count 10 gives
                // back 10 items.
                item.m_41764_(stack.m_41613_())
                item
            } else {
                // A stack that is not a note is returned as m_41777_() of the input rather than
                // the input itself.
                stack.m_41777_()
            }
        }

        fun getHeldItem(stack: ItemStack): ItemStack {
            // With no tag, or no "Item" entry, the safe call yields null and the method returns
            // ItemStack.f_41583_.
            val tag = stack.m_41783_()?.m_128469_("Item")
            val item = if (tag != null) ItemStack.m_41712_(tag) else null
            return item ?: ItemStack.f_41583_
        }
    }
}
