package com.teltavel.rsmc.plugins.builtin.items.equipment

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc.ResetCooldown
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

class GraniteMaul : BuiltinPlugin {

    override fun setup() {
        EquipmentDetails.builtin {
            invoke(CombatTypes.melee) {
                invoke(
                    ItemLibrary.graniteMaul,
                    WeaponDetails(
                        AttackTimes.GRANITE_MAUL,
                        true,
                        null,
                        SpecialAttack(
                            50.0,
                            null,
                            null,
                            listOf(ResetCooldown())
                        )
                    ),
                    null,
                    "guide.category.misc",
                    null
                ) {
                    level(Skills.ATTACK, 50)
                    level(Skills.STRENGTH, 50)

                    it[EquipmentStats.crush.accuracy] = 81
                    it[EquipmentStats.powerMelee] = 79
                }
            }

        }
    }

}
