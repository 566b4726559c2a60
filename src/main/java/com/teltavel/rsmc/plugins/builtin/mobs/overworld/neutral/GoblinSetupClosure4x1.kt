/*
 * Builds one weighted small-bones entry, tied to the goblin entity type with value 4.5, inside a
 * function object that takes a DropTables.Builder and returns nothing.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary

// Primary drop for the second goblin table: small bones.
internal object GoblinSetupClosure4x1 : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) {
        with(builder) {
            ItemLibrary.smallBones.get()
                .getItem(4.5, EntityLibrary.goblin.entityType.get())
                .weighted(1f)
        }
    }
}
