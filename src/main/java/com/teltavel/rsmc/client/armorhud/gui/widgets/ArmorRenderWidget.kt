/*
 * Contract for armor HUD layouts: render draws at a HUD origin, and getContainerSize reports the
 * footprint after scaling. The companion shares one item renderer and font taken from the client
 * instance.
 */
package com.teltavel.rsmc.client.armorhud.gui.widgets

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.renderer.entity.ItemRenderer

interface ArmorRenderWidget {
    fun render(poses: PoseStack, hudX: Int, hudY: Int)

    fun getContainerSize(scale: Float): Pair<Int, Int>

    companion object {
        val itemRenderer: ItemRenderer = Minecraft.m_91087_().m_91291_()

        val fontRenderer: Font = Minecraft.m_91087_().f_91062_
    }
}
