/*
 * Registers the blue chromatic dragon: its baby and adult mob variants, a dragon task, and the
 * drop tables those mobs use. The two BasicDrops objects in the companion link the steps.
 * babyDragon and setDragon receive them while the mob variants are built. dragonFamilyDrops and
 * the secondary block then fill them under DropTables.builtin. A separate table keyed
 * "mob.brutal_blue_dragon" is also defined here, and all of this runs inside setup.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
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

class BlueDragon : BuiltinPlugin {
    override fun setup() {
        // The same blue entry is handed to every helper below, so the variants, the task and the
        // drop tables all refer to one entity.
        val blue = EntityLibrary.ChromaticDragons.blue

        MobVariants.builtin {
            // The baby variant receives babyDrops, the same object that dragonFamilyDrops fills
            // further down.
            babyDragon(blue, 50, babyDrops)

            blue.adult.entityType {
                asd(95)
                level(Skills.CONSTITUTION, 105)
                level(Skills.MAGIC, 95)
                // setDragon is given adultDrops before its secondary entries are added in the
                // DropTables block, so the object is shared rather than rebuilt.
                setDragon(adultDrops)
                // 1.0 / 128.0 evaluates to 0.0078125.
                drop("clue.hard", 1.0 / 128.0)
            }
        }

        // The leather passed here is the same ItemLibrary.Leather.blue used for the family drops
        // below.
        dragonTask(blue, ItemLibrary.Leather.blue, 60, 111, 65)

        DropTables.builtin {
            dragonFamilyDrops(blue, ItemLibrary.Leather.blue, adultDrops, babyDrops)

            // The weights in this block sum to 128. If picks are proportional to weight, the
            // 44-coin entry (29) would come up about 22.7 percent of the time.
            adultDrops.secondary {
                ItemLibrary.Metal.steel.legsTable.weighted(4f)
                ItemLibrary.Metal.steel.battleaxe.weighted(3f)
                ItemLibrary.Metal.mithril.hatchet.weighted(3f)
                ItemLibrary.Metal.mithril.sword.weighted(2f)
                ItemLibrary.Metal.mithril.shield.weighted(1f)
                ItemLibrary.Metal.adamant.fullHelmet.weighted(1f)
                ItemLibrary.Metal.rune.dagger.weighted(1f)
                // drops(n) attaches a quantity to the rune, here 75, before its weight is set.
                ItemLibrary.Rune.water.rune.drops(75).weighted(8f)
                ItemLibrary.Rune.nature.rune.drops(15).weighted(5f)
                ItemLibrary.Rune.law.rune.drops(3).weighted(3f)
                ItemLibrary.Rune.fire.rune.drops(37).weighted(1f)
                "mob.grimyHerbs".weighted(15f)
                ItemLibrary.coin.drops(44).weighted(29f)
                ItemLibrary.coin.drops(132).weighted(25f)
                ItemLibrary.coin.drops(200).weighted(10f)
                ItemLibrary.coin.drops(11).weighted(5f)
                ItemLibrary.coin.drops(440).weighted(1f)
                ItemLibrary.Fish.bass.getSpirits().weighted(3f)
                ItemLibrary.Ore.adamant.getSpirits().weighted(3f)
                "mob.gems".weighted(5f)
            }

            "mob.brutal_blue_dragon" {
                // Weights in this table also sum to 128.
                ItemLibrary.Metal.adamant.scimitar.weighted(10f)
                ItemLibrary.Metal.adamant.legsTable.weighted(7f)
                ItemLibrary.Metal.mithril.fullHelmet.weighted(5f)
                ItemLibrary.Metal.rune.sword.weighted(5f)
                ItemLibrary.Metal.rune.fullHelmet.weighted(1f)
                ItemLibrary.Metal.rune.chestplate.weighted(1f)
                ItemLibrary.Leather.blue.chest.weighted(2f)
                ItemLibrary.Leather.blue.vambrace.weighted(1f)
                // Only the three dragon weapon entries pass announce = true.
                ItemLibrary.Metal.dragon.dagger.drops(announce = true).weighted(1f)
                ItemLibrary.Metal.dragon.sword.drops(announce = true).weighted(1f)
                ItemLibrary.Metal.dragon.helmet.drops(announce = true).weighted(1f)
                ItemLibrary.Rune.chaos.rune.drops(18).weighted(8f)
                ItemLibrary.Rune.death.rune.drops(11).weighted(8f)
                ItemLibrary.Metal.rune.javelin.drops(20).weighted(8f)
                ItemLibrary.Rune.air.rune.drops(50).weighted(7f)
                ItemLibrary.Rune.law.rune.drops(15).weighted(7f)
                ItemLibrary.Metal.rune.arrow.drops(15).weighted(7f)
                ItemLibrary.Metal.adamant.dart.drops(10).weighted(5f)
                ItemLibrary.Metal.rune.throwingKnife.drops(5).weighted(4f)
                ItemLibrary.Metal.dragon.dartTip.drops(5).weighted(3f)
                ItemLibrary.Metal.dragon.arrowhead.drops(5).weighted(2f)
                ItemLibrary.Metal.dragon.javelinHead.drops(12).weighted(1f)
                ItemLibrary.Ore.rune.getSpirits().weighted(2f)
                ItemLibrary.coin.drops(370).weighted(11f)
                ItemLibrary.coin.drops(440).weighted(8f)
                ItemLibrary.coin.drops(1600).weighted(4f)
                "mob.rare".weighted(4f)
                "mob.gems".weighted(4f)
            }
        }
    }

    companion object {
        /**
         * Held in the companion so the mob setup and the drop table setup within setup() work on
         * the same instances; each string names its table.
         */
        private val adultDrops = BasicDrops("blue_dragon")
        private val babyDrops = BasicDrops("baby_blue_dragon")
    }
}
