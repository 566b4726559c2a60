package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.getStack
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
        val drops = BasicDrops("bronze_dragon")
    }

    override fun setup() {
        MobVariants.builtin {
            val variant = MobVariants.Builder()

            variant.asd(112)
            variant.level(Skills.CONSTITUTION, 122)
            variant.level(Skills.MAGIC, 100)

            variant.metalDragonBonuses()
            variant.setDragon(drops)

            variant.drop("clue.elite", 1 / 128.0)

            val key = EntityLibrary.MetalDragons.bronze.entityType.id.m_135815_()
            val mobType = listOf(EntityLibrary.MetalDragons.bronze.entityType.get())
            set(key, variant.getVariant(key, mobType))
        }

        SlayerTasks.builtin {
            set("bronzeDragons", SlayerTask.singleRating(
                "Bronze Dragons",
                0.5,
                131,
                getStack(ItemLibrary.Metal.bronze.bar),
                listOf(EntityLibrary.MetalDragons.bronze.entityType.get()),
                listOf(Combat(75)),
            ))
        }

        drops {
            primary {
                weighted(
                    listOf(
                        ItemLibrary.largeBones.get().getItem(72.0, EntityLibrary.MetalDragons.bronze.entityType.get()).drops(),
                        ItemLibrary.Metal.bronze.bar.drops(amount = 5),
                    ),
                    1f
                )
            }

            secondary {
                weighted(ItemLibrary.Metal.mithril.greatsword, 4f)
                weighted(ItemLibrary.Metal.mithril.hatchet, 3f)
                weighted(ItemLibrary.Metal.mithril.battleaxe, 3f)
                weighted(ItemLibrary.Metal.mithril.shield, 1f)

                weighted(ItemLibrary.Metal.dragon.legsTable.drops(always = true), 0.125f)

                weighted(ItemLibrary.Metal.adamant.dart.drops(amount = 16), 7f)
                weighted(ItemLibrary.Metal.adamant.chestplate, 1f)

                weighted(ItemLibrary.Metal.rune.throwingKnife.drops(amount = 2), 3f)
                weighted(ItemLibrary.Metal.rune.sword, 1f)

                weighted(ItemLibrary.Metal.adamant.javelin.drops(amount = 30), 20f)
                weighted(ItemLibrary.Metal.mithril.bolt.drops(amount = 2, spread = 12), 6f)

                weighted(ItemLibrary.Metal.adamant.bar, 3f)
                weighted(ItemLibrary.Rune.fire.rune.drops(amount = 50), 8f)
                weighted(ItemLibrary.Rune.law.rune.drops(amount = 10), 5f)
                weighted(ItemLibrary.Rune.blood.rune.drops(amount = 15), 3f)
                weighted(ItemLibrary.Rune.death.rune.drops(amount = 25), 1f)

                weighted(ItemLibrary.coin.drops(amount = 196), 40f)
                weighted(ItemLibrary.coin.drops(amount = 330), 10f)
                weighted(ItemLibrary.coin.drops(amount = 690), 1f)

                weighted(ItemLibrary.Fish.swordfish.getSpirits(1, 2), 3f)

                weighted("mob.rare", 1f)
                weighted("mob.gems", 4f)
            }
        }
    }
}
