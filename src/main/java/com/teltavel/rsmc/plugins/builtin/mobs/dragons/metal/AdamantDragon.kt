/*
 * Registers the adamant dragon as a builtin mob variant, a slayer task and a drop table when setup
 * runs. The variant builder gets combat levels and defence bonuses, then dragon drops through
 * setDragon with the companion's BasicDrops and an elite clue chance. The variant is stored under
 * its entity id's path. The slayer task is keyed "adamantDragons". The drop table pairs a fixed
 * primary roll with a weighted secondary pool.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class AdamantDragon : BuiltinPlugin {

    override fun setup() {
        MobVariants.builtin {
            val entity = EntityLibrary.MetalDragons.adamant.entityType
            val builder = MobVariants.Builder().apply {
                // with(Skills) puts the skill constants in scope so each level call can name a
                // skill without a prefix.
                with(Skills) {
                    level(CONSTITUTION, 295)
                    level(ATTACK, 280)
                    level(STRENGTH, 280)
                    level(DEFENCE, 272)
                    level(MAGIC, 186)
                }
                with(EquipmentStats) {
                    bonus(stab.defence, 30)
                    bonus(slash.defence, 110)
                    bonus(crush.defence, 85)
                    bonus(magic.defence, 30)
                    bonus(ranged.defence, 95)
                }
                setDragon(drops)
                // 0.0078125 is exactly 1/128, so this is a one-in-128 elite clue chance.
                drop("clue.elite", 0.0078125)
            }
            // The variant is registered under the entity id's path, and the same string is passed
            // to getVariant as the variant's name.
            val name = entity.id.path
            set(name, builder.getVariant(name, listOf(entity.get())))
        }

        SlayerTasks.builtin {
            val task = SlayerTask.singleRating(
                "Adamant Dragons",
                .2,
                338,
                ItemLibrary.Metal.adamant.bar.stack,
                listOf(EntityLibrary.MetalDragons.adamant.entityType.get()),
                listOf(Combat(110))
            )

            set("adamantDragons", task)
        }

        drops {
            primary {
                // Both entries share one weight of 1.0, so the 72.0 large bones and two adamant
                // bars form the single primary outcome.
                listOf(
                        ItemLibrary.largeBones.get().getItem(72.0, EntityLibrary.MetalDragons.adamant.entityType.get()).drops(),
                        ItemLibrary.Metal.adamant.bar.drops(2)
                    ).weighted(1.0f)
            }

            // The secondary weights total 110, so a 1.0 entry such as the dragon helmet gets 1
            // part in 110.
            secondary {
                ItemLibrary.Metal.adamant.chestplate.weighted(9.0f)
                ItemLibrary.Metal.rune.mace.weighted(7.0f)
                ItemLibrary.Metal.rune.scimitar.weighted(7.0f)

                ItemLibrary.Metal.dragon.helmet.drops(announce = true).weighted(1.0f)
                ItemLibrary.Metal.dragon.legsTable.drops(announce = true).weighted(2.0f)

                ItemLibrary.Metal.adamant.arrow.drops(30, 40).weighted(8.0f)
                ItemLibrary.Metal.adamant.unfinishedBolt.drops(20, 40).weighted(11.0f)
                ItemLibrary.Metal.adamant.javelinHead.drops(40, 50).weighted(8.0f)

                ItemLibrary.Metal.dragon.javelinHead.drops(20, 30).weighted(7.0f)
                ItemLibrary.Metal.dragon.unfinishedBolt.drops(15, 20).weighted(1.0f)

                // noted(5, 35) gives the bars in noted form, unlike the two unnoted bars in the
                // primary roll.
                ItemLibrary.Metal.adamant.bar.noted(5, 35).weighted(4.0f)
                ItemLibrary.Rune.infinity.rune.drops(5, 15).weighted(8.0f)
                ItemLibrary.Rune.chaos.rune.drops(60, 120).weighted(7.0f)
                ItemLibrary.Rune.death.rune.drops(30, 60).weighted(7.0f)
                ItemLibrary.Rune.infinity.talisman.weighted(1.0f)
                ItemLibrary.Gem.diamond.gem.noted(1, 3).weighted(7.0f)

                ItemLibrary.Ore.adamant.getSpirits(8, 20).weighted(6.0f)

                "mob.grimyHerbs".weighted(8.0f)
                "mob.rare".weighted(1.0f)
            }
        }
    }

    companion object {
        /**
         * A single BasicDrops instance named "adamant_dragon" lives in the companion, and the
         * builder's setDragon call receives it.
         */
        val drops = BasicDrops("adamant_dragon")
    }
}
