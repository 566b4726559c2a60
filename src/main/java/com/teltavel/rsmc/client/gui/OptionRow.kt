/*
 * Pairs a title label with one content widget in a single row, placing the content to the right of
 * the title on every render. Input, focus, narration and tick calls are passed on to the content.
 * Most of them try the content first and fall back to the row's own AbstractWidget handling when
 * it returns false. gotFocus and lostFocus forward to content that implements the matching
 * interfaces.
 */
package com.teltavel.rsmc.client.gui

import com.teltavel.rsmc.client.gui.interfaces.GotFocusEvent
import com.teltavel.rsmc.client.gui.interfaces.LostFocusEvent
import com.teltavel.rsmc.client.gui.interfaces.Tickable
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.components.EditBox
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.network.chat.Component

class OptionRow(x: Int, y: Int, width: Int, height: Int, private val title: Component, private val content: AbstractWidget,
                private val titleWidth: Int? = null)
    : AbstractWidget(x, y, width, height, title), Tickable, GotFocusEvent, LostFocusEvent
{
    override fun tick() {
        // EditBox content gets m_94120_ instead of tick; other content is ticked only if it is
        // Tickable.
        if(content is EditBox) {
            content.m_94120_()
        } else if(content is Tickable) {
            content.tick()
        }
    }

    companion object {
        /**
         * The font is read once, when the companion is first used, so the client instance must
         * already exist by then.
         */
        private val font: Font = Minecraft.m_91087_().f_91062_
    }

    override fun m_6303_(poses: PoseStack, mouseX: Int, mouseY: Int, partialTick: Float) {
        // Without a fixed titleWidth, the label's width plus a 5-pixel gap is used. A title 60
        // wide in a 200-wide row at x 10 puts the content at x 75 with width 135.
        val titleWidth = titleWidth ?: (font.m_92852_(title) + 5)
        // Layout is rewritten every frame, so any position or size set on the content elsewhere is
        // overwritten.
        content.f_93620_ = f_93620_ + titleWidth
        content.f_93621_ = f_93621_
        content.m_93674_(f_93618_ - titleWidth)
        content.setHeight(f_93619_)
        // The title is centred vertically: a row height of 20 and an f_92710_ of 9 give an offset
        // of 5.
        m_93243_(poses, font, title, f_93620_, f_93621_ + (f_93619_ - font.f_92710_) / 2, 0xFFFFFF)

        content.m_6303_(poses, mouseX, mouseY, partialTick)
    }

    override fun m_6375_(x: Double, y: Double, button: Int): Boolean {
        if(content.m_6375_(x, y, button)) return true
        // If the content ignored the click but the click still hit the row, for example on the
        // title, it is resent to the content's centre.
        if(!super.m_6375_(x, y, button)) return false
        return content.m_6375_(content.f_93620_ + content.m_5711_() / 2.0, content.f_93621_ + content.m_93694_() / 2.0, button)
    }

    override fun m_7979_(x: Double, y: Double, button: Int, dragX: Double, dragY: Double): Boolean {
        // The content handles the event first; the row's own handling runs only if the content
        // returns false.
        return content.m_7979_(x, y, button, dragX, dragY) || super.m_7979_(x, y, button, dragX, dragY)
    }

    override fun m_94757_(x: Double, y: Double) {
        // The content only sees the move while the pointer is over it, but the row always does.
        if(content.m_5953_(x, y)) {
            content.m_94757_(x, y)
        }
        super.m_94757_(x, y)
    }

    override fun m_6348_(x: Double, y: Double, button: Int): Boolean {
        return content.m_6348_(x, y, button) || super.m_6348_(x, y, button)
    }

    override fun m_5953_(x: Double, y: Double): Boolean {
        return content.m_5953_(x, y) || super.m_5953_(x, y)
    }

    override fun m_6050_(x: Double, y: Double, delta: Double): Boolean {
        return content.m_6050_(x, y, delta) || super.m_6050_(x, y, delta)
    }

    override fun m_5755_(isFocused: Boolean): Boolean {
        return content.m_5755_(isFocused) || super.m_5755_(isFocused)
    }

    override fun m_93692_(isFocused: Boolean) {
        if(content is EditBox) {
            // Only EditBox content is told of the focus change; for other content the call goes to
            // AbstractWidget's m_93692_ for the row.
            content.m_94178_(isFocused)
        } else {
            super.m_93692_(isFocused)
        }
    }

    override fun m_5534_(typedChar: Char, modifiers: Int): Boolean {
        // Typed characters go only to the content, with no fallback to the row.
        return content.m_5534_(typedChar, modifiers)
    }

    override fun m_142518_(): Boolean {
        return content.m_142518_() || super.m_142518_()
    }

    override fun m_93696_(): Boolean {
        return content.m_93696_() || super.m_93696_()
    }

    override fun m_198029_(): Boolean {
        return content.m_198029_() || super.m_198029_()
    }

    override fun m_7933_(code: Int, mod: Int, idk: Int): Boolean {
        return content.m_7933_(code, mod, idk) || super.m_7933_(code, mod, idk)
    }

    override fun m_7920_(code: Int, mod: Int, idk: Int): Boolean {
        return content.m_7920_(code, mod, idk) || super.m_7920_(code, mod, idk)
    }

    override fun m_142291_(narrator: NarrationElementOutput) {
        content.m_142291_(narrator)
    }

    override fun gotFocus() {
        if(content is GotFocusEvent) {
            content.gotFocus()
        }

        // When the content isn't already m_93696_, the current screen, if there is one, is asked
        // to m_7522_ it.
        if(!content.m_93696_()) {
            Minecraft.m_91087_().f_91080_?.m_7522_(content)
        }
    }

    override fun lostFocus() {
        if(content is LostFocusEvent) {
            content.lostFocus()
        }
    }
}
