/*
 * Applies Dharok's equipment setup to a BarrowsItemKit when invoked. Inside the builtin
 * EquipmentDetails scope and its melee combat-type scope, it registers the kit's weapon, head,
 * body and legs under the barrows guide category. Each piece's stats come from its own
 * ItemLibraryBarrowsDharokClosure3x1x1 object rather than being set inline.
 */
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
            CombatTypes.melee {
                // Only the weapon gets WeaponDetails with the DHAROK attack time and a passive
                // built by barrowsPassive from the melee type, this kit and a new
                // WretchedStrength. stats is passed by name after the positional arguments.
                kit.weapon(
                    WeaponDetails(AttackTimes.DHAROK, true),
                    ItemLibrary.Barrows.barrowsPassive(CombatTypes.melee, kit, WretchedStrength()),
                    "guide.category.barrows",
                    stats = ItemLibraryBarrowsDharokClosure3x1x1x1
                )

                kit.head(
                    category = "guide.category.barrows",
                    stats = ItemLibraryBarrowsDharokClosure3x1x1x2
                )

                kit.body(
                    category = "guide.category.barrows",
                    stats = ItemLibraryBarrowsDharokClosure3x1x1x3
                )

                kit.legs(
                    category = "guide.category.barrows",
                    stats = ItemLibraryBarrowsDharokClosure3x1x1x4
                )
            }
        }
    }
}
