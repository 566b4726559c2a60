/*
 * Adds a settings option whose widget is a plain 20-pixel-high button, labelled by translating the
 * caption, that passes each press to the given handler.
 */
package com.teltavel.rsmc.client.gui

import net.minecraft.client.Option
import net.minecraft.client.Options
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.components.Button
import net.minecraft.network.chat.TranslatableComponent

class OptionButton(private val caption: String, private val onPress: Button.OnPress) : Option(caption) {
    /**
     * A fresh Button is built on each call, and the caption serves as both the option key and the
     * translation key.
     */
    override fun m_7496_(options: Options, x: Int, y: Int, width: Int): AbstractWidget {
        return Button(x, y, width, 20, TranslatableComponent(caption)) {
            onPress.m_93750_(it)
        }
    }
}
