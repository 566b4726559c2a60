/*
 * Holds a value that can be replaced, or reset to the value given at construction, until freeze is
 * called. After that, any assignment, reset included, throws IllegalStateException.
 */
package com.teltavel.rsmc.util

open class Memo<T>(private val original: T) {
    private var frozen = false

    var value: T = original
        set(value) {
            check()
            field = value
        }

    fun reset() {
        value = original
    }

    fun freeze() {
        frozen = true
    }

    fun check(){
        if(frozen) throw IllegalStateException("modification is not allowed")
    }
}
