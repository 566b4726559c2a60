/*
 * List layout that draws each item's icon with its remaining durability as a percentage to its
 * right.
 */
package com.teltavel.rsmc.client.armorhud.gui.widgets

import com.teltavel.rsmc.item.damagePercent
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.world.item.ItemStack

object ListStyleWidget : ListStyleWidgetBase() {
    override fun getHorizontalOffset(): Int {
        // 20 for the icon column, plus the width of the widest label "100%", plus 10 of padding.
        return 20 + ArmorRenderWidget.fontRenderer.m_92895_("100%") + 10
    }

    override fun renderSlot(stack: ItemStack, poses: PoseStack, x: Int, y: Int) {
        if (stack.m_41619_()) return

        // If there is no local player, the row is left without an icon or label.
        ArmorRenderWidget.itemRenderer.m_174229_(Minecraft.m_91087_().f_91074_ ?: return, stack, x, y, 0)

        // A null or NaN damagePercent shows as 100.00%; a value of 0.375 formats as 37.50%.
        val dmg = String.format("%.2f%%", (stack.damagePercent?.takeIf { !it.isNaN() } ?: 1.0) * 100)
        ArmorRenderWidget.fontRenderer.m_92883_(poses, dmg, x + 20f, y + 4.5f, 0xFFFFFF)
    }
}
