/*
 * Returns the same list for any context and writes each entry back through its drop's toDef,
 * passing that entry's weight and tail.
 */
package com.teltavel.rsmc.droptable.picker

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.util.WeightedObject

/** A fixed list of weighted drops. */
class ListProvider(val list: List<WeightedObject<Drop>>) : DropListProvider {
    override fun getDrops(context: DropTableContext) = list

    override fun toDef() = list.map { it.item.toDef(it.weight, it.tail) }
}
