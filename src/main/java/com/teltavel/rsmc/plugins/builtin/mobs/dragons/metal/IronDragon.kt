/*
 * Sets up the iron dragon when the builtin plugin runs setup. It registers a mob variant with
 * combat levels and dragon traits, then a slayer task aimed at that same entity type. Last, it
 * fills the companion drop table with a primary pool and a weighted secondary pool.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.asd
import com.teltavel.rsmc.plugins.builtin.mobs.metalDragonBonuses
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class IronDragon : BuiltinPlugin {
    companion object {
        /**
         * There is a single table instance here: setDragon receives it during variant
         * registration, and the drops block at the end of setup fills it, so both refer to the
         * same object.
         */
        val drops = BasicDrops("iron_dragon")
    }

    override fun setup() {
        MobVariants.builtin {
            // Registers the variant under the entity type's id path
            EntityLibrary.MetalDragons.iron.entityType {
                asd(165)
                level(Skills.CONSTITUTION, 165)
                level(Skills.MAGIC, 100)
                metalDragonBonuses()
                setDragon(drops)
                // 8.0 / 1024.0 is 0.0078125, a one-in-128 weight for the elite clue entry.
                drop("clue.elite", 8.0 / 1024.0)
            }
        }

        SlayerTasks.builtin {
            // The task is stored under the key ironDragons; its entity list holds only the iron
            // dragon type registered above, and its last list holds one Combat(80) entry.
            this["ironDragons"] = SlayerTask.singleRating(
                "Iron Dragons",
                0.5,
                189,
                ItemLibrary.Metal.iron.bar.stack,
                listOf(EntityLibrary.MetalDragons.iron.entityType.get()),
                listOf(Combat(80))
            )
        }

        drops {
            primary {
                // The bones and the five iron bars sit in one list that is weighted as a single
                // 1.0 entry.
                listOf(
                        ItemLibrary.largeBones.get()
                            .getItem(72.0, EntityLibrary.MetalDragons.iron.entityType.get())
                            .drops(),
                        ItemLibrary.Metal.iron.bar.drops(5)
                    ).weighted(1.0f)
            }
            // The weights in this block add up to 128.25, so the dragon legs entry at 0.25 is the
            // smallest and the 27.0 coin entry is the largest.
            secondary {
                ItemLibrary.Metal.dragon.legsTable.drops(announce = true).weighted(0.25f)
                with(ItemLibrary.Metal.adamant) {
                    greatsword.weighted(4.0f)
                    hatchet.weighted(3.0f)
                    battleaxe.weighted(3.0f)
                    shield.weighted(1.0f)
                }

                with(ItemLibrary.Metal.rune) {
                    dart.drops(9).weighted(7.0f)
                    throwingKnife.drops(5).weighted(3.0f)
                    helmet.weighted(1.0f)
                    battleaxe.weighted(1.0f)
                }
                ItemLibrary.Metal.rune.javelin.drops(4).weighted(20.0f)
                ItemLibrary.Metal.adamant.bolt.drops(2, 12).weighted(6.0f)
                ItemLibrary.Rune.blood.rune.drops(15).weighted(19.0f)
                ItemLibrary.Rune.soul.rune.drops(3).weighted(5.0f)
                // Three coin amounts share 42.0 of the weight, with the 270-coin stack weighted
                // most heavily.
                with(ItemLibrary.coin) {
                    this.drops(270).weighted(27.0f)
                    this.drops(550).weighted(14.0f)
                    this.drops(990).weighted(1.0f)
                }
                ItemLibrary.Metal.rune.limbs.weighted(5.0f)
                ItemLibrary.Metal.adamant.bar.drops(2).weighted(3.0f)

                "mob.rare".weighted(2.0f)
                "mob.gems".weighted(3.0f)
            }
        }
    }
}
