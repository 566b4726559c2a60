/*
 * Registers the black dragon family with the builtin mob variants, a dragon task and the builtin
 * drop tables. setup first defines the baby and adult entity types, then calls dragonTask, then
 * fills the drop tables. The two BasicDrops holders in the companion object are the shared state.
 * The same instances go to babyDragon and setDragon, and later to dragonFamilyDrops and the
 * secondary block, so each entity is tied to the tables filled in below.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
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

class BlackDragon : BuiltinPlugin {
    override fun setup() {
        // Every later call takes this same family object, so the baby, adult, task and drop tables
        // all refer to one set of entries.
        val family = EntityLibrary.ChromaticDragons.black
        MobVariants.builtin {
            // babyDrops is the same instance passed to dragonFamilyDrops below, which links this
            // baby to those drops.
            babyDragon(family, 70, babyDrops)
            family.adult.entityType {
                asd(200)
                level(Skills.CONSTITUTION, 190)
                level(Skills.MAGIC, 100)

                // adultDrops is attached here and filled later in the DropTables block, so the
                // holder must be the companion instance rather than a fresh BasicDrops.
                setDragon(adultDrops)

                // The .0 makes this floating-point division, since 1 / 128 in Kotlin is integer
                // division and evaluates to 0.
                drop("clue.hard", 1 / 128.0)
            }
        }

        // Uses the same family and black leather as dragonFamilyDrops below.
        dragonTask(
            family, ItemLibrary.Leather.black,
            83,
            227,
            80
        )

        DropTables.builtin {
            dragonFamilyDrops(family, ItemLibrary.Leather.black, adultDrops, babyDrops)

            // The weights here sum to 125, so the 196-coin entry holds 40 of 125 weight units and
            // the 690-coin entry holds 1.
            adultDrops.secondary {
                ItemLibrary.Metal.mithril.greatsword.weighted(4f)
                ItemLibrary.Metal.mithril.hatchet.weighted(3f)
                ItemLibrary.Metal.mithril.battleaxe.weighted(3f)
                ItemLibrary.Metal.mithril.shield.weighted(1f)
                ItemLibrary.Metal.adamant.chestplate.weighted(1f)
                ItemLibrary.Metal.rune.throwingKnife.drops(2).weighted(3f)
                ItemLibrary.Metal.rune.sword.weighted(1f)
                ItemLibrary.Metal.adamant.javelin.drops(30).weighted(20f)
                ItemLibrary.Metal.adamant.dart.drops(16).weighted(7f)
                ItemLibrary.Metal.dragon.javelinHead.drops(10).weighted(6f)
                ItemLibrary.Metal.adamant.bar.weighted(1f)
                ItemLibrary.Rune.fire.rune.drops(50).weighted(8f)
                ItemLibrary.Rune.law.rune.drops(10).weighted(5f)
                ItemLibrary.Rune.blood.rune.drops(15).weighted(3f)
                ItemLibrary.Rune.death.rune.drops(75).weighted(1f)
                ItemLibrary.coin.drops(196).weighted(40f)
                ItemLibrary.coin.drops(330).weighted(10f)
                ItemLibrary.coin.drops(690).weighted(1f)
                "mob.grimyHerbs".weighted(2f)
                "mob.rare".weighted(5f)
            }

            "mob.brutal_black_dragon" {
                // The nested table is a single entry of weight 1 out of 128. Once it is chosen,
                // its own weights of 2, 1 and 1 give the dragon legs 2 chances in 4.
                dropTable {
                    ItemLibrary.Metal.dragon.legsTable.drops(announce = true).weighted(2f)
                    ItemLibrary.Metal.dragon.claw.drops(announce = true).weighted(1f)
                    ItemLibrary.Gem.dragonstone.uncut.weighted(1f)
                }.weighted(1f)

                ItemLibrary.Metal.rune.claw.weighted(10f)
                ItemLibrary.Metal.rune.legsTable.weighted(7f)
                ItemLibrary.Metal.rune.fullHelmet.drops(2).weighted(6f)
                ItemLibrary.Metal.rune.dart.drops(20).weighted(5f)
                ItemLibrary.Metal.rune.sword.weighted(5f)
                ItemLibrary.Metal.rune.throwingKnife.drops(25, 30).weighted(4f)
                ItemLibrary.Metal.rune.chestplate.weighted(1f)
                ItemLibrary.Metal.rune.javelin.drops(50).weighted(8f)
                ItemLibrary.Metal.rune.arrow.drops(75).weighted(7f)
                ItemLibrary.Leather.black.chest.weighted(2f)
                ItemLibrary.Leather.black.vambrace.weighted(1f)
                ItemLibrary.Metal.dragon.helmet.drops(announce = true).weighted(1f)
                ItemLibrary.Metal.dragon.dagger.drops(announce = true).weighted(1f)
                ItemLibrary.Metal.dragon.sword.drops(announce = true).weighted(1f)
                ItemLibrary.Metal.dragon.dartTip.drops(40).weighted(3f)
                ItemLibrary.Metal.dragon.arrowhead.drops(40).weighted(2f)
                ItemLibrary.Metal.dragon.javelinHead.drops(40).weighted(2f)
                ItemLibrary.Rune.blood.rune.drops(50).weighted(8f)
                ItemLibrary.Rune.soul.rune.drops(50).weighted(8f)
                ItemLibrary.Rune.death.rune.drops(75).weighted(7f)
                ItemLibrary.Rune.law.rune.drops(75).weighted(7f)
                ItemLibrary.Ore.rune.getSpirits(3).weighted(2f)
                ItemLibrary.Fish.shark.getSpirits(2).weighted(8f)
                ItemLibrary.coin.drops(370).weighted(11f)
                ItemLibrary.coin.drops(540, 929).weighted(1f)
                ItemLibrary.coin.drops(2200).weighted(4f)
                "mob.rare".weighted(2f)
                "mob.gems".weighted(3f)
            }
        }
    }

    companion object {
        /**
         * Created once in the companion, so setup hands the same objects to both the entity
         * definitions and the drop-table calls.
         */
        private val adultDrops = BasicDrops("black_dragon")
        private val babyDrops = BasicDrops("baby_black_dragon")
    }
}
