/*
 * Extends OptionsList so that focus moving between entries reaches widgets that implement
 * GotFocusEvent and LostFocusEvent. Both focus-moving overrides compare the focused child from
 * m_7222_() before and after the change and pass the pair to notifyFocusChanged.
 */
package com.teltavel.rsmc.client.gui.widgets

import com.teltavel.rsmc.client.gui.interfaces.GotFocusEvent
import com.teltavel.rsmc.client.gui.interfaces.LostFocusEvent
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.OptionsList
import net.minecraft.client.gui.components.events.GuiEventListener

class WidgetOptionsListEx(mc: Minecraft, width: Int, height: Int, minY: Int, maxY: Int, itemHeight: Int)
    : OptionsList(mc, width, height, minY, maxY, itemHeight) {

    /**
     * Notifies only when an entry was focused before and a different entry, or none, is focused
     * after.
     */
    override fun m_5755_(isFocused: Boolean): Boolean {
        val from = m_7222_() as Entry?
        val changed = super.m_5755_(isFocused)
        val to = m_7222_() as Entry?

        if(from != null && from != to) {
            this.notifyFocusChanged(from, to)
        }
        return changed
    }

    override fun m_7522_(listener: GuiEventListener?) {
        // Notifies before super runs, because m_7222_() still returns the old entry at this point.
        val f = m_7222_() as Entry?

        this.notifyFocusChanged(f, listener)
        super.m_7522_(listener)
    }

    private fun notifyFocusChanged(from: GuiEventListener?, to: GuiEventListener?) {
        if (from == to) return
        // The newly focused side is told before the old side.
        to?.trigger<GotFocusEvent> { it.gotFocus() }
        from?.trigger<LostFocusEvent> { it.lostFocus() }
    }

    // Applies the block to the listener itself, or else to the children of an entry.
    private inline fun <reified T> GuiEventListener.trigger(block: (T) -> Unit) {
        if (this is T) {
            block(this)
            return
        }
        if (this is Entry) {
            for (listener in m_6702_()) {
                if (listener is T) {
                    block(listener)
                }
            }
        }
    }
}
