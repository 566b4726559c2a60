package com.teltavel.rsmc.client.gui.widgets

fun <T> Collection<((T) -> Unit)>.trigger(arg: T) {
    forEach {
        it.invoke(arg)
    }
}
