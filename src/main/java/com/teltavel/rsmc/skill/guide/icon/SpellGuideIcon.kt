/*
 * Guide icon that hands drawing to the magic spell's own render, passing the pose stack and
 * position unchanged.
 */
package com.teltavel.rsmc.skill.guide.icon

import com.teltavel.rsmc.magic.spell.MagicSpell
import com.mojang.blaze3d.vertex.PoseStack

class SpellGuideIcon(val spell: MagicSpell) : GuideIcon {
    override fun render(poses: PoseStack, x: Int, y: Int) = spell.render(poses, x, y)
}
