/*
 * Each invoke builds a new ItemSandBucket from the crafting properties.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemSandBucket

object ItemLibraryBucketOfSandClosure : () -> ItemSandBucket {
    override fun invoke() =
        ItemSandBucket(
            Props.crafting
        )
}
