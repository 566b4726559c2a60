/*
 * Turns a font and a text component into a scale factor for drawing. none and half never change,
 * while fit depends on the measured width of the text.
 */
package com.teltavel.rsmc.util

import net.minecraft.client.gui.Font
import net.minecraft.network.chat.Component

// How drawn text is scaled
abstract class Scaling {
    abstract fun getScale(font: Font, component: Component): Float

    companion object {
        val none: Scaling = fixed(1f)
        val half: Scaling = fixed(0.5f)

        // Shrinks the text to fit [width], never scaling above [max]
        fun fit(width: Int, max: Float): Scaling = object : Scaling() {
            override fun getScale(font: Font, component: Component): Float {
                val w = font.m_92852_(component)
                // With width 200, text 400 wide gives 0.5, and text 50 wide gives 4 before max
                // caps it. Empty text measures 0 and takes max, which avoids a division by zero.
                return if (w <= 0) max else minOf(max, width.toFloat() / w)
            }
        }

        private fun fixed(scale: Float): Scaling = object : Scaling() {
            override fun getScale(font: Font, component: Component) = scale
        }
    }
}
