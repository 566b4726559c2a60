/*
 * Registers the granite maul's equipment data in the builtin EquipmentDetails scope. Unlike the
 * whip, the melee combat type is set by wrapping the call in a CombatTypes.melee block rather than
 * passing it as an argument. The weapon details use granite maul attack timing, true as the second
 * argument and the main hand. Its special attack costs 50.0, has two empty modifier maps and a
 * single ResetCooldown script.
 */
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
import net.minecraft.world.InteractionHand

class GraniteMaul : BuiltinPlugin {

    override fun setup() {
        EquipmentDetails.builtin {
            CombatTypes.melee {
                ItemLibrary.graniteMaul(
                    WeaponDetails(
                        AttackTimes.GRANITE_MAUL,
                        true,
                        InteractionHand.MAIN_HAND,
                        SpecialAttack(
                            50.0,
                            mapOf(),
                            mapOf(),
                            listOf(ResetCooldown())
                        )
                    ),
                    null,
                    "guide.category.misc",
                    null
                ) {
                    // Attack and Strength both require level 50.
                    level(Skills.ATTACK, 50)
                    level(Skills.STRENGTH, 50)

                    // Crush accuracy is set to 81 and melee power to 79.
                    it[EquipmentStats.crush.accuracy] = 81
                    it[EquipmentStats.powerMelee] = 79
                }
            }

        }
    }

}
