/*
 * Applies Guthan's equipment setup to a BarrowsItemKit when invoked. Within the builtin
 * EquipmentDetails scope and the melee combat-type scope, it registers the weapon, head, body and
 * legs, in that order, under the barrows guide category. Each piece's stats come from a trailing
 * lambda that sets a skill level and writes values into the stat map passed as it.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.Infestation
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

object ItemLibraryBarrowsGuthanClosure3 : (BarrowsItemKit) -> Unit {
    override fun invoke(kit: BarrowsItemKit) {
        EquipmentDetails.builtin {
            // Registers the melee stats of every piece of the kit
            CombatTypes.melee {
                // Only the weapon gets WeaponDetails with the GUTHAN attack time and a passive
                // from barrowsPassive that wraps a new Infestation for this kit.
                kit.weapon(
                    WeaponDetails(AttackTimes.GUTHAN, true),
                    ItemLibrary.Barrows.barrowsPassive(CombatTypes.melee, kit, Infestation()),
                    "guide.category.barrows"
                ) {
                    // Weapon values are the same across the melee styles: 75 accuracy and 7
                    // defence for each of stab, slash and crush, plus 75 melee power, with Attack
                    // set to 70.
                    level(Skills.ATTACK, 70)
                    it[EquipmentStats.stab.accuracy] = 75
                    it[EquipmentStats.slash.accuracy] = 75
                    it[EquipmentStats.crush.accuracy] = 75
                    it[EquipmentStats.stab.defence] = 7
                    it[EquipmentStats.slash.defence] = 7
                    it[EquipmentStats.crush.defence] = 7
                    it[EquipmentStats.powerMelee] = 75
                }

                // Each armour piece sets Defence 70 and negative magic and ranged accuracy. Ranged
                // defence is its highest defence value, for example 62 against 58 slash on the
                // head.
                kit.head(category = "guide.category.barrows") {
                    level(Skills.DEFENCE, 70)
                    it[EquipmentStats.magic.accuracy] = -6
                    it[EquipmentStats.ranged.accuracy] = -2
                    it[EquipmentStats.stab.defence] = 55
                    it[EquipmentStats.slash.defence] = 58
                    it[EquipmentStats.crush.defence] = 54
                    it[EquipmentStats.magic.defence] = -1
                    it[EquipmentStats.ranged.defence] = 62
                }

                kit.body(category = "guide.category.barrows") {
                    level(Skills.DEFENCE, 70)
                    it[EquipmentStats.magic.accuracy] = -30
                    it[EquipmentStats.ranged.accuracy] = -10
                    it[EquipmentStats.stab.defence] = 122
                    it[EquipmentStats.slash.defence] = 120
                    it[EquipmentStats.crush.defence] = 107
                    it[EquipmentStats.magic.defence] = -6
                    it[EquipmentStats.ranged.defence] = 132
                }

                // The legs' numbers fall between the head's and the body's, for example stab
                // defence 75 sits between the head's 55 and the body's 122.
                kit.legs(category = "guide.category.barrows") {
                    level(Skills.DEFENCE, 70)
                    it[EquipmentStats.magic.accuracy] = -14
                    it[EquipmentStats.ranged.accuracy] = -11
                    it[EquipmentStats.stab.defence] = 75
                    it[EquipmentStats.slash.defence] = 72
                    it[EquipmentStats.crush.defence] = 73
                    it[EquipmentStats.magic.defence] = -4
                    it[EquipmentStats.ranged.defence] = 82
                }
            }
        }
    }
}
