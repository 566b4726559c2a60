/*
 * Renders each item stack bare at the position the list base class gives, with a 25-pixel
 * horizontal offset and without the slot background or inset the RSMC style adds.
 */
package com.teltavel.rsmc.client.armorhud.gui.widgets

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.world.item.ItemStack
import net.minecraftforge.client.RenderProperties

object SlimListStyleWidget: ListStyleWidgetBase() {
    override fun getHorizontalOffset(): Int
        = 25

    override fun renderSlot(stack: ItemStack, poses: PoseStack, x: Int, y: Int) {
        // An empty stack, or no player, draws nothing.
        if(stack.m_41619_()) return;

        val player = Minecraft.m_91087_().f_91074_ ?: return;

        val font = RenderProperties.get(stack).getFont(stack) ?: ArmorRenderWidget.fontRenderer
        ArmorRenderWidget.itemRenderer.m_174229_(player, stack, x, y, 0)
        ArmorRenderWidget.itemRenderer.m_115169_(font, stack, x, y)
    }
}
