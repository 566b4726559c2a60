/*
 * Gives a ToolSet's hatchet and pickaxe their melee details from linear formulas in id. The two
 * tools differ only in which of stab and slash gets the formula and which gets a fixed -2.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.ToolSet
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

/**
 * Melee stats of the barrows hatchet and pickaxe: the metal tool formulas at usage level 70.
 */
internal class ItemLibraryBarrowsToolsClosure3x1(private val tools: ToolSet) : (EquipmentDetails, Map<String, Any?>) -> Unit {
    private val usageLevel = 70
    /**
     * At level 70, id is 7.0.
     */
    private val id = usageLevel / 10.0

    override fun invoke(builtin: EquipmentDetails, values: Map<String, Any?>) {
        with(builtin) {
            CombatTypes.melee {
                tools.hatchet(
                    weaponDetails = WeaponDetails(AttackTimes.HATCHET),
                    category = "guide.category.barrows"
                ) {
                    level(Skills.ATTACK, usageLevel)
                    it[EquipmentStats.stab.accuracy] = -2
                    // 7.0 × 6.1752 + 2.0114 = 45.2378, and toInt truncates this to 45.
                    it[EquipmentStats.slash.accuracy] = (id * 6.1752 + 2.0114).toInt()
                    // 7.0 × 5.1752 + 2.0114 = 38.2378, so crush accuracy is 38.
                    it[EquipmentStats.crush.accuracy] = (id * 5.1752 + 2.0114).toInt()
                    it[EquipmentStats.slash.defence] = 1
                    // 7.0 × 5.8463 + 4.8689 = 45.793; toInt drops the fraction, giving 45 rather
                    // than 46.
                    it[EquipmentStats.powerMelee] = (id * 5.8463 + 4.8689).toInt()
                }

                tools.pickaxe(
                    weaponDetails = WeaponDetails(AttackTimes.PICKAXE),
                    category = "guide.category.barrows"
                ) {
                    level(Skills.ATTACK, usageLevel)
                    it[EquipmentStats.stab.accuracy] = (id * 6.1752 + 2.0114).toInt()
                    it[EquipmentStats.slash.accuracy] = -2
                    it[EquipmentStats.crush.accuracy] = (id * 5.1752 + 2.0114).toInt()
                    it[EquipmentStats.slash.defence] = 1
                    it[EquipmentStats.powerMelee] = (id * 5.8463 + 4.8689).toInt()
                }
            }
        }
    }
}
