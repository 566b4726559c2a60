package com.teltavel.rsmc.skill.guide.icon

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

/**
 * The 16x16 icon a guide entry is drawn with.
 */
interface GuideIcon {
    @OnlyIn(Dist.CLIENT)
    fun render(poses: PoseStack, x: Int, y: Int)
}
