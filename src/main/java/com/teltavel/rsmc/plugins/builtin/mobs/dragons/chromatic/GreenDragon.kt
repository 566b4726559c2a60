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
            babyDragon(this, family, 40, babyDrops)

            family.adult.entityType {
                asd(68)
                level(Skills.CONSTITUTION, 75)
                level(Skills.MAGIC, 68)
                setDragon(adultDrops)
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
            dragonFamilyDrops(this, family, Leather.green, adultDrops, babyDrops)

            adultDrops.secondary {
                weighted(Metal.steel.legsTable, 4f)
                weighted(Metal.steel.battleaxe, 3f)
                weighted(Metal.mithril.hatchet, 3f)
                weighted(Metal.mithril.sword, 2f)
                weighted(Metal.mithril.shield, 1f)
                weighted(Metal.adamant.fullHelmet, 1f)
                weighted(Metal.rune.dagger, 1f)
                weighted(Rune.water.rune.drops(75), 8f)
                weighted(Rune.nature.rune.drops(15), 5f)
                weighted(Rune.law.rune.drops(3), 3f)
                weighted(Rune.fire.rune.drops(37), 1f)
                weighted("mob.grimyHerbs", 15f)
                val coin = ItemLibrary.goldCoin.get()
                weighted(coin.drops(44), 29f)
                weighted(coin.drops(132), 25f)
                weighted(coin.drops(200), 10f)
                weighted(coin.drops(11), 5f)
                weighted(coin.drops(440), 1f)
                weighted(Fish.bass.getSpirits(), 3f)
                weighted(Ore.adamant.getSpirits(), 3f)
                weighted("mob.gems", 5f)
            }

            "mob.green_dragon_brutal" {
                weighted(Metal.adamant.dart.drops(25), 5f)
                weighted(Metal.adamant.greatsword, 4f)
                weighted(Metal.adamant.throwingKnife, 3f)
                weighted(Metal.adamant.helmet, 3f)
                weighted(Metal.adamant.claw, 2f)
                weighted(Metal.adamant.chainmail, 1f)
                weighted(Metal.adamant.shield, 1f)
                weighted(Metal.adamant.legsTable, 1f)
                weighted(Metal.mithril.scimitar, 3f)
                weighted(Metal.rune.throwingKnife, 3f)
                weighted(Metal.rune.fullHelmet, 1f)
                weighted(Metal.rune.chainmail, 1f)
                weighted(Rune.blood.rune.drops(20), 29f)
                weighted(Rune.earth.rune.drops(35), 4f)
                weighted(Rune.fire.rune.drops(35), 4f)
                weighted(Rune.water.rune.drops(37), 3f)
                weighted(Rune.fire.rune.drops(37), 3f)
                weighted(Rune.nature.rune.drops(17), 5f)
                weighted(Rune.law.rune.drops(15), 3f)
                weighted(Metal.adamant.arrow.drops(8), 3f)
                weighted("mob.grimyHerbs", 15f)
                weighted(Metal.dragon.javelinHead.drops(12), 10f)
                weighted(Ore.mithril.getSpirits(5), 3f)
                weighted(ItemLibrary.goldCoin.get().drops(242), 11f)
                weighted(ItemLibrary.goldCoin.get().drops(800, 1600), 2f)
                weighted("mob.rare", 3f)
                weighted("mob.gems", 2f)
            }
        }
    }

    companion object {
        private val adultDrops = BasicDrops("green_dragon")
        private val babyDrops = BasicDrops("baby_green_dragon")
    }
}
