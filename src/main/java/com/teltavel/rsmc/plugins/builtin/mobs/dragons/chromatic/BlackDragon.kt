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
        val family = EntityLibrary.ChromaticDragons.black
        MobVariants.builtin {
            babyDragon(family, 70, babyDrops)
            family.adult.entityType {
                asd(200)
                level(Skills.CONSTITUTION, 190)
                level(Skills.MAGIC, 100)

                setDragon(adultDrops)

                drop("clue.hard", 1 / 128.0)
            }
        }

        family.dragonTask(
            ItemLibrary.Leather.black,
            83,
            227,
            80
        )

        DropTables.builtin {
            dragonFamilyDrops(family, ItemLibrary.Leather.black, adultDrops, babyDrops)

            adultDrops.secondary {
                weighted(ItemLibrary.Metal.mithril.greatsword, 4f)
                weighted(ItemLibrary.Metal.mithril.hatchet, 3f)
                weighted(ItemLibrary.Metal.mithril.battleaxe, 3f)
                weighted(ItemLibrary.Metal.mithril.shield, 1f)
                weighted(ItemLibrary.Metal.adamant.chestplate, 1f)
                weighted(ItemLibrary.Metal.rune.throwingKnife.drops(2), 3f)
                weighted(ItemLibrary.Metal.rune.sword, 1f)
                weighted(ItemLibrary.Metal.adamant.javelin.drops(30), 20f)
                weighted(ItemLibrary.Metal.adamant.dart.drops(16), 7f)
                weighted(ItemLibrary.Metal.dragon.javelinHead.drops(10), 6f)
                weighted(ItemLibrary.Metal.adamant.bar, 1f)
                weighted(ItemLibrary.Rune.fire.rune.drops(50), 8f)
                weighted(ItemLibrary.Rune.law.rune.drops(10), 5f)
                weighted(ItemLibrary.Rune.blood.rune.drops(15), 3f)
                weighted(ItemLibrary.Rune.death.rune.drops(75), 1f)
                weighted(ItemLibrary.coin.drops(196), 40f)
                weighted(ItemLibrary.coin.drops(330), 10f)
                weighted(ItemLibrary.coin.drops(690), 1f)
                weighted("mob.grimyHerbs", 2f)
                weighted("mob.rare", 5f)
            }

            "mob.brutal_black_dragon" {
                weighted(dropTable {
                    weighted(ItemLibrary.Metal.dragon.legsTable.drops(skin = true), 2f)
                    weighted(ItemLibrary.Metal.dragon.claw.drops(skin = true), 1f)
                    weighted(ItemLibrary.Gem.dragonstone.uncut, 1f)
                }, 1f)

                weighted(ItemLibrary.Metal.rune.claw, 10f)
                weighted(ItemLibrary.Metal.rune.legsTable, 7f)
                weighted(ItemLibrary.Metal.rune.fullHelmet.drops(2), 6f)
                weighted(ItemLibrary.Metal.rune.dart.drops(20), 5f)
                weighted(ItemLibrary.Metal.rune.sword, 5f)
                weighted(ItemLibrary.Metal.rune.throwingKnife.drops(25, 30), 4f)
                weighted(ItemLibrary.Metal.rune.chestplate, 1f)
                weighted(ItemLibrary.Metal.rune.javelin.drops(50), 8f)
                weighted(ItemLibrary.Metal.rune.arrow.drops(75), 7f)
                weighted(ItemLibrary.Leather.black.chest, 2f)
                weighted(ItemLibrary.Leather.black.vambrace, 1f)
                weighted(ItemLibrary.Metal.dragon.helmet.drops(skin = true), 1f)
                weighted(ItemLibrary.Metal.dragon.dagger.drops(skin = true), 1f)
                weighted(ItemLibrary.Metal.dragon.sword.drops(skin = true), 1f)
                weighted(ItemLibrary.Metal.dragon.dartTip.drops(40), 3f)
                weighted(ItemLibrary.Metal.dragon.arrowhead.drops(40), 2f)
                weighted(ItemLibrary.Metal.dragon.javelinHead.drops(40), 2f)
                weighted(ItemLibrary.Rune.blood.rune.drops(50), 8f)
                weighted(ItemLibrary.Rune.soul.rune.drops(50), 8f)
                weighted(ItemLibrary.Rune.death.rune.drops(75), 7f)
                weighted(ItemLibrary.Rune.law.rune.drops(75), 7f)
                weighted(ItemLibrary.Ore.rune.getSpirits(3), 2f)
                weighted(ItemLibrary.Fish.shark.getSpirits(2), 8f)
                weighted(ItemLibrary.coin.drops(370), 11f)
                weighted(ItemLibrary.coin.drops(540, 929), 1f)
                weighted(ItemLibrary.coin.drops(2200), 4f)
                weighted("mob.rare", 2f)
                weighted("mob.gems", 3f)
            }
        }
    }

    companion object {
        private val adultDrops = BasicDrops("black_dragon")
        private val babyDrops = BasicDrops("baby_black_dragon")
    }
}
