/*
 * Builds a mob's two drop tables from one key, running the caller's block inside
 * DropTables.builtin so each table is defined by invoking its key string.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.plugins.api.data.builtin

data class BasicDrops(val primary: String, val secondary: String) {

    /**
     * Key "cow" gives primary "mob.cow100" and secondary "mob.cow".
     */
    constructor(key: String) : this("mob.${key}100", "mob.$key")

    operator fun invoke(block: BasicDrops.() -> Unit) = DropTables.builtin {
        block()

        // Register empty tables for any keys the block left undefined
        if (get(primary) == null) primary {}
        if (get(secondary) == null) secondary {}
    }

    /**
     * Called inside the block as key { ... }; with(DropTables) hands the call to the String invoke
     * in DropTables' scope.
     */
    operator fun String.invoke(block: DropTables.Builder.() -> Unit) = with(DropTables) {
        this@invoke(block)
    }
}
