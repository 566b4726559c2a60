/*
 * Gives implementers a string key that defaults to their class's simple name.
 */
package com.teltavel.rsmc.container.bank

interface ObjectKey {
    val key: String
        get() = this::class.simpleName!!
}
