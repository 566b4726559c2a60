/*
 * Layer 0 always takes the skill's first colour. Layer 1 takes the TRIM decoration when present,
 * else that same first colour; every other layer is white.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.getDecoration
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import com.teltavel.rsmc.skill.SkillBase
import net.minecraft.world.item.ItemStack

// A skill cape in its skill's colours; the trim once trimmed
class SkillCapeColor(private val skill: SkillBase) : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int) = when (layer) {
        0 -> skill.colors.first
        1 -> stack.getDecoration(DecorationLayer.TRIM) ?: skill.colors.first
        else -> 0xFFFFFF
    }
}
