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
        val blue = EntityLibrary.ChromaticDragons.blue

        MobVariants.builtin {
            babyDragon(blue, 50, babyDrops)

            blue.adult.entityType {
                asd(95)
                level(Skills.CONSTITUTION, 105)
                level(Skills.MAGIC, 95)
                setDragon(adultDrops)
                drop("clue.hard", 1.0 / 128.0)
            }
        }

        dragonTask(blue, ItemLibrary.Leather.blue, 60, 111, 65)

        DropTables.builtin {
            dragonFamilyDrops(blue, ItemLibrary.Leather.blue, adultDrops, babyDrops)

            adultDrops.secondary {
                weighted(ItemLibrary.Metal.steel.legsTable, 4f)
                weighted(ItemLibrary.Metal.steel.battleaxe, 3f)
                weighted(ItemLibrary.Metal.mithril.hatchet, 3f)
                weighted(ItemLibrary.Metal.mithril.sword, 2f)
                weighted(ItemLibrary.Metal.mithril.shield, 1f)
                weighted(ItemLibrary.Metal.adamant.fullHelmet, 1f)
                weighted(ItemLibrary.Metal.rune.dagger, 1f)
                weighted(ItemLibrary.Rune.water.rune.drops(75), 8f)
                weighted(ItemLibrary.Rune.nature.rune.drops(15), 5f)
                weighted(ItemLibrary.Rune.law.rune.drops(3), 3f)
                weighted(ItemLibrary.Rune.fire.rune.drops(37), 1f)
                weighted("mob.grimyHerbs", 15f)
                weighted(ItemLibrary.coin.drops(44), 29f)
                weighted(ItemLibrary.coin.drops(132), 25f)
                weighted(ItemLibrary.coin.drops(200), 10f)
                weighted(ItemLibrary.coin.drops(11), 5f)
                weighted(ItemLibrary.coin.drops(440), 1f)
                weighted(ItemLibrary.Fish.bass.getSpirits(), 3f)
                weighted(ItemLibrary.Ore.adamant.getSpirits(), 3f)
                weighted("mob.gems", 5f)
            }

            "mob.brutal_blue_dragon" {
                weighted(ItemLibrary.Metal.adamant.scimitar, 10f)
                weighted(ItemLibrary.Metal.adamant.legsTable, 7f)
                weighted(ItemLibrary.Metal.mithril.fullHelmet, 5f)
                weighted(ItemLibrary.Metal.rune.sword, 5f)
                weighted(ItemLibrary.Metal.rune.fullHelmet, 1f)
                weighted(ItemLibrary.Metal.rune.chestplate, 1f)
                weighted(ItemLibrary.Leather.blue.chest, 2f)
                weighted(ItemLibrary.Leather.blue.vambrace, 1f)
                weighted(ItemLibrary.Metal.dragon.dagger.drops(ornament = true), 1f)
                weighted(ItemLibrary.Metal.dragon.sword.drops(ornament = true), 1f)
                weighted(ItemLibrary.Metal.dragon.helmet.drops(ornament = true), 1f)
                weighted(ItemLibrary.Rune.chaos.rune.drops(18), 8f)
                weighted(ItemLibrary.Rune.death.rune.drops(11), 8f)
                weighted(ItemLibrary.Metal.rune.javelin.drops(20), 8f)
                weighted(ItemLibrary.Rune.air.rune.drops(50), 7f)
                weighted(ItemLibrary.Rune.law.rune.drops(15), 7f)
                weighted(ItemLibrary.Metal.rune.arrow.drops(15), 7f)
                weighted(ItemLibrary.Metal.adamant.dart.drops(10), 5f)
                weighted(ItemLibrary.Metal.rune.throwingKnife.drops(5), 4f)
                weighted(ItemLibrary.Metal.dragon.dartTip.drops(5), 3f)
                weighted(ItemLibrary.Metal.dragon.arrowhead.drops(5), 2f)
                weighted(ItemLibrary.Metal.dragon.javelinHead.drops(12), 1f)
                weighted(ItemLibrary.Ore.rune.getSpirits(), 2f)
                weighted(ItemLibrary.coin.drops(370), 11f)
                weighted(ItemLibrary.coin.drops(440), 8f)
                weighted(ItemLibrary.coin.drops(1600), 4f)
                weighted("mob.rare", 4f)
                weighted("mob.gems", 4f)
            }
        }
    }

    companion object {
        private val adultDrops = BasicDrops("blue_dragon")
        private val babyDrops = BasicDrops("baby_blue_dragon")
    }
}
