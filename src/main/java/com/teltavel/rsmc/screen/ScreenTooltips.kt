package com.teltavel.rsmc.screen

import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

// Vanilla-coloured text tooltip at the mouse, through the mod's tooltip service
internal fun Screen.drawTooltip(poses: PoseStack, lines: List<Component>, mouseX: Int, mouseY: Int) =
    Tooltip.mapped(lines).render(poses, mouseX, mouseY, f_96543_, f_96544_, 0xF0100010.toInt(), 0x505000FF, 0x5028007F)
