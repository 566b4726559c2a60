/*
 * Registers one metal kit's ammunition and ranged weapons inside the combat-type builder scope,
 * giving each item a guide category and a stats block whose values grow linearly with id. Arrows,
 * bolts, the strung crossbow and darts get their stats from separate closure classes built from
 * the same kit and id. Throwing knives and javelins compute theirs inline. The crossbow, dart,
 * throwing knife and javelin also carry WeaponDetails with a special attack looked up from the
 * map.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import net.minecraft.world.item.Item

/**
 * Acts as a function value over the combat-type builder, so callers can pass an instance wherever
 * a builder lambda is expected.
 */
internal class MetalItemKitRegisterEquipmentClosure1x1(
    private val kit: MetalItemKit,
    private val specialAttacks: Map<Item, SpecialAttack>,
    private val id: Double,
) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    override fun invoke(combatBuilder: EquipmentDetails.CombatTypeBuilder) {
        // The builder's invoke operator is declared on Item, so it needs the builder in scope
        with(combatBuilder) {
            kit.arrow(category = "guide.ranged.category.ammunition", stats = MetalItemKitRegisterEquipmentClosure1x1x1(kit, id))
            kit.bolt(category = "guide.ranged.category.ammunition", stats = MetalItemKitRegisterEquipmentClosure1x1x2(kit, id))

            // Only the strung crossbow is registered here, and the special-attack map is keyed by
            // that same item. An item with no entry in the map passes null as its special attack.
            kit.crossbow.strung(
                WeaponDetails(specialAttack = specialAttacks[kit.crossbow.strung]),
                category = "guide.ranged.category.crossbows",
                stats = MetalItemKitRegisterEquipmentClosure1x1x3(kit, id)
            )

            kit.dart(
                WeaponDetails(specialAttack = specialAttacks[kit.dart]),
                category = "guide.ranged.category.thrown",
                stats = MetalItemKitRegisterEquipmentClosure1x1x4(kit, id)
            )

            // toInt truncates toward zero, so with id 2.0 accuracy is 12.9446 -> 12 and ranged
            // power is 12.1644 -> 12.
            kit.throwingKnife(
                WeaponDetails(specialAttack = specialAttacks[kit.throwingKnife]),
                category = "guide.ranged.category.thrown",
                stats = {
                    level(Skills.RANGED, kit.usageLevel)
                    it[EquipmentStats.ranged.accuracy] = (id * 4.072 + 4.8006).toInt()
                    it[EquipmentStats.powerRanged] = (id * 4.4759 + 3.2126).toInt()
                }
            )

            // With id 1.0, javelin accuracy is 14.611 -> 14 and ranged power is 13.0858 -> 13.
            kit.javelin(
                WeaponDetails(specialAttack = specialAttacks[kit.javelin]),
                category = "guide.ranged.category.thrown",
                stats = {
                    level(Skills.RANGED, kit.usageLevel)
                    it[EquipmentStats.ranged.accuracy] = (id * 7.8705 + 6.7405).toInt()
                    it[EquipmentStats.powerRanged] = (id * 7.0791 + 6.0067).toInt()
                }
            )
        }
    }
}
