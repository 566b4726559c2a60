/*
 * Exposes the handler lists a widget runs when it gains or loses focus.
 */
package com.teltavel.rsmc.client.gui.interfaces

interface FocusCollection {

    val gotFocusEventCollection: Collection<(Any) -> Unit>
    val lostFocusEventCollection: Collection<(Any) -> Unit>
}
