package com.teltavel.rsmc.screen

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.world.item.ItemStack

/** A screen that draws an item's tooltip for the lists it holds. */
interface TooltipDrawer {
    /**
     * Draws the tooltip of stack at the mouse position.
     */
    fun draw(poses: PoseStack, stack: ItemStack, mouseX: Int, mouseY: Int)
}
