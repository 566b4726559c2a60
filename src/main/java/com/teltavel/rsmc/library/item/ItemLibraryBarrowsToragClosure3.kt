/*
 * Registers Torag's Barrows set inside the EquipmentDetails.builtin and CombatTypes.melee scopes.
 * It defines a two-handed weapon with Torag attack timing, whose melee Barrows passive is built
 * from the kit and a Corruption(20.0). It also defines head, body and legs pieces. Weapon and head
 * stats come from separate closure objects, while body and legs fill their stat maps inline after
 * a Defence requirement of 70. Each piece is filed under the "guide.category.barrows" category.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.Corruption
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

object ItemLibraryBarrowsToragClosure3 : (BarrowsItemKit) -> Unit
{
    override fun invoke(kit: BarrowsItemKit)
    {
        EquipmentDetails.builtin {
            CombatTypes.melee {
                // The passive is built from the same melee combat type and kit as the weapon, and
                // the guide category is passed positionally before the named stats argument.
                kit.weapon(
                    WeaponDetails(AttackTimes.TORAG, isTwoHanded = true),
                    ItemLibrary.Barrows.barrowsPassive(CombatTypes.melee, kit, Corruption(20.0)),
                    "guide.category.barrows",
                    stats = ItemLibraryBarrowsToragClosure3x1x1x1,
                )

                kit.head(stats = ItemLibraryBarrowsToragClosure3x1x1x2, category = "guide.category.barrows")
                // level is called unqualified, so it binds to a receiver in scope for this lambda;
                // ranged defence, at 132, is the largest value written.
                kit.body(stats = { map ->
                    level(Skills.DEFENCE, 70)

                    map[EquipmentStats.magic.accuracy] = -30
                    map[EquipmentStats.ranged.accuracy] = -10
                    map[EquipmentStats.stab.defence] = 122
                    map[EquipmentStats.slash.defence] = 120
                    map[EquipmentStats.crush.defence] = 107
                    map[EquipmentStats.magic.defence] = -6
                    map[EquipmentStats.ranged.defence] = 132
                }, category = "guide.category.barrows")
                // Same keys as the body, with smaller magnitudes, for example ranged defence 92
                // against 132.
                kit.legs(stats = { map ->
                    level(Skills.DEFENCE, 70)

                    map[EquipmentStats.magic.accuracy] = -21
                    map[EquipmentStats.ranged.accuracy] = -11
                    map[EquipmentStats.stab.defence] = 85
                    map[EquipmentStats.slash.defence] = 82
                    map[EquipmentStats.crush.defence] = 83
                    map[EquipmentStats.magic.defence] = -4
                    map[EquipmentStats.ranged.defence] = 92
                }, category = "guide.category.barrows")
            }
        }
    }
}
