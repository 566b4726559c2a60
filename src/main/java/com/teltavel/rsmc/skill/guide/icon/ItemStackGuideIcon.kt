/*
 * Guide icon that draws its item stack at the given position through RenderUtils. The pose stack
 * is not passed on.
 */
package com.teltavel.rsmc.skill.guide.icon

import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.world.item.ItemStack

class ItemStackGuideIcon(val stack: ItemStack) : GuideIcon {
    override fun render(poses: PoseStack, x: Int, y: Int) = RenderUtils.drawItemStack(stack, x, y)
}
