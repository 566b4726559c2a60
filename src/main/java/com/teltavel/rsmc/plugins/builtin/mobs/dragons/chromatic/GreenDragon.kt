/*
 * Registers the green dragon family as a built-in plugin. setup declares the baby and adult mob
 * variants, registers a dragon task for the family, and then fills the drop tables. The two
 * BasicDrops objects in the companion are shared state: the same instances go to the variant
 * builders and to dragonFamilyDrops, which ties each entity to the table filled below. A second
 * weighted table is defined under the string key "mob.green_dragon_brutal", and no entity in this
 * file refers to it.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.library.entity.EntityLibrary.ChromaticDragons
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.ItemLibrary.Fish
import com.teltavel.rsmc.library.item.ItemLibrary.Leather
import com.teltavel.rsmc.library.item.ItemLibrary.Metal
import com.teltavel.rsmc.library.item.ItemLibrary.Ore
import com.teltavel.rsmc.library.item.ItemLibrary.Rune
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.asd
import com.teltavel.rsmc.plugins.builtin.mobs.babyDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragonFamilyDrops
import com.teltavel.rsmc.plugins.builtin.mobs.dragonTask
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.skill.Skills

class GreenDragon: BuiltinPlugin {
    override fun setup() {
        val family = ChromaticDragons.green
        MobVariants.builtin {
            // babyDrops is the same instance that dragonFamilyDrops receives later, so the baby
            // entity and its table share one object.
            babyDragon(family, 40, babyDrops)

            family.adult.entityType {
                asd(68)
                level(Skills.CONSTITUTION, 75)
                level(Skills.MAGIC, 68)
                // adultDrops here is the object that the secondary block below fills, so these
                // entries apply to this adult entity.
                setDragon(adultDrops)
                // The chance is written as a fraction, and 1.0 / 128 evaluates to 0.0078125.
                drop("clue.hard", 1.0 / 128)
            }
        }

        dragonTask(
            family,
            Leather.green,
            48, 79,
            52
        )

        DropTables.builtin {
            dragonFamilyDrops(family, Leather.green, adultDrops, babyDrops)

            // The weights in this block add up to 128: 15 for equipment, 17 for runes, 15 for
            // herbs, 70 for coins, 6 for spirits and 5 for gems. The 29f coin entry therefore
            // carries 29 of 128.
            adultDrops.secondary {
                Metal.steel.legsTable.weighted(4f)
                Metal.steel.battleaxe.weighted(3f)
                Metal.mithril.hatchet.weighted(3f)
                Metal.mithril.sword.weighted(2f)
                Metal.mithril.shield.weighted(1f)
                Metal.adamant.fullHelmet.weighted(1f)
                Metal.rune.dagger.weighted(1f)
                Rune.water.rune.drops(75).weighted(8f)
                Rune.nature.rune.drops(15).weighted(5f)
                Rune.law.rune.drops(3).weighted(3f)
                Rune.fire.rune.drops(37).weighted(1f)
                "mob.grimyHerbs".weighted(15f)
                // The coin item is fetched once and reused for five stacks of different sizes.
                val coin = ItemLibrary.goldCoin.get()
                coin.drops(44).weighted(29f)
                coin.drops(132).weighted(25f)
                coin.drops(200).weighted(10f)
                coin.drops(11).weighted(5f)
                coin.drops(440).weighted(1f)
                Fish.bass.getSpirits().weighted(3f)
                Ore.adamant.getSpirits().weighted(3f)
                "mob.gems".weighted(5f)
            }

            "mob.green_dragon_brutal" {
                // This table is registered under a name string rather than through a BasicDrops
                // object. Its weights also total 128, and blood runes at 29 are the largest single
                // entry.
                Metal.adamant.dart.drops(25).weighted(5f)
                Metal.adamant.greatsword.weighted(4f)
                Metal.adamant.throwingKnife.weighted(3f)
                Metal.adamant.helmet.weighted(3f)
                Metal.adamant.claw.weighted(2f)
                Metal.adamant.chainmail.weighted(1f)
                Metal.adamant.shield.weighted(1f)
                Metal.adamant.legsTable.weighted(1f)
                Metal.mithril.scimitar.weighted(3f)
                Metal.rune.throwingKnife.weighted(3f)
                Metal.rune.fullHelmet.weighted(1f)
                Metal.rune.chainmail.weighted(1f)
                Rune.blood.rune.drops(20).weighted(29f)
                Rune.earth.rune.drops(35).weighted(4f)
                Rune.fire.rune.drops(35).weighted(4f)
                Rune.water.rune.drops(37).weighted(3f)
                Rune.fire.rune.drops(37).weighted(3f)
                Rune.nature.rune.drops(17).weighted(5f)
                Rune.law.rune.drops(15).weighted(3f)
                Metal.adamant.arrow.drops(8).weighted(3f)
                "mob.grimyHerbs".weighted(15f)
                Metal.dragon.javelinHead.drops(12).weighted(10f)
                Ore.mithril.getSpirits(5).weighted(3f)
                ItemLibrary.goldCoin.get().drops(242).weighted(11f)
                // Unlike the single fixed counts used elsewhere in these tables, this drops call
                // takes two arguments.
                ItemLibrary.goldCoin.get().drops(800, 1600).weighted(2f)
                "mob.rare".weighted(3f)
                "mob.gems".weighted(2f)
            }
        }
    }

    companion object {
        /**
         * These fields sit in the companion so that setup and both builder blocks use one instance
         * of each.
         */
        private val adultDrops = BasicDrops("green_dragon")
        private val babyDrops = BasicDrops("baby_green_dragon")
    }
}
