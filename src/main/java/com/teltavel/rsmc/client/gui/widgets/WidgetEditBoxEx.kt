/*
 * Adds focus, submit and tick hooks to EditBox, along with its own frame and tooltip drawing.
 * gotFocus and lostFocus are called from outside, for example by WidgetOptionsListEx, and pass the
 * event on to the handler lists through trigger. Submits pass the current text to
 * submittedEventCollection.
 */
package com.teltavel.rsmc.client.gui.widgets

import com.teltavel.rsmc.client.gui.interfaces.FocusCollection
import com.teltavel.rsmc.client.gui.interfaces.GotFocusEvent
import com.teltavel.rsmc.client.gui.interfaces.LostFocusEvent
import com.teltavel.rsmc.client.gui.interfaces.Tickable
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.GuiComponent
import net.minecraft.client.gui.components.EditBox
import net.minecraft.network.chat.Component

/**
 * Calls each handler in iteration order with the same argument. An exception from one handler
 * stops the rest, and an empty collection does nothing.
 */
fun <T> Collection<((T) -> Unit)>.trigger(arg: T) {
    forEach {
        it.invoke(arg)
    }
}

/**
 * An edit box with its own border colours, an optional tooltip (an error, say) and focus and submit events:
 * its text is submitted on Enter and/or when it loses focus, as set.
 */
class WidgetEditBoxEx(font: Font, x: Int, y: Int, width: Int, height: Int, message: Component) :
    EditBox(font, x, y, width, height, message), Tickable, GotFocusEvent, LostFocusEvent, FocusCollection {

    private var submitOnLostFocus = false
    private var submitOnEnter = false

    var tooltipElement: Component? = null
    /**
     * Unsigned literals let full-alpha ARGB values such as 0xffa0a0a0 become a negative Int; a
     * plain literal of that size would not fit in Int.
     */
    var borderColor = 0xffa0a0a0U.toInt()
    var focusedBorderColor = 0xffffffffU.toInt()

    override val gotFocusEventCollection = ArrayList<(Any) -> Unit>()
    override val lostFocusEventCollection = ArrayList<(Any) -> Unit>()
    val submittedEventCollection = ArrayList<(String) -> Unit>()

    init {
        m_94153_(WidgetEditBoxExFilterClosure)
        m_94149_(WidgetEditBoxExFormatterClosure)
        m_94182_(false)
    }

    fun setSubmitOnLostFocus(value: Boolean) {
        submitOnLostFocus = value
    }

    fun setSubmitOnEnter(value: Boolean) {
        submitOnEnter = value
    }

    /**
     * Sends the current value to every submit handler. With both flags set, Enter followed by a
     * loss of focus submits twice.
     */
    private fun submit() = submittedEventCollection.trigger(value)

    override fun tick() = m_94120_()

    override fun gotFocus() = gotFocusEventCollection.trigger(this)

    /**
     * Lost-focus handlers run before the optional submit.
     */
    override fun lostFocus() {
        lostFocusEventCollection.trigger(this)
        if (submitOnLostFocus) submit()
    }

    override fun m_7933_(key: Int, scanCode: Int, modifiers: Int): Boolean {
        // The submit path needs m_94204_() to be true and the key to be 257 or 335. Returning true
        // keeps that key from reaching EditBox.
        if (submitOnEnter && m_94204_() && (key == 257 || key == 335)) {
            submit()
            return true
        }
        return super.m_7933_(key, scanCode, modifiers)
    }

    override fun m_6303_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
        // A rectangle one unit larger on each side is filled with the border colour, then the
        // inner area is painted opaque black, which leaves a one-unit frame. For example, x 10 and
        // width 100 give a frame from 9 to 111 and a fill from 10 to 110.
        val border = if (m_93696_()) focusedBorderColor else borderColor
        GuiComponent.m_93172_(poses, f_93620_ - 1, f_93621_ - 1, f_93620_ + f_93618_ + 1, f_93621_ + f_93619_ + 1, border)
        GuiComponent.m_93172_(poses, f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_, 0xff000000U.toInt())
        super.m_6303_(poses, mouseX, mouseY, partialTick)
        // The tooltip needs a tooltipElement, a current screen for its bounds and m_198029_() to
        // be true. It reuses the frame colour for both of its edge colours.
        val tooltip = tooltipElement ?: return
        val screen = Minecraft.m_91087_().f_91080_ ?: return
        if (m_198029_())
            Tooltip.one(tooltip).render(poses, mouseX, mouseY, screen.f_96543_, screen.f_96544_, 0xF0100010.toInt(), border, border)
    }
}
