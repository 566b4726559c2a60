/*
 * Supplies the combat bonuses for every piece of a gem armour kit when it is applied to a
 * CombatTypeBuilder. The shield-slot bulwark, boots, legs, chest and hood each hand their bonus
 * map to a separate closure class built from the same kit and id. Gloves and mantle are filled in
 * here: each first applies the kit's skills, then writes stat values derived from id.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

class GemItemKitClosure3x1(private val kit: GemItemKit, private val id: Double) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(builder: EquipmentDetails.CombatTypeBuilder) {
        with(builder) {
            kit.bulwark(WeaponDetails.shield) { bonuses -> GemItemKitClosure3x1x1(kit, id)(this, bonuses) }
            kit.boots { bonuses -> GemItemKitClosure3x1x2(kit, id)(this, bonuses) }
            kit.legs { bonuses -> GemItemKitClosure3x1x3(kit, id)(this, bonuses) }
            kit.chest { bonuses -> GemItemKitClosure3x1x4(kit, id)(this, bonuses) }
            kit.hood { bonuses -> GemItemKitClosure3x1x5(kit, id)(this, bonuses) }
            kit.gloves { bonuses ->

                kit.skills(this)

                val melee = EquipmentStats.melee
                val magic = EquipmentStats.magic
                val ranged = EquipmentStats.ranged

                // id plus one, truncated toward zero, so an id of 2.5 gives 3; melee defence,
                // magic accuracy, magic defence and magic power all take this value.
                val magicLevel = (id * 1 + 1).toInt()

                melee.forEach { stat ->
                    bonuses[stat.accuracy] = -1
                    bonuses[stat.defence] = magicLevel
                }

                bonuses[magic.accuracy] = magicLevel
                bonuses[ranged.accuracy] = -2
                bonuses[ranged.defence] = -1
                bonuses[magic.defence] = magicLevel
                bonuses[EquipmentStats.powerMagic] = magicLevel
            }

            kit.mantle { bonuses ->

                kit.skills(this)

                val melee = EquipmentStats.melee
                val magic = EquipmentStats.magic
                val ranged = EquipmentStats.ranged

                // The same scheme offset by three, so id 2.5 gives 5 for melee and magic defence,
                // while ranged defence stays fixed at -3.
                val magicLevel = (id * 1 + 3).toInt()

                melee.forEach { stat ->
                    bonuses[stat.defence] = magicLevel
                }

                bonuses[magic.defence] = magicLevel
                bonuses[ranged.defence] = -3
            }
        }
    }
}
