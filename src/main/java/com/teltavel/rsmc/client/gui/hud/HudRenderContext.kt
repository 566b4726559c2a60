/*
 * Bundles what HudElement.render needs: client, player, pose stack, tick value and a mutable x/y
 * draw position.
 */
package com.teltavel.rsmc.client.gui.hud

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.world.entity.player.Player

data class HudRenderContext(
    val minecraft: Minecraft,
    val player: Player,
    val poses: PoseStack,
    val ticks: Float,
    var x: Int,
    var y: Int,
)
