/*
 * Turns a name into its registry name by adding an item_ prefix, so "kebbit" becomes
 * "item_kebbit".
 */
package com.teltavel.rsmc.library.item

internal object ItemLibraryKebbitClosure : (String) -> String {
    override fun invoke(name: String): String {
        return "item_$name"
    }
}
