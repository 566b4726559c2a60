/*
 * Declares the pluggable operations that DynamicScope forwards its operators to: get and set by
 * integer index or string key, plus five arithmetic operations on untyped values.
 */
package com.teltavel.rsmc.kson

interface DynamicFunctions {

    operator fun get(ref: Any?, index: Int): Any?

    operator fun set(ref: Any?, index: Int, value: Any?)

    operator fun get(ref: Any?, key: String): Any?

    operator fun set(ref: Any?, key: String, value: Any?)

    fun plus(ref: Any?, other: Any?): Any?

    fun minus(ref: Any?, other: Any?): Any?

    fun times(ref: Any?, other: Any?): Any?

    fun div(ref: Any?, other: Any?): Any?

    fun rem(ref: Any?, other: Any?): Any?
}
