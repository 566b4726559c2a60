/*
 * Registers the melee equipment details of the god swords from a builtin plugin. setup runs inside
 * the EquipmentDetails builtin scope and the melee combat type scope, then calls the godsword
 * extension once per god with that god's special attack script. godsword builds one shared
 * template: a two-handed weapon with attack time 72, and a special attack that costs 50 energy and
 * scales the user's attack and melee power rolls. The template also requires attack level 75 and
 * sets fixed stat bonuses. Only the script and the power boost differ between gods.
 */
package com.teltavel.rsmc.skill.combat.equipment.special

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.god.GodItemKit
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword.BloodSacrifice
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword.HealingBlade
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword.IceCleave
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.godsword.Warstrike
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc.DamageBoost
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

class GodSwordStats : BuiltinPlugin {
    override fun setup() {
        EquipmentDetails.builtin {
            CombatTypes.melee.invoke {
                val god = ItemLibrary.God

                godsword(
                    god.armadyl,
                    DamageBoost(Modifier("gear", 0.25))
                )

                // Bandos is the only call here that overrides the default power boost of 0.1,
                // raising the special's melee power modifier to 0.21.
                godsword(
                    god.bandos,
                    Warstrike(0.1),
                    0.21
                )

                godsword(
                    god.saradomin,
                    HealingBlade(0.5, 100.0, 0.25, 50.0)
                )

                godsword(
                    god.zamorak,
                    IceCleave(400)
                )

                godsword(
                    god.zaros,
                    BloodSacrifice(100.0, 250f)
                )
            }
        }
    }

    /**
     * Registers the god sword of [god], if it has one, with a special attack running [script]
     */
    fun EquipmentDetails.godsword(
        god: GodItemKit,
        script: SpecialAttackScript,
        powerBoost: Double = 0.1
    ) {
        // A god is skipped silently if its kit has no god wars entry or that entry yields no
        // sword, so listing a god without a sword registers nothing.
        val sword = god.godWars?.getSword() ?: return
        sword(CombatTypes.melee, weaponDetails = WeaponDetails(
            meleeAttackTime = 72,
            isTwoHanded = true,
            specialAttack = SpecialAttack(
                energy = 50.0,
                selfStats = mapOf(
                    Skills.ATTACK to Modifier("gear", 1.0),
                    EquipmentStats.powerMelee to Modifier("gear", powerBoost), // Amount of effectiveness increase
                ),
                scripts = listOf(
                    script
                )
            )
        ), category = "guide.category.misc") { stats ->
            level(Skills.ATTACK, 75)

            // These bonuses are the same for every sword built here; per-god differences live only
            // in the special attack.
            stats[EquipmentStats.slash.accuracy] = 132
            stats[EquipmentStats.crush.accuracy] = 80

            stats[EquipmentStats.powerMelee] = 132

            stats[Skills.PRAYER] = 8
        }
    }
}
