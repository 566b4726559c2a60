/*
 * Only layer 1 is tinted. Its colour comes from looking up the "difficulty" string of
 * stack.m_41783_() in ClueDifficulties; a null compound, missing string or unknown difficulty
 * gives white.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import com.teltavel.rsmc.treasuretrails.ClueDifficulties
import com.teltavel.rsmc.util.getStringOrNull
import net.minecraft.world.item.ItemStack

// The seal takes the clue difficulty's colour
object ClueScrollColor : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int {
        if (layer != 1) return 0xFFFFFF
        return stack.m_41783_()?.getStringOrNull("difficulty")?.let { ClueDifficulties[it] }?.color ?: 0xFFFFFF
    }
}
