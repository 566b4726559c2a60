/*
 * Registers the crawling hand monster with three stat variants that share one entity type and one
 * BasicDrops table, a task entry, and the entries of that drop table. Variants are built first,
 * each pointing at the shared companion drops, and a drops block then declares the primary and
 * secondary entries.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemEquippableJewelry
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills

class CrawlingHand : BuiltinPlugin {
    companion object {
        /**
         * Shared by all three variants through basicDrops, so any change here applies to each
         * level.
         */
        val drops = BasicDrops("crawling_hand")
    }

    override fun setup() {
        MobVariants.builtin {
            // A one-element list, so every variant maps onto the same crawling hand entity type.
            val entities = listOf(EntityLibrary.crawlingHand.entityType.get())

            this["crawlingHand1"] = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 15)
                level(Skills.ATTACK, 7)
                level(Skills.STRENGTH, 3)
                level(Skills.DEFENCE, 3)
                basicDrops(drops)
                // 1.0/128.0 is about 0.0078, the same beginner clue chance on every variant.
                drop("clue.beginner", 1.0/128.0)
            }.getVariant("crawlingHand1", entities)

            this["crawlingHand2"] = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 16)
                level(Skills.ATTACK, 8)
                level(Skills.STRENGTH, 4)
                level(Skills.DEFENCE, 4)
                basicDrops(drops)
                drop("clue.beginner", 1.0/128.0)
            }.getVariant("crawlingHand2", entities)

            this["crawlingHand3"] = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 19)
                level(Skills.ATTACK, 11)
                level(Skills.STRENGTH, 7)
                level(Skills.DEFENCE, 7)
                basicDrops(drops)
                drop("clue.beginner", 1.0/128.0)
            }.getVariant("crawlingHand3", entities)
        }

        // The gauntlets stack and the entity type are passed as a lambda and a method reference,
        // so they are resolved when called rather than during setup.
        addMonsterWithTask(
            "crawlingHands",
            "Crawling Hands",
            1.0,
            7,
            { ItemLibrary.Metal.bronze.gauntlets.stack },
            EntityLibrary.crawlingHand.entityType::get,
            5,
            listOf()
        )

        drops {
            primary {
                ItemLibrary.smallBones.get().getItem(4.5, EntityLibrary.crawlingHand.entityType.get()).weighted(1.0F)
            }
            secondary {
                // gear
                val weights = arrayOf(9.0F, 3.0F, 1.0F)
                // zip stops at the shorter side, pairing weights 9, 3 and 1 with the first three
                // metals, so the first is nine times as likely as the third.
                weights.zip(ItemLibrary.Metal.take(3)).forEach { (w, v) ->
                    v.gauntlets.weighted(w)
                }
                weights.zip(ItemLibrary.Gem.take(3)).forEach { (w, v) ->
                    v.gloves.weighted(w)
                }
                weights.zip(ItemLibrary.Leather.take(3)).forEach { (w, v) ->
                    v.vambrace.weighted(w)
                }

                // gem rings
                val ring = ItemLibrary.ring.get() as ItemEquippableJewelry
                // withIndex yields weights 5, 4, 3, 2 and 1 for the first five gems, all set in
                // gold.
                ItemLibrary.Gem.take(5).withIndex().forEach { (idx, gem) ->
                    ring.getItem(ItemLibrary.Crafting.gold, gem).weighted((5 - idx).toFloat())
                }

                // loot items
                ItemLibrary.coin.drops(5, 8).weighted(71.0F)
                "mob.gems".weighted(2.0F)
                "mob.undead".weighted(1.0F)
            }
        }
    }
}
