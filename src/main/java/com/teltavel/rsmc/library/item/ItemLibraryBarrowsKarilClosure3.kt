/*
 * Defines Karil's stats as an extension lambda on BarrowsItemKit, so it runs against whichever kit
 * invokes it. Inside a builtin equipment-details block scoped to the ranged combat type, it
 * registers one two-handed weapon and three armor pieces through that kit. Each of the four is
 * tagged with the barrows guide category and given level thresholds and a stat table.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.misc.ResetCooldown
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

/**
 * Registers the built-in ranged equipment details for Karil's set.
 */
internal val ItemLibraryBarrowsKarilClosure3: BarrowsItemKit.() -> Unit = kit@{
    // The builder's parameter is ignored, and every registration below goes through the kit
    // receiver named by the kit label.
    EquipmentDetails.builtin { _ ->
        CombatTypes.ranged {
            // The kit label picks the outer BarrowsItemKit explicitly, so these calls don't bind
            // to a receiver that the nested builtin or ranged blocks introduce. The passive is
            // built from the same ranged combat type and kit, with a ResetCooldown attached.
            this@kit.weapon(
                WeaponDetails(isTwoHanded = true),
                ItemLibrary.Barrows.barrowsPassive(
                    CombatTypes.ranged,
                    this@kit,
                    ResetCooldown()
                ),
                "guide.category.barrows",
            ) {
                // The weapon's table gets only ranged accuracy; no other stat is written for it
                // here.
                level(Skills.RANGED, 70)
                it[EquipmentStats.ranged.accuracy] = 84
            }

            // Head, body and legs each take level 70 in Defence and Ranged and write seven stats:
            // magic and ranged accuracy plus five defences.
            this@kit.head(category = "guide.category.barrows") {
                level(Skills.DEFENCE, 70)
                level(Skills.RANGED, 70)
                it[EquipmentStats.magic.accuracy] = -1
                it[EquipmentStats.ranged.accuracy] = 7
                it[EquipmentStats.stab.defence] = 6
                it[EquipmentStats.slash.defence] = 9
                it[EquipmentStats.crush.defence] = 12
                it[EquipmentStats.magic.defence] = 6
                it[EquipmentStats.ranged.defence] = 10
            }
            this@kit.body(category = "guide.category.barrows") {
                level(Skills.DEFENCE, 70)
                level(Skills.RANGED, 70)
                it[EquipmentStats.magic.accuracy] = -15
                it[EquipmentStats.ranged.accuracy] = 30
                it[EquipmentStats.stab.defence] = 47
                it[EquipmentStats.slash.defence] = 42
                it[EquipmentStats.crush.defence] = 50
                it[EquipmentStats.magic.defence] = 65
                it[EquipmentStats.ranged.defence] = 57
            }
            this@kit.legs(category = "guide.category.barrows") {
                level(Skills.DEFENCE, 70)
                level(Skills.RANGED, 70)
                it[EquipmentStats.magic.accuracy] = -10
                it[EquipmentStats.ranged.accuracy] = 17
                it[EquipmentStats.stab.defence] = 26
                it[EquipmentStats.slash.defence] = 20
                it[EquipmentStats.crush.defence] = 28
                it[EquipmentStats.magic.defence] = 35
                it[EquipmentStats.ranged.defence] = 33
            }
        }
    }
}
