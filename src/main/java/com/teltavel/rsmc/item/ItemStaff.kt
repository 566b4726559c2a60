/*
 * Turns one staff item into a set of wood variants, each stack naming its wood under the "wood"
 * tag key. getItem writes that key, and getWood resolves it through ItemLibrary.Wood. The creative
 * tab, the translated name and the durability all read the wood from the stack, and fall back to
 * the parent item when it is absent.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.WoodItemKit
import net.minecraft.core.NonNullList
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.ItemStack

class ItemStaff(properties: Properties): ItemStaffBasic(properties) {

    override fun m_6787_(group: CreativeModeTab, items: NonNullList<ItemStack>) {
        if (!m_41389_(group)) return

        // Lists one stack for every entry in ItemLibrary.Wood, in that collection's iteration
        // order.
        ItemLibrary.Wood.forEach {
            items.add(getItem(it))
        }
    }

    override fun m_7626_(stack: ItemStack): Component {
        // A missing wood or a null materialName falls back to the parent's name.
        val wood = stack.staffWood ?: return super.m_7626_(stack)
        val name = wood.materialName ?: return super.m_7626_(stack)

        // The inner key is built as "staff.rsmc." plus the material name, so for a wood named oak
        // it is staff.rsmc.oak.
        return TranslatableComponent(stack.m_41778_(), TranslatableComponent("staff.rsmc.$name"))
    }

    override fun getMaxDamage(stack: ItemStack): Int {
        // Stacks without a wood use the parent's durability, and this value also decides
        // isDamageable in ItemStaffBasic.
        return stack.staffWood?.maxUses ?: return super.getMaxDamage(stack)
    }

    fun getItem(wood: WoodItemKit): ItemStack {
        return stack {
            m_128359_(KEY_WOOD, wood.materialName)
        }
    }

    companion object {
        private const val KEY_WOOD = "wood"

        fun getLevel(stack: ItemStack): Int {
            // Returns 0 for a stack whose wood can't be found.
            return stack.staffWood?.usageLevel ?: return 0
        }

        fun getWood(stack: ItemStack): WoodItemKit? {
            val tag = stack.m_41783_() ?: return null
            val wood = tag.m_128461_(KEY_WOOD) ?: return null

            return ItemLibrary.Wood[wood]
        }
    }
}
