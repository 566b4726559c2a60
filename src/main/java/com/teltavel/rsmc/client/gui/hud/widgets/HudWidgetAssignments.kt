/*
 * Stacks the pinned slayer assignment, if any, followed by each tracked skill in 24-pixel rows, 80
 * pixels wide. Measure counts the same rows, so the reported height matches what render draws.
 */
package com.teltavel.rsmc.client.gui.hud.widgets

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.client.gui.hud.HudElement
import com.teltavel.rsmc.client.gui.hud.HudRenderContext
import com.teltavel.rsmc.data.rsmc
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

class HudWidgetAssignments(
    override val name: TranslatableComponent,
    override val config: RSMCConfig.Ui.Config,
    override val uiColor: Color,
) : HudElement {
    override fun measure(minecraft: Minecraft, player: Player?): Pair<Int, Int> =
        Pair(
            80,
            player?.rsmc?.let {
                ((if (it.slayer.getPinnedAssignment() != null) 1 else 0) + it.skills.trackedSkills.size) * 24
            } ?: 120,
        )

    override fun render(context: HudRenderContext) {
        val mc = context.minecraft
        val font = mc.f_91062_
        val poses = context.poses
        val player = context.player
        var offset = 0

        context.player.rsmc.let { data ->
            data.slayer.getPinnedAssignment()?.let {
                // The pinned assignment always takes the first row, so the skills' offsets start
                // after it.
                it.render(player, poses, font, 0)
                offset++
            }

            data.skills.trackedSkills.forEach {
                it.render(player, poses, font, offset * 24)
                offset++
            }
        }
    }
}
