/*
 * Contract for an overlay entry that draws itself on the client at a given vertical offset, with a
 * shared width constant of 80.
 */
package com.teltavel.rsmc.skill

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.Font
import net.minecraft.world.entity.player.Player
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

interface TrackedOverlay {

    @OnlyIn(Dist.CLIENT)
    fun render(player: Player, poses: PoseStack, font: Font, yOffset: Int)

    companion object {

        const val WIDTH: Int = 80

    }
}
