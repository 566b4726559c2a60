/*
 * Lets a widget be told, with no arguments, that it lost focus.
 */
package com.teltavel.rsmc.client.gui.interfaces

interface LostFocusEvent {
    fun lostFocus()
}
