/*
 * Guide icon that hands drawing to the skill's own render, passing the same pose stack and
 * position.
 */
package com.teltavel.rsmc.skill.guide.icon

import com.teltavel.rsmc.skill.SkillBase
import com.mojang.blaze3d.vertex.PoseStack

class SkillBaseIcon(val skill: SkillBase) : GuideIcon {
    override fun render(poses: PoseStack, x: Int, y: Int) = skill.render(poses, x, y)
}
