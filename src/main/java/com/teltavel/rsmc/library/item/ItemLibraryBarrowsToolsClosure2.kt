/*
 * Prefixes the given type with barrows_; for example, axe becomes barrows_axe.
 */
package com.teltavel.rsmc.library.item

internal object ItemLibraryBarrowsToolsClosure2 : (String) -> String {
    override fun invoke(type: String): String {
        return "barrows_$type"
    }
}
