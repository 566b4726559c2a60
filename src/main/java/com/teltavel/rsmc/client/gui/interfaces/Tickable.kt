/*
 * Lets a widget be driven by a periodic tick call that takes no arguments.
 */
package com.teltavel.rsmc.client.gui.interfaces

interface Tickable {

    fun tick()
}
