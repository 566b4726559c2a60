/*
 * Lets a prayer serve as a guide entry's icon, passing drawing straight to the prayer's own
 * render.
 */
package com.teltavel.rsmc.skill.guide.icon

import com.teltavel.rsmc.skill.prayer.Prayer
import com.mojang.blaze3d.vertex.PoseStack

class PrayerGuideIcon(val prayer: Prayer) : GuideIcon {
    override fun render(poses: PoseStack, x: Int, y: Int) = prayer.render(poses, x, y)
}
