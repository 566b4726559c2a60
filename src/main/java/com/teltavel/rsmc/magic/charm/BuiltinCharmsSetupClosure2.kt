package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail

/**
 * Registers the equipment details of the built-in charms.
 */
internal object BuiltinCharmsSetupClosure2 : (EquipmentDetails, Map<String, Any>) -> Unit {
    override fun invoke(builtin: EquipmentDetails, it: Map<String, Any>) {
        // Each hit stat's accuracy key maps to 10, so the detail has one accuracy entry per hit
        // stat; if two hit stats share a key, the later one wins.
        builtin["charm.accuracy"] = EquipmentDetail(
            stats = EquipmentStats.hitStats.associate { it.accuracy to 10 }
        )

        builtin["charm.defence"] = EquipmentDetail(
            stats = EquipmentStats.hitStats.associate { it.defence to 10 }
        )

        // associateWith uses each power stat itself as the key, unlike the two charms above, which
        // key by a property of each hit stat.
        builtin["charm.strength"] = EquipmentDetail(
            stats = EquipmentStats.power.associateWith { 10 }
        )

        builtin.run { "charm.power" { BuiltinCharmsSetupClosure2x4(this, it) } }

        builtin.run { "charm.glory" { BuiltinCharmsSetupClosure2x5(this, it) } }

        // Writes into the supplied stats map, so a later assignment to the same key replaces an
        // earlier one.
        builtin.run { "charm.fury" { stats ->
            EquipmentStats.hitStats.forEach {
                stats[it.accuracy] = 10
                stats[it.defence] = 15
            }

            EquipmentStats.power.forEach {
                stats[it] = 8
            }

            // Prayer is set directly through Skills rather than through EquipmentStats.
            stats[Skills.PRAYER] = 5
        } }
    }
}
