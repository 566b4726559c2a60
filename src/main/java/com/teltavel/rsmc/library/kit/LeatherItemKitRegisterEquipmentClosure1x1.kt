/*
 * Sets combat bonuses for every piece of a leather kit from one tier value, id. Buckler, boots and
 * legs hand off to companion closures built with the same kit and id. Chest, cowl, vambrace and
 * cloak set their bonuses inline, each first applying kit.skills.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

// Ranged armour stats: strong against magic, weak against melee
internal class LeatherItemKitRegisterEquipmentClosure1x1(private val kit: LeatherItemKit, private val id: Double) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        with(builder) {
            kit.buckler(WeaponDetails.shield) { bonuses -> LeatherItemKitRegisterEquipmentClosure1x1x1(kit, id)(this, bonuses) }
            kit.boots { bonuses -> LeatherItemKitRegisterEquipmentClosure1x1x2(kit, id)(this, bonuses) }
            kit.legs { bonuses -> LeatherItemKitRegisterEquipmentClosure1x1x3(kit, id)(this, bonuses) }
            kit.chest { bonuses ->
                kit.skills(this)
                // With id 2.5, 2.5 × 13 + 9 = 41.5, which truncates to 41 for both magic and
                // ranged defence.
                val defence = (id * 13 + 9).toInt()
                EquipmentStats.melee.forEach { bonuses[it.accuracy] = -15; bonuses[it.defence] = -3 }
                bonuses[EquipmentStats.magic.defence] = defence
                bonuses[EquipmentStats.ranged.defence] = defence
            }
            kit.cowl { bonuses ->
                kit.skills(this)
                // With id 2.5, 2.5 × 5 + 4 = 16.5, so defence is 16.
                val defence = (id * 5 + 4).toInt()
                EquipmentStats.melee.forEach { bonuses[it.accuracy] = -3; bonuses[it.defence] = -1 }
                bonuses[EquipmentStats.magic.defence] = defence
                bonuses[EquipmentStats.ranged.defence] = defence
            }
            kit.vambrace { bonuses ->
                kit.skills(this)
                // One value serves as ranged accuracy, ranged power, and magic and ranged defence;
                // with id 2.5, 2.5 + 1 = 3.5, which truncates to 3.
                val rangedLevel = (id * 1 + 1).toInt()
                EquipmentStats.melee.forEach { bonuses[it.accuracy] = -2; bonuses[it.defence] = -1 }
                bonuses[EquipmentStats.magic.accuracy] = -1
                bonuses[EquipmentStats.magic.defence] = rangedLevel
                bonuses[EquipmentStats.ranged.accuracy] = rangedLevel
                bonuses[EquipmentStats.ranged.defence] = rangedLevel
                bonuses[EquipmentStats.powerRanged] = rangedLevel
            }
            kit.cloak { bonuses ->
                kit.skills(this)
                // With id 2.5, 2.5 + 3 = 5.5, which truncates to 5 for both magic and ranged
                // defence; melee accuracy is left unset here.
                val rangedLevel = (id * 1 + 3).toInt()
                EquipmentStats.melee.forEach { bonuses[it.defence] = -3 }
                bonuses[EquipmentStats.magic.defence] = rangedLevel
                bonuses[EquipmentStats.ranged.defence] = rangedLevel
            }
        }
    }
}
