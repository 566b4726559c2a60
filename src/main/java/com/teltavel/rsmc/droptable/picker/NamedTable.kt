package com.teltavel.rsmc.droptable.picker

import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables

/** The table named [name] in [DropTables], looked up when drawn. */
class NamedTable(val name: String) : DropListProvider {
    override fun getDrops(context: DropTableContext) = DropTables[name]?.getDrops(context)

    override fun toDef() = name
}
