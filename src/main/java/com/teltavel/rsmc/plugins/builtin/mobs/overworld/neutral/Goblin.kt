/*
 * Registers three goblin mob variants, a goblin slayer task and two goblin drop tables during
 * plugin setup. Each variant gets combat levels, a BasicDrops table, summoning and talisman drops
 * and two clue chances from a MobVariants.Builder, then is stored under its key. The first variant
 * uses the companion's `drops` table, while the second and third share `drops2`. Both tables are
 * filled later in the same setup call: `drops` by an inline block of primary and secondary
 * entries, and `drops2` through a separate function object.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.summoningAndTalisman
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class Goblin : BuiltinPlugin {
    override fun setup() {
        // Mob variants.
        MobVariants.builtin {
            // All three variants below resolve against this same one-element list, so each maps
            // onto the single goblin entity type.
            val tiers = listOf(EntityLibrary.goblin.entityType.get())

            val goblin1 = MobVariants.Builder()
                .apply {
                    level(Skills.CONSTITUTION, 5)
                    level(Skills.ATTACK, 1)
                    level(Skills.STRENGTH, 1)
                    level(Skills.DEFENCE, 1)

                    basicDrops(drops)

                    summoningAndTalisman()

                    // 0.0125 is 1 in 80 and 0.0078125 is 1 in 128; the other two variants raise
                    // the beginner chance to 0.015625, which is 1 in 64.
                    drop("clue.beginner", 0.0125)
                    drop("clue.easy", 0.00781250)
                }
                .getVariant("goblin1", tiers)
            set("goblin1", goblin1)

            val goblin2 = MobVariants.Builder()
                .apply {
                    level(Skills.CONSTITUTION, 12)
                    level(Skills.ATTACK, 3)
                    level(Skills.STRENGTH, 1)
                    level(Skills.DEFENCE, 4)

                    basicDrops(drops2)

                    summoningAndTalisman()

                    drop("clue.beginner", 0.01562500)
                    drop("clue.easy", 0.00781250)
                }
                .getVariant("goblin2", tiers)
            set("goblin2", goblin2)

            val goblin3 = MobVariants.Builder()
                .apply {
                    level(Skills.CONSTITUTION, 16)
                    level(Skills.ATTACK, 12)
                    level(Skills.STRENGTH, 13)
                    level(Skills.DEFENCE, 7)

                    // Shares drops2 with goblin2, so any change to that table reaches both
                    // variants.
                    basicDrops(drops2)

                    summoningAndTalisman()

                    drop("clue.beginner", 0.01562500)
                    drop("clue.easy", 0.00781250)
                }
                .getVariant("goblin3", tiers)
            set("goblin3", goblin3)
        }

        // Slayer tasks.
        SlayerTasks.builtin {
            val goblins = SlayerTask(
                "Goblins",
                1.0,
                2..13,
                ItemLibrary.Metal.bronze.bar.stack,
                listOf(EntityLibrary.goblin.entityType.get()),
                listOf()
            )
            set("goblins", goblins)
        }

        // Setup drops.
        drops {
            primary {
                // Uses the same 4.5 value and goblin entity type as the primary entry built by
                // GoblinSetupClosure4x1.
                ItemLibrary.smallBones.get().getItem(4.5, EntityLibrary.goblin.entityType.get()).weighted(1f)
            }

            // The secondary weights add up to 75, so the 28-weight five-coin entry holds a little
            // over a third of the total.
            secondary {
                ItemLibrary.Metal.bronze.shield.weighted(3f)
                ItemLibrary.Metal.bronze.helmet.weighted(3f)
                ItemLibrary.Metal.bronze.bolt.drops(8).weighted(3f)
                ItemLibrary.stoneHammer.get().weighted(15f)

                ItemLibrary.Rune.water.rune.drops(6).weighted(6f)
                ItemLibrary.Rune.body.rune.drops(7).weighted(5f)
                ItemLibrary.Rune.earth.rune.drops(4).weighted(3f)

                ItemLibrary.coin.drops(5).weighted(28f)
                ItemLibrary.coin.drops(9).weighted(3f)
                ItemLibrary.coin.drops(15).weighted(3f)
                ItemLibrary.coin.drops(20).weighted(2f)
                ItemLibrary.coin.drops(1).weighted(1f)
            }
        }

        // Unlike `drops` above, drops2 is configured with a named function object rather than an
        // inline block.
        drops2(GoblinSetupClosure4)
    }

    companion object {
        /**
         * The string keys keep the two tables apart, and the variants above pick between them by
         * these fields.
         */
        val drops = BasicDrops("goblin")

        val drops2 = BasicDrops("goblin2")
    }
}
