/*
 * Only layer 1 is tinted. The skills list is read from stack.m_41783_(); exactly one skill gives
 * that skill's first colour, while none, several or a null compound give white.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.ItemExperienceLamp
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.world.item.ItemStack

// A lamp for one skill glows in that skill's colour
object ExperienceLampColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int {
        if (layer != 1) return 0xFFFFFF
        val skills = ItemExperienceLamp.getSkillsList(stack.m_41783_() ?: return 0xFFFFFF)
        return skills.singleOrNull()?.colors?.first ?: 0xFFFFFF
    }
}
