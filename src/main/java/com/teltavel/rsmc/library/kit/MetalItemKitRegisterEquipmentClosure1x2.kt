/*
 * Registers combat equipment data for each item of one metal kit, scaling the numeric bonuses by
 * the id passed in. An instance is used as a function on a CombatTypeBuilder. Its invoke brings
 * the builder into scope, then calls each kit item in turn with optional weapon details and a
 * stats block. Weapons get attack timing from AttackTimes and a special attack looked up by item,
 * while armour gets stats only. Most stats blocks live in numbered sibling closure classes built
 * from the same kit and id; the claw, battleaxe, warhammer, platelegs and plateskirt define theirs
 * inline.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails
import net.minecraft.world.item.Item

/**
 * The specialAttacks map may lack an item, in which case the lookup yields null and that weapon is
 * registered with no special attack. The id is the scaling factor fed to every inline stat formula
 * here and to each sibling closure.
 */
internal class MetalItemKitRegisterEquipmentClosure1x2(
    private val kit: MetalItemKit,
    private val specialAttacks: Map<Item, SpecialAttack>,
    private val id: Double
) : (EquipmentDetails.CombatTypeBuilder) -> Unit {
    /**
     * The expression body returns whatever with returns, which is the result of the last call. The
     * item-call syntax below resolves against the builder that with makes the receiver, so these
     * calls only work inside this block.
     */
    override fun invoke(typeBuilder: EquipmentDetails.CombatTypeBuilder) = with(typeBuilder) {
        kit.hatchet(
            weaponDetails = WeaponDetails(
                AttackTimes.HATCHET,
                specialAttack = specialAttacks[kit.hatchet]
            ),
            stats = MetalItemKitRegisterEquipmentClosure1x2x1(kit, id)
        )

        kit.pickaxe(
            weaponDetails = WeaponDetails(
                AttackTimes.PICKAXE,
                specialAttack = specialAttacks[kit.pickaxe]
            ),
            stats = MetalItemKitRegisterEquipmentClosure1x2x2(kit, id)
        )

        kit.dagger(
            weaponDetails = WeaponDetails(
                AttackTimes.DAGGER,
                specialAttack = specialAttacks[kit.dagger]
            ),
            stats = MetalItemKitRegisterEquipmentClosure1x2x3(kit, id)
        )

        kit.mace(
            weaponDetails = WeaponDetails(
                AttackTimes.MACE,
                specialAttack = specialAttacks[kit.mace]
            ),
            stats = MetalItemKitRegisterEquipmentClosure1x2x4(kit, id)
        )

        kit.sword(
            weaponDetails = WeaponDetails(
                AttackTimes.SWORD,
                specialAttack = specialAttacks[kit.sword]
            ),
            stats = MetalItemKitRegisterEquipmentClosure1x2x5(kit, id)

        )

        kit.scimitar(
            weaponDetails = WeaponDetails(
                AttackTimes.SCIMITAR,
                specialAttack = specialAttacks[kit.scimitar]
            ),
            stats = MetalItemKitRegisterEquipmentClosure1x2x6(kit, id)
        )

        // Each stat formula is a base plus id times a slope, cut toward zero by toInt. For id = 2,
        // stab accuracy is 1.56 + 12.46 = 14.02, giving 14. Crush accuracy stays at -4 for any id.
        kit.claw(
            weaponDetails = WeaponDetails(
                AttackTimes.CLAW,
                specialAttack = specialAttacks[kit.claw]
            ),
            stats = {
                level(Skills.ATTACK, kit.usageLevel)
                it[EquipmentStats.stab.accuracy] = (1.56 + id * 6.23).toInt()
                it[EquipmentStats.slash.accuracy] = (2.06 + id * 8.73).toInt()
                it[EquipmentStats.crush.accuracy] = -4
                it[EquipmentStats.stab.defence] = (1.0 + id * 2.0).toInt()
                it[EquipmentStats.slash.defence] = (1.62 + id * 4.01).toInt()
                it[EquipmentStats.crush.defence] = (0.624 + id * 1.01).toInt()
                it[EquipmentStats.powerMelee] = (3.12 + id * 8.51).toInt()
            }
        )

        // The battleaxe requires Attack at the kit's usage level, and its stab accuracy and ranged
        // defence are fixed penalties. For id = 1, melee power is 7.81 + 12.8 = 20.61, truncated
        // to 20.
        kit.battleaxe(
            weaponDetails = WeaponDetails(
                AttackTimes.BATTLEAXE,
                specialAttack = specialAttacks[kit.battleaxe]
            ),
            stats = {
                level(Skills.ATTACK, kit.usageLevel)
                it[EquipmentStats.stab.accuracy] = -2
                it[EquipmentStats.slash.accuracy] = (4.94 + id * 10.4).toInt()
                it[EquipmentStats.crush.accuracy] = (0.91 + id * 10.2).toInt()
                it[EquipmentStats.ranged.defence] = -1
                it[EquipmentStats.powerMelee] = (7.81 + id * 12.8).toInt()
            }
        )

        // Only this call passes a category key. Unlike the other weapons, its requirement is
        // Strength rather than Attack. Crush accuracy and melee power share one formula, so both
        // are 22 at id = 1.
        kit.warhammer(
            category = "guide.category.metal.weapons",
            weaponDetails = WeaponDetails(
                AttackTimes.WARHAMMER,
                specialAttack = specialAttacks[kit.warhammer]
            ),
            stats = {
                level(Skills.STRENGTH, kit.usageLevel)
                it[EquipmentStats.stab.accuracy] = -4
                it[EquipmentStats.slash.accuracy] = -4
                it[EquipmentStats.crush.accuracy] = (10.0 + id * 12.0).toInt()
                it[EquipmentStats.magic.accuracy] = -4
                it[EquipmentStats.powerMelee] = (10.0 + id * 12.0).toInt()
            }
        )

        // This is the only entry flagged two-handed.
        kit.greatsword(
            weaponDetails = WeaponDetails(
                AttackTimes.GREATSWORD,
                isTwoHanded = true,
                specialAttack = specialAttacks[kit.greatsword]
            ),
            stats = MetalItemKitRegisterEquipmentClosure1x2x10(kit, id)
        )

        // The defender and shield share the prebuilt WeaponDetails.shield instead of a timed
        // weapon entry.
        kit.defender(
            weaponDetails = WeaponDetails.shield,
            stats = MetalItemKitRegisterEquipmentClosure1x2x11(kit, id)
        )

        kit.shield(
            weaponDetails = WeaponDetails.shield,
            stats = MetalItemKitRegisterEquipmentClosure1x2x12(kit, id)
        )

        // From here on, the armour pieces pass no weapon details.
        kit.boots(
            stats = MetalItemKitRegisterEquipmentClosure1x2x13(kit, id),
        )

        // Requirements come from the kit's skills() run with kit as receiver, not from a fixed
        // level. The integer bases are widened because id is a Double, so for id = 0.5 stab
        // defence is 8 + 5 = 13.
        kit.platelegs(
            stats = {
                with(kit) { skills() }

                it[EquipmentStats.magic.accuracy] = -21
                it[EquipmentStats.ranged.accuracy] = -11
                it[EquipmentStats.stab.defence] = (8 + id * 10).toInt()
                it[EquipmentStats.slash.defence] = (7 + id * 10).toInt()
                it[EquipmentStats.crush.defence] = (6 + id * 9).toInt()
                it[EquipmentStats.magic.defence] = -4
                it[EquipmentStats.ranged.defence] = (7 + id * 10).toInt()
            }
        )

        // These stats are identical to the platelegs block above, written out a second time.
        kit.plateskirt(
            stats = {
                with(kit) { skills() }

                it[EquipmentStats.magic.accuracy] = -21
                it[EquipmentStats.ranged.accuracy] = -11
                it[EquipmentStats.stab.defence] = (8 + id * 10).toInt()
                it[EquipmentStats.slash.defence] = (7 + id * 10).toInt()
                it[EquipmentStats.crush.defence] = (6 + id * 9).toInt()
                it[EquipmentStats.magic.defence] = -4
                it[EquipmentStats.ranged.defence] = (7 + id * 10).toInt()
            }
        )

        // The remaining armour delegates its stats to sibling closures built from the same kit and
        // id.
        kit.chestplate(
            stats = MetalItemKitRegisterEquipmentClosure1x2x14(kit, id)
        )

        kit.helmet(
            stats = MetalItemKitRegisterEquipmentClosure1x2x15(kit, id)
        )

        kit.gauntlets(
            stats = MetalItemKitRegisterEquipmentClosure1x2x16(kit, id)
        )

        kit.platecape(
            stats = MetalItemKitRegisterEquipmentClosure1x2x17(kit, id)
        )

        kit.chainmail(
            stats = MetalItemKitRegisterEquipmentClosure1x2x18(kit, id)
        )

        kit.fullHelmet(
            stats = MetalItemKitRegisterEquipmentClosure1x2x19(kit, id)
        )
    }
}
