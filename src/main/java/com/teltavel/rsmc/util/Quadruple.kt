/*
 * Holds four values of one shared type with data-class equality and copy.
 */
package com.teltavel.rsmc.util

data class Quadruple<T>(val a: T, val b: T, val c: T, val d: T)
