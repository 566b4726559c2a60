package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.asd
import com.teltavel.rsmc.plugins.builtin.mobs.metalDragonBonuses
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class SteelDragon : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            val entityType = EntityLibrary.MetalDragons.steel.entityType
            val builder = MobVariants.Builder().apply {
                asd(215)

                level(Skills.CONSTITUTION, 210)
                level(Skills.MAGIC, 100)

                metalDragonBonuses()
                setDragon(drops)
                drop("clue.elite", 1 / 128.0)
            }

            // The variant is registered under the entity type's registry path
            val name = entityType.id.path
            set(name, builder.getVariant(name, listOf(entityType.get())))
        }

        SlayerTasks.builtin {
            set("steelDragons", SlayerTask.singleRating("Steel Dragons", 0.5, 246, getStack(ItemLibrary.Metal.steel.bar),
                mobs = listOf(EntityLibrary.MetalDragons.steel.entityType.get()),
                scripts = listOf(Combat(85)))
            )
        }

        drops {
            primary {
                weighted(listOf(
                    ItemLibrary.largeBones.get().getItem(72.0, EntityLibrary.MetalDragons.steel.entityType.get()).drops(),
                    ItemLibrary.Metal.steel.bar.drops(5)
                ), weight = 1.0f)
            }
            secondary {
                weighted(ItemLibrary.Metal.dragon.legsTable.drops(table = true), weight = 0.5f)
                weighted(ItemLibrary.Metal.adamant.shield, weight = 2.0f)
                weighted(ItemLibrary.Metal.rune.dart.drops(12), weight = 7.0f)
                weighted(ItemLibrary.Metal.rune.mace, weight = 4.0f)
                weighted(ItemLibrary.Metal.rune.throwingKnife.drops(7), weight = 3.0f)
                weighted(ItemLibrary.Metal.rune.hatchet, weight = 2.0f)
                weighted(ItemLibrary.Metal.rune.fullHelmet, weight = 1.0f)
                weighted(ItemLibrary.Metal.rune.javelin.drops(7), weight = 20.0f)
                weighted(ItemLibrary.Metal.rune.bolt.drops(2, 12), weight = 6.0f)
                weighted(ItemLibrary.Rune.blood.rune.drops(20), weight = 19.0f)
                weighted(ItemLibrary.Rune.soul.rune.drops(5), weight = 5.0f)
                weighted(ItemLibrary.coin.drops(470), weight = 33.0f)
                weighted(ItemLibrary.coin.drops(650), weight = 10.0f)
                weighted(ItemLibrary.Metal.rune.limbs, weight = 8.0f)
                weighted(ItemLibrary.Metal.dragon.javelinHead.drops(12), weight = 5.0f)
                weighted(ItemLibrary.Metal.rune.bar, weight = 3.0f)
                weighted("mob.rare", weight = 4.0f)
                weighted("mob.gems", weight = 4.0f)
            }
        }
    }

    companion object {
        val drops = BasicDrops("steel_dragon")
    }

    override fun bindSharedProperties(properties: MutableMap<String, Any>) {
        super.bindSharedProperties(properties)
    }
}
