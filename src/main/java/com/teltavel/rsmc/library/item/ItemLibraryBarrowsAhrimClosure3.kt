/*
 * Applies equipment definitions to a BarrowsItemKit: when invoked with a kit, it opens an
 * EquipmentDetails.builtin block and, inside a CombatTypes.magic block, declares the kit's weapon,
 * head, body and legs under the guide.category.barrows category. Each stats callback records
 * levels through the builder and writes bonuses into the map passed as it.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.BarrowsItemKit
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.passive.scripts.barrows.BlightedAura
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

object ItemLibraryBarrowsAhrimClosure3 : (BarrowsItemKit) -> Unit {

    override fun invoke(kit: BarrowsItemKit) {
        // Registers the built-in magic equipment details for the Ahrim kit
        EquipmentDetails.builtin {
            CombatTypes.magic {
                // The weapon gets staff attack timing with true passed to WeaponDetails, and a
                // barrows passive built for magic with BlightedAura(5). Its stats come from the
                // ItemLibraryBarrowsAhrimClosure3x1x1x1 object rather than an inline lambda.
                kit.weapon(WeaponDetails(AttackTimes.STAFF, true), ItemLibrary.Barrows.barrowsPassive(CombatTypes.magic, kit, BlightedAura(5)), "guide.category.barrows", stats = ItemLibraryBarrowsAhrimClosure3x1x1x1)
                // Head, body and legs all record 70 Defence and 70 Magic and set the same six
                // keys. Their values grow from head to legs to body; magic accuracy, for example,
                // goes 6, 22, 30 and ranged accuracy goes -2, -7, -10.
                kit.head(category = "guide.category.barrows", stats = {
                    level(Skills.DEFENCE, 70)
                    level(Skills.MAGIC, 70)

                    it[EquipmentStats.magic.accuracy] = 6
                    it[EquipmentStats.ranged.accuracy] = -2
                    it[EquipmentStats.stab.defence] = 15
                    it[EquipmentStats.slash.defence] = 13
                    it[EquipmentStats.crush.defence] = 16
                    it[EquipmentStats.magic.defence] = 6
                })
                kit.body(category = "guide.category.barrows", stats = {
                    level(Skills.DEFENCE, 70)
                    level(Skills.MAGIC, 70)

                    it[EquipmentStats.magic.accuracy] = 30
                    it[EquipmentStats.ranged.accuracy] = -10
                    it[EquipmentStats.stab.defence] = 52
                    it[EquipmentStats.slash.defence] = 37
                    it[EquipmentStats.crush.defence] = 63
                    it[EquipmentStats.magic.defence] = 30
                })
                kit.legs(category = "guide.category.barrows", stats = {
                    level(Skills.DEFENCE, 70)
                    level(Skills.MAGIC, 70)

                    it[EquipmentStats.magic.accuracy] = 22
                    it[EquipmentStats.ranged.accuracy] = -7
                    it[EquipmentStats.stab.defence] = 33
                    it[EquipmentStats.slash.defence] = 30
                    it[EquipmentStats.crush.defence] = 36
                    it[EquipmentStats.magic.defence] = 22
                })
            }
        }
    }

}
