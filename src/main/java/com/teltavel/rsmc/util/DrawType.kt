/*
 * Two ready DrawType instances pass every argument unchanged to different methods of one object
 * taken from Minecraft.
 */
package com.teltavel.rsmc.util

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.Component

fun interface DrawType {
	fun draw(poses: PoseStack, component: Component, x: Float, y: Float, color: Int)
	
	companion object {
		// That object is read once, when the companion initializes, and each later call reuses it.
		val draw: DrawType = Minecraft.m_91087_().f_91062_.run {
			DrawType { poses, component, x, y, color ->
				this.m_92889_(poses, component, x, y, color)
			}
		}
		
		val shadow: DrawType = Minecraft.m_91087_().f_91062_.run {
			DrawType { poses, component, x, y, color ->
				this.m_92763_(poses, component, x, y, color)
			}
		}
	}
}
