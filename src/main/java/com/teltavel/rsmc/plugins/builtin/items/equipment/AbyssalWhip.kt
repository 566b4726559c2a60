/*
 * Registers the abyssal whip's equipment data in the builtin EquipmentDetails scope when the
 * plugin's setup runs. The ItemLibrary.abyssalWhip call gets the melee combat type and main-hand
 * weapon details with whip attack timing. A trailing block then sets the Attack requirement and
 * the whip's bonuses.
 */
package com.teltavel.rsmc.plugins.builtin.items.equipment

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc.EnergyDrain
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import net.minecraft.world.InteractionHand

class AbyssalWhip : BuiltinPlugin {

    override fun setup() {
        // The special attack passes 50.0, a "gear" Modifier of 0.25 on slash accuracy, an empty
        // second map and EnergyDrain(25.0, 20.0).
        EquipmentDetails.builtin {

            /**
             * Equipment
             */
            ItemLibrary.abyssalWhip(
                CombatTypes.melee,
                WeaponDetails(AttackTimes.WHIP, false, InteractionHand.MAIN_HAND, SpecialAttack(50.0,
                    mapOf(EquipmentStats.slash.accuracy to Modifier("gear", 0.25)), mapOf(),
                    listOf(EnergyDrain(25.0, 20.0)))),
                null,
                "guide.category.misc",
                null
            ) {
                // Inside the trailing block, it is indexed by EquipmentStats keys to assign
                // bonuses.
                level(Skills.ATTACK, 70)

                // stats
                it[EquipmentStats.slash.accuracy] = 82
                // Slash accuracy and melee power share the same value, 82.
                it[EquipmentStats.powerMelee] = 82
            }

        }
    }

}
