/*
 * Adds a settings option that edits a text value in a WidgetEditBoxEx wrapped in an OptionRow. The
 * box submits on Enter or on focus loss, and onChanged runs only when the submitted text differs
 * from the last reported value. onChanged receives the option itself, so callers can use setError
 * to give the box a red border and tooltip. tick and the focus calls reach the most recently built
 * box.
 */
package com.teltavel.rsmc.client.gui

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.client.gui.interfaces.GotFocusEvent
import com.teltavel.rsmc.client.gui.interfaces.LostFocusEvent
import com.teltavel.rsmc.client.gui.interfaces.Tickable
import com.teltavel.rsmc.client.gui.widgets.WidgetEditBoxEx
import net.minecraft.client.Minecraft
import net.minecraft.client.Option
import net.minecraft.client.Options
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.network.chat.TranslatableComponent

class OptionText(private val caption: String, private val value: String, private val onChanged: (OptionText, String) -> Unit)
    : Option(caption), Tickable, LostFocusEvent, GotFocusEvent{

    /**
     * Holds the last box built; until m_7496_ runs it is null, and setError, tick and the focus
     * calls do nothing.
     */
    private var editBox: WidgetEditBoxEx? = null
    private var oldValue = ""

    override fun m_7496_(options: Options, x: Int, y: Int, width: Int): AbstractWidget {
        val font = Minecraft.m_91087_().f_91062_
        val widget = WidgetEditBoxEx(
            font, x, y, width, 20,
            TranslatableComponent(caption)
        )
        widget.setSubmitOnLostFocus(true)
        widget.setSubmitOnEnter(true)
        // The literal text "null" is shown as an empty box.
        val value = if(this.value == "null") "" else this.value
        widget.value = value
        oldValue = value

        widget.submittedEventCollection.add {
            // Starting from "abc", submitting "abd" reports "abd" once; submitting it again
            // unchanged reports nothing.
            if(widget.value != oldValue) {
                onChanged(this, widget.value)
                oldValue = widget.value
            }
        }

        editBox = widget
        return OptionRow(x, y, width, 20, TranslatableComponent(caption), editBox!!)
    }

    fun setError(isError: String?) {
        editBox?.let {
            if (isError == null) {
                it.tooltipElement = null
                // Unsigned literals allow ARGB colours above Int.MAX_VALUE to be written, then
                // converted to Int.
                it.borderColor = 0xffa0a0a0U.toInt()
                it.focusedBorderColor = 0xffffffffU.toInt()
            } else {
                // A non-null message is used as a translation key for the tooltip.
                it.tooltipElement = TranslatableComponent(isError)
                it.borderColor = Colors.red.dark
                it.focusedBorderColor = Colors.red.base
            }
        }
    }

    /**
     * Called by the JVM before this option is garbage collected, this detaches all handlers from
     * the box.
     */
    protected fun finalize() {
        editBox?.let {
            it.gotFocusEventCollection.clear()
            it.lostFocusEventCollection.clear()
            it.submittedEventCollection.clear()
        }
    }

    override fun tick() {
        editBox?.let {
            // The box ticks only while m_93696_ is true.
            if(it.m_93696_()) {
                it.tick()
            }
        }
    }
    override fun lostFocus() {
        editBox?.lostFocus()
    }

    override fun gotFocus() {
        editBox?.gotFocus()
    }
}
