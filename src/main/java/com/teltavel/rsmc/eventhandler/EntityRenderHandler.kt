/*
 * After a living entity renders, this collects its active prayers that are overhead prayers and
 * draws them in a centred row above its head. The pose stack is pushed first and popped last, so
 * these transforms do not leak into later rendering.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.prayer.Prayers
import net.minecraft.client.Minecraft
import net.minecraftforge.client.event.RenderLivingEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

/** Draws the icons of an entity's active overhead prayers above its head, facing the camera. */
object EntityRenderHandler {
    @SubscribeEvent
    fun renderOverheadPrayers(event: RenderLivingEvent.Post<*, *>) {
        val entity = event.entity
        val prayer = entity.rsmc.prayer
        if (!prayer.active) return
        // Prayer ids with no registered prayer are dropped.
        val overheads = prayer.prayers.mapNotNull { Prayers[it] }.filter { it.overhead }
        if (overheads.isEmpty()) return

        val poses = event.poseStack
        poses.m_85836_()
        // Places the icons 0.75 blocks above the entity's height.
        poses.m_85837_(0.0, entity.m_20206_() + 0.75, 0.0)
        poses.m_85845_(Minecraft.m_91087_().entityRenderDispatcher.cameraOrientation())
        // The negative x and y flip screen-style icon coordinates the right way up, and 0.04
        // shrinks pixels to world size.
        poses.m_85841_(-0.04f, -0.04f, 0.04f)
        // Icons sit 18 apart and centred. For example, with 2 icons, x is -18 and 0.
        overheads.forEachIndexed { i, it -> it.render(poses, i * 18 - overheads.size * 9, -16) }
        poses.m_85849_()
    }
}
