/*
 * Wraps the whole text in Style.f_131099_ as a single FormattedCharSequence and ignores the Int
 * argument.
 */
package com.teltavel.rsmc.client.gui.widgets

import net.minecraft.network.chat.Style
import net.minecraft.util.FormattedCharSequence

internal object WidgetEditBoxExFormatterClosure : (String, Int?) -> FormattedCharSequence {

    override fun invoke(text: String, unused: Int?): FormattedCharSequence {
        return FormattedCharSequence.m_13714_(text, Style.f_131099_)
    }
}
