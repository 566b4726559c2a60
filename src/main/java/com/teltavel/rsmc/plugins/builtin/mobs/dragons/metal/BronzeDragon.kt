/*
 * Sets up the bronze metal dragon in three registries during setup: its mob variant with stats and
 * drops, a Slayer task that targets it, and its drop tables. The shared drops object is handed to
 * setDragon before the drops block later in setup fills in its primary and secondary tables. The
 * variant and the task both take the same bronze entity type from EntityLibrary.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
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

class BronzeDragon : BuiltinPlugin {
    companion object {
        /**
         * One BasicDrops instance serves as both the table filled in by setup and the one the
         * variant refers to.
         */
        val drops = BasicDrops("bronze_dragon")
    }

    override fun setup() {
        MobVariants.builtin {
            val variant = MobVariants.Builder()

            variant.asd(112)
            variant.level(Skills.CONSTITUTION, 122)
            variant.level(Skills.MAGIC, 100)

            variant.metalDragonBonuses()
            // setDragon gets the drops object here, before the drops block below has added any
            // entries to it.
            variant.setDragon(drops)

            // The divisor is written as 128.0 so this is a floating-point rate of about 0.0078;
            // with integer 1 / 128 it would be 0.
            variant.drop("clue.elite", 1 / 128.0)

            // The same key is used to store the variant and is also passed to getVariant, so the
            // two stay matched.
            val key = EntityLibrary.MetalDragons.bronze.entityType.id.m_135815_()
            val mobType = listOf(EntityLibrary.MetalDragons.bronze.entityType.get())
            set(key, variant.getVariant(key, mobType))
        }

        SlayerTasks.builtin {
            set("bronzeDragons", SlayerTask.singleRating(
                "Bronze Dragons",
                0.5,
                131,
                ItemLibrary.Metal.bronze.bar.stack,
                listOf(EntityLibrary.MetalDragons.bronze.entityType.get()),
                listOf(Combat(75)),
            ))
        }

        drops {
            primary {
                // The list of bones and bronze bars is the only primary entry, so both come
                // together from one weighted pick.
                listOf(
                        ItemLibrary.largeBones.get().getItem(72.0, EntityLibrary.MetalDragons.bronze.entityType.get()).drops(),
                        ItemLibrary.Metal.bronze.bar.drops(min = 5),
                    ).weighted(1f)
            }

            // The weights in this block add up to 128.125, so the 0.125 dragon legs entry is one
            // part in 1025 of the total.
            secondary {
                ItemLibrary.Metal.mithril.greatsword.weighted(4f)
                ItemLibrary.Metal.mithril.hatchet.weighted(3f)
                ItemLibrary.Metal.mithril.battleaxe.weighted(3f)
                ItemLibrary.Metal.mithril.shield.weighted(1f)

                ItemLibrary.Metal.dragon.legsTable.drops(announce = true).weighted(0.125f)

                ItemLibrary.Metal.adamant.dart.drops(min = 16).weighted(7f)
                ItemLibrary.Metal.adamant.chestplate.weighted(1f)

                ItemLibrary.Metal.rune.throwingKnife.drops(min = 2).weighted(3f)
                ItemLibrary.Metal.rune.sword.weighted(1f)

                ItemLibrary.Metal.adamant.javelin.drops(min = 30).weighted(20f)
                ItemLibrary.Metal.mithril.bolt.drops(min = 2, max = 12).weighted(6f)

                ItemLibrary.Metal.adamant.bar.weighted(3f)
                ItemLibrary.Rune.fire.rune.drops(min = 50).weighted(8f)
                ItemLibrary.Rune.law.rune.drops(min = 10).weighted(5f)
                ItemLibrary.Rune.blood.rune.drops(min = 15).weighted(3f)
                ItemLibrary.Rune.death.rune.drops(min = 25).weighted(1f)

                // The three coin entries differ only in minimum stack size, and the larger stacks
                // carry smaller weights of 10 and 1.
                ItemLibrary.coin.drops(min = 196).weighted(40f)
                ItemLibrary.coin.drops(min = 330).weighted(10f)
                ItemLibrary.coin.drops(min = 690).weighted(1f)

                ItemLibrary.Fish.swordfish.getSpirits(1, 2).weighted(3f)

                "mob.rare".weighted(1f)
                "mob.gems".weighted(4f)
            }
        }
    }
}
