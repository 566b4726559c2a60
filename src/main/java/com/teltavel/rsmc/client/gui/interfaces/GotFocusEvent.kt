/*
 * Lets a widget be told, with no arguments, that it gained focus.
 */
package com.teltavel.rsmc.client.gui.interfaces

interface GotFocusEvent {
    fun gotFocus()
}
