/*
 * Registers a casket under the key "general" in the Caskets instance it is given, built from a
 * willow colour, steel and gold colours, and a one-item list from picking "casket.general".
 */
package com.teltavel.rsmc.plugins.builtin.items

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.item.plugin.casket.Casket
import com.teltavel.rsmc.item.plugin.casket.Caskets

/**
 * Registers the general casket.
 */
object BuiltinSpecialItemsSetupClosure : (Caskets, Map<String, Any>) -> Unit {

    override fun invoke(caskets: Caskets, properties: Map<String, Any>) {
        // The willow colour's first component is converted with toInt(), while both metal colours
        // are passed as they are.
        caskets["general"] = Casket(
            Colors.Wood.willow.first.toInt(),
            Colors.Metal.steel,
            Colors.Metal.gold,
            listOf("casket.general".pick())
        )
    }

}
