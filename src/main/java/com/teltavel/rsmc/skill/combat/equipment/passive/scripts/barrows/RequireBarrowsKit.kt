/*
 * Gates a passive effect on the wearer having a full set of one Barrows kit. A provider looks the
 * kit up by name, and the script reports the kit's material name as its only property.
 */
package com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows

import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffectScript

class RequireBarrowsKit(private val kit: BarrowsItemKit) : PassiveEffectScript {
    override fun isActive(event: CombatEvent): Boolean {
        return kit.hasFullSet(event.entity)
    }

    override fun getProperties() = mapOf("kit" to kit.materialName)

    class Provider(val kit: String?) : BuiltinProvider<RequireBarrowsKit> {
        override fun getScript(manager: PluginManager): RequireBarrowsKit? {
            val kit = this.kit
            // A null name and a name that finds no kit both yield null, so no script is created.
            val barrowsKit = kit?.let { ItemLibrary.Barrows[it] }
            return when (barrowsKit) {
                null -> null
                else -> RequireBarrowsKit(barrowsKit)
            }
        }
    }
}
