/*
 * A type that carries a name, the key IterableObject registers entries by.
 */
package com.teltavel.rsmc.util

interface NamedObject {
    val name: String
}
