/*
 * Registers the ghast as a built-in monster. setup() adds a monster entry with task settings, then
 * sets the ghast entity's combat levels, defence bonuses, magic combat type and drops. Last, it
 * fills the primary and secondary weighted drop tables.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats

import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Ghast : BuiltinPlugin {

    override fun setup() {
        addMonsterWithTask(
            "ghasts",
            "Ghasts",
            1.0,
            113,
            Items.f_42586_::stack,
            { EntityType.f_20453_ },
            60,
            listOf(Combat(85)),
        )

        // Everything in this block applies to every ghast entity of this type.
        MobVariants.builtin {
            EntityType.f_20453_ {
                level(Skills.CONSTITUTION, 90)

                level(Skills.MAGIC, 105)

                level(Skills.DEFENCE, 90)

                bonus(EquipmentStats.stab.defence, 20)
                bonus(EquipmentStats.slash.defence, 20)
                bonus(EquipmentStats.crush.defence, 20)
                bonus(EquipmentStats.ranged.defence, 15)

                uses(CombatTypes.magic)

                // Links the variant to the shared "ghast" table in the companion, so the entries
                // added below reach the mob through this reference.
                basicDrops(Ghast.drops)

                // The .0 forces floating-point division: 1 / 128.0 is 0.0078125, while integer 1 /
                // 128 would be 0.
                drop("clue.hard", 1 / 128.0)
            }
        }

        drops {
            primary {
                // Both drops are wrapped in one list, so the list is given a single weight of 1.
                listOf(ItemLibrary.ectoplasm.get().drops(), Items.f_42586_.drops()).weighted(1f)
            }
            // The weights here sum to 128, so if chance is proportional to weight, grimy herbs
            // come up 77 times in 128.
            secondary {
                ItemLibrary.Metal.steel.hatchet.weighted(3f)

                ItemLibrary.Metal.mithril.shield.weighted(1f)

                ItemLibrary.Metal.adamant.legsTable.weighted(1f)

                ItemLibrary.Metal.rune.fullHelmet.weighted(1f)

                ItemLibrary.elementalStaff.get().getItem(ItemLibrary.Wood.maple, ItemLibrary.Rune.fire).weighted(1f)

                ItemLibrary.coin.drops(460).weighted(1f)

                "mob.grimyHerbs".weighted(77f)

                "mob.herbSeeds".weighted(19f)

                "mob.cropSeeds".weighted(9f)

                "mob.bushSeeds".weighted(8f)

                "mob.gems".weighted(5f)

                "mob.rare".weighted(1f)

                ItemLibrary.seedicide.get().drops(announce = true).weighted(1f)
            }
        }
    }

    companion object {

        /**
         * Drop table named "ghast", shared between the variant setup and the drop entries above.
         */
        val drops = BasicDrops("ghast")
    }
}
