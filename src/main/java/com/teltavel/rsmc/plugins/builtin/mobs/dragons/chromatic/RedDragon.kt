package com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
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
import net.minecraft.world.item.Items

class RedDragon : BuiltinPlugin {
    override fun setup() {
        val dragon = EntityLibrary.ChromaticDragons.red
        MobVariants.builtin {
            babyDragon(dragon, 60, babyDrops)
            dragon.adult.entityType {
                asd(130)
                level(Skills.CONSTITUTION, 140)
                level(Skills.MAGIC, 130)
                setDragon(adultDrops)
                drop("clue.hard", 0.0078125)
            }
        }
        dragonTask(dragon, ItemLibrary.Leather.red, 71, 152, 68)
        DropTables.builtin {
            dragonFamilyDrops(dragon, ItemLibrary.Leather.red, adultDrops, babyDrops)

            val secondary = adultDrops.secondary
            secondary {
                weighted(ItemLibrary.Metal.mithril.greatsword, 4f)
                weighted(ItemLibrary.Metal.mithril.hatchet, 3f)
                weighted(ItemLibrary.Metal.mithril.battleaxe, 3f)
                weighted(ItemLibrary.Metal.mithril.javelin.drops(20), 1f)
                weighted(ItemLibrary.Metal.mithril.shield, 1f)
                weighted(ItemLibrary.Metal.adamant.chestplate, 1f)
                weighted(ItemLibrary.Metal.rune.dart.drops(8), 3f)
                weighted(ItemLibrary.Metal.rune.sword, 1f)
                weighted(ItemLibrary.Metal.rune.arrow.drops(4), 8f)
                weighted(ItemLibrary.Rune.law.rune.drops(4), 5f)
                weighted(ItemLibrary.Rune.blood.rune.drops(2), 4f)
                weighted(ItemLibrary.Rune.death.rune.drops(5), 3f)
                weighted("mob.grimyHerbs", 2f)
                weighted(ItemLibrary.coin.drops(196), 40f)
                weighted(ItemLibrary.coin.drops(66), 29f)
                weighted(ItemLibrary.coin.drops(330), 10f)
                weighted(ItemLibrary.coin.drops(690), 1f)
                weighted(ItemLibrary.Metal.dragon.javelinHead.drops(10), 10f)
                weighted(Items.f_42502_.drops(3), 3f)
                weighted(ItemLibrary.Metal.adamant.bar, 1f)
                weighted("mob.gems", 5f)
            }

            val brute = "mob.brutal_red_dragon"
            brute {
                weighted(ItemLibrary.Metal.rune.scimitar, 10f)
                weighted(ItemLibrary.Metal.rune.sword, 5f)
                weighted(ItemLibrary.Metal.rune.fullHelmet, 2f)
                weighted(ItemLibrary.Metal.rune.chestplate, 1f)
                weighted(ItemLibrary.Metal.adamant.legsTable, 7f)
                weighted(ItemLibrary.Metal.adamant.fullHelmet, 5f)
                weighted(ItemLibrary.Leather.red.chest, 2f)
                weighted(ItemLibrary.Leather.red.vambrace, 1f)
                weighted(ItemLibrary.Metal.dragon.dagger.drops(rare = true), 1f)
                weighted(ItemLibrary.Metal.dragon.sword.drops(rare = true), 1f)
                weighted(ItemLibrary.Metal.dragon.helmet.drops(rare = true), 1f)
                weighted(ItemLibrary.Rune.death.rune.drops(25), 8f)
                weighted(ItemLibrary.Metal.rune.javelin.drops(30), 8f)
                weighted(ItemLibrary.Rune.air.rune.drops(105), 7f)
                weighted(ItemLibrary.Rune.blood.rune.drops(12), 7f)
                weighted(ItemLibrary.Rune.law.rune.drops(25), 7f)
                weighted(ItemLibrary.Metal.rune.arrow.drops(25), 7f)
                weighted(ItemLibrary.Metal.adamant.dart.drops(20), 5f)
                weighted(ItemLibrary.Metal.rune.throwingKnife.drops(10, 15), 4f)
                weighted(ItemLibrary.Berry.whiteberry.harvest.noted(5), 4f)
                weighted(ItemLibrary.Metal.dragon.dartTip.drops(8), 3f)
                weighted(ItemLibrary.Metal.dragon.arrowhead.drops(8), 2f)
                weighted(ItemLibrary.Metal.dragon.javelinHead.drops(25), 2f)
                weighted(ItemLibrary.Ore.rune.getSpirits(2), 2f)
                weighted(ItemLibrary.coin.drops(670), 12f)
                weighted(ItemLibrary.coin.drops(1200), 8f)
                weighted("mob.rare", 2f)
                weighted("mob.gems", 3f)
            }
        }
    }

    companion object {
        private val adultDrops = BasicDrops("red_dragon")
        private val babyDrops = BasicDrops("baby_red_dragon")
    }
}
