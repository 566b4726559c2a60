/*
 * Registers one Verac Barrows set through the given kit, inside the builtin equipment-details
 * scope and the melee combat-type scope. It adds a weapon, then head, body and legs pieces, all
 * filed under the same guide category string.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.Defiler
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

object ItemLibraryBarrowsVeracClosure3 : (BarrowsItemKit) -> Unit {
  override fun invoke(kit: BarrowsItemKit) {
    EquipmentDetails.builtin {
      CombatTypes.melee {
        // Only the weapon gets weapon details, built from VERAC attack times, and a melee Barrows
        // passive built around a Defiler.
        kit.weapon(
          WeaponDetails(AttackTimes.VERAC, true),
          ItemLibrary.Barrows.barrowsPassive(CombatTypes.melee, kit, Defiler()),
          "guide.category.barrows",
          null,
          ItemLibraryBarrowsVeracClosure3x1x1x1
        )
        kit.head(null, null, "guide.category.barrows", null, ItemLibraryBarrowsVeracClosure3x1x1x2)
        kit.body(null, null, "guide.category.barrows", null, ItemLibraryBarrowsVeracClosure3x1x1x3)
        kit.legs(null, null, "guide.category.barrows", null, ItemLibraryBarrowsVeracClosure3x1x1x4)
      }
    }
  }
}
