package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.WretchedStrength
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

object ItemLibraryBarrowsDharokClosure3 : (BarrowsItemKit) -> Unit {
    override fun invoke(kit: BarrowsItemKit) {
        EquipmentDetails.builtin {
            // Registers the melee stats of every piece of the kit
            this(CombatTypes.melee) {
                kit.weapon(
                    WeaponDetails(AttackTimes.DHAROK, true),
                    ItemLibrary.Barrows.barrowsPassive(CombatTypes.melee, kit, WretchedStrength()),
                    "guide.category.barrows",
                    onCreateStats = ItemLibraryBarrowsDharokClosure3x1x1x1
                )

                kit.head(
                    inGuide = "guide.category.barrows",
                    onCreateStats = ItemLibraryBarrowsDharokClosure3x1x1x2
                )

                kit.body(
                    inGuide = "guide.category.barrows",
                    onCreateStats = ItemLibraryBarrowsDharokClosure3x1x1x3
                )

                kit.legs(
                    inGuide = "guide.category.barrows",
                    onCreateStats = ItemLibraryBarrowsDharokClosure3x1x1x4
                )
            }
        }
    }
}
