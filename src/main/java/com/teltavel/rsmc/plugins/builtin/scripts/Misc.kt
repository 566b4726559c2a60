/*
 * Calls block once for each index from zero to count minus one, and not at all when count is zero
 * or below.
 */
package com.teltavel.rsmc.plugins.builtin.scripts

class Misc : UtilScript {
    fun repeat(count: Int, block: (Int) -> Unit) {
        kotlin.repeat(count) {
            block(it)
        }
    }
}
