/*
 * Builds the special attacks for a metal kit's melee weapons by mapping the kit's dagger, mace,
 * sword, scimitar, battleaxe and warhammer to one SpecialAttack each. Each entry sets an energy
 * cost and may add self stat modifiers tagged "gear" and script objects. Every call builds a new
 * map with new SpecialAttack and script instances, so callers do not share them.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon.Puncture
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon.Rampage
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon.Sever
import com.teltavel.rsmc.skill.combat.equipment.special.scripts.dragon.Smash

import net.minecraft.world.item.Item

internal object ItemLibraryMetalDragonClosure: (MetalItemKit) -> Map<Item, SpecialAttack> {

    override fun invoke(kit: MetalItemKit): Map<Item, SpecialAttack> {
        val dragon = kit
        // mapOf keeps only the last pair for a repeated key, so if two kit fields held the same
        // Item, the earlier attack would be dropped. Costs run from 25 energy for the dagger, mace
        // and sword to 100 for the battleaxe, which has no stat modifiers and relies only on its
        // script.
        return mapOf(
            dragon.dagger to SpecialAttack(
                energy = 25.0,
                selfStats = mapOf(
                    Skills.ATTACK to Modifier("gear", .15),
                    EquipmentStats.powerMelee to Modifier("gear", .15)
                ),
                scripts = listOf(Puncture())
            ),
            dragon.mace to SpecialAttack(
                energy = 25.0,
                selfStats = mapOf(
                    Skills.ATTACK to Modifier("gear", .25),
                    EquipmentStats.powerMelee to Modifier("gear", .5)
                )
            ),
            dragon.sword to SpecialAttack(
                energy = 25.0,
                selfStats = mapOf(
                    EquipmentStats.powerMelee to Modifier("gear", .15)
                ),
            ),
            dragon.scimitar to SpecialAttack(
                energy = 55.0,
                selfStats = mapOf(
                    Skills.ATTACK to Modifier("gear", .25)
                ),
                scripts = listOf(Sever())
            ),
            dragon.battleaxe to SpecialAttack(
                energy = 100.0,
                scripts = listOf(Rampage())
            ),
            dragon.warhammer to SpecialAttack(
                energy = 50.0,
                selfStats = mapOf(
                    EquipmentStats.powerMelee to Modifier("gear", .5)
                ),
                scripts = listOf(Smash())
            )
        )
    }

}
