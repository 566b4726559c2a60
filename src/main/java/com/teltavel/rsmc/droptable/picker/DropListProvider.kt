package com.teltavel.rsmc.droptable.picker

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.util.WeightedObject

/** The weighted drops a picker draws from. */
interface DropListProvider {
    fun getDrops(context: DropTableContext): List<WeightedObject<Drop>>?

    /** A table name or a table definition. */
    fun toDef(): Any?
}
