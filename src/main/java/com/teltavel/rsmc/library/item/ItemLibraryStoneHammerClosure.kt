/*
 * Builds a hammer limited to stacks of one with 250 durability, passing 1 and cobblestone's item
 * form to ItemHammer. It is tinted with the first oak wood colour and the uncharged rune colour.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.item.ItemHammer
import com.teltavel.rsmc.library.item.colors.ToolColor3D
import com.teltavel.rsmc.library.tint
import net.minecraft.world.level.block.Blocks

internal object ItemLibraryStoneHammerClosure : () -> ItemHammer {
    override fun invoke(): ItemHammer
        = ItemHammer(Props.tools.stacksTo(1).durability(250), 1, Blocks.COBBLESTONE.asItem())
        .tint(ToolColor3D(Colors.Wood.oak.first, Colors.Rune.uncharged))
}
