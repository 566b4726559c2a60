/*
 * Creates a melee-weapon item with the melee armor group's properties and, inside also, declares
 * its equipment details as a shield through EquipmentDetails.builtin. The also block runs once,
 * right after construction, and also hands back the same instance to the caller.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

internal object ItemLibraryAntiDragonShieldClosure : () -> ItemMeleeWeapon {

    override fun invoke(): ItemMeleeWeapon {
        return ItemMeleeWeapon(
            ItemGroups.meleeArmor.props
        ).also { shield ->
            EquipmentDetails.builtin {
                // Melee combat type, shield weapon details and the misc guide category; the stats
                // block sets a Defence level requirement of 0.
                shield(
                    combatType = CombatTypes.melee,
                    weaponDetails = WeaponDetails.shield,
                    category = "guide.category.misc",
                    stats = { stats ->
                        level(Skills.DEFENCE, 0)

                        with(EquipmentStats) {
                            // The five defence bonuses: slash is highest at 9, crush and ranged
                            // are 8 each, stab is 7 and magic is lowest at 2.
                            stats[stab.defence] = 7
                            stats[slash.defence] = 9
                            stats[crush.defence] = 8
                            stats[magic.defence] = 2
                            stats[ranged.defence] = 8
                        }
                    }
                )
            }
        }
    }
}
