package com.teltavel.rsmc.util

import net.minecraft.client.gui.Font
import net.minecraft.network.chat.Component

// Horizontal alignment of drawn text around its x position
enum class Align {
    left, center;

    fun getX(font: Font, component: Component, x: Int, scale: Float): Float =
        x - ordinal * font.m_92852_(component) * scale / 2
}
