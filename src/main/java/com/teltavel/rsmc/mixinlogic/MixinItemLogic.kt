/*
 * Returns the item's limit from MaxStackCounts.getMaxStackSize when it is non-null, otherwise the
 * given i unchanged.
 */
@file:JvmName("MixinItemLogic")

package com.teltavel.rsmc.mixinlogic

import com.teltavel.rsmc.item.data.stackcount.MaxStackCounts
import net.minecraft.world.item.Item

fun getStackSizeLimit(item: Item, i: Int): Int {
    return MaxStackCounts.getMaxStackSize(item) ?: i
}
