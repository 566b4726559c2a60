/*
 * Accepts every non-null string as edit box input and rejects only null.
 */
package com.teltavel.rsmc.client.gui.widgets

import java.util.Objects

internal object WidgetEditBoxExFilterClosure : (String?) -> Boolean {

    override fun invoke(text: String?): Boolean {
        return Objects.nonNull(text)
    }
}
