/*
 * Each invoke builds a new ItemConstructionPrefab from the fletching properties, as the bowstring
 * does.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemConstructionPrefab

object ItemLibraryConstructionPrefabClosure : () -> ItemConstructionPrefab {
    override fun invoke() =
        ItemConstructionPrefab(
            Props.fletching
        )
}
