/*
 * Builds the tinderbox item from Props.tools, passing 1 to m_41487_ first.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemTinderbox

internal object ItemLibraryTinderboxClosure : () -> ItemTinderbox {
    override fun invoke(): ItemTinderbox = Props.tools
        .m_41487_(1)
        .let(::ItemTinderbox)
}
