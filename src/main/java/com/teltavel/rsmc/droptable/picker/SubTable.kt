/*
 * Wraps an inline DropTable, passing draws and definition writing straight to it.
 */
package com.teltavel.rsmc.droptable.picker

import com.teltavel.rsmc.droptable.DropTable
import com.teltavel.rsmc.droptable.DropTableContext

class SubTable(val table: DropTable) : DropListProvider {
    override fun getDrops(context: DropTableContext) = table.getDrops(context)

    override fun toDef() = table.toDef()
}
