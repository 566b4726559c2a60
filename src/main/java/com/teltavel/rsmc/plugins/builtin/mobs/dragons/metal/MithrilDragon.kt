package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.stack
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

class MithrilDragon : BuiltinPlugin {

    companion object {

        val drops = BasicDrops("mithril_dragon")
    }

    override fun setup() {

        MobVariants.builtin {
            EntityLibrary.MetalDragons.mithril.entityType {
                asd(268)
                level(Skills.CONSTITUTION, 254)
                level(Skills.MAGIC, 168)
                metalDragonBonuses()
                setDragon(drops)
                drop("clue.elite", 1.0 / 128.0)
            }
        }

        SlayerTasks.builtin {
            set("mithrilDragons", SlayerTask.singleRating(
                "Mithril Dragons",
                0.25,
                304,
                ItemLibrary.Metal.mithril.bar.stack,
                listOf(
                    EntityLibrary.MetalDragons.mithril.entityType.get()
                ),
                listOf(
                    Combat(100)
                )
            ))
        }

        drops {
            primary {
                val largeRemains: ItemRemains = ItemLibrary.largeBones.get()
                weighted(
                    listOf<Drop>(
                        largeRemains.getItem(72.0, EntityLibrary.MetalDragons.mithril.entityType.get()).drops(),
                        ItemLibrary.Metal.mithril.bar.drops(3)
                    ),
                    1f
                )
            }
            secondary {

                val rune = ItemLibrary.Metal.rune

                weighted(rune.battleaxe,        8f)
                weighted(rune.dart.drops(14),  7f)
                weighted(rune.throwingKnife.drops(8),  3f)
                weighted(rune.mace,             3f)
                weighted(rune.claw,             2f)
                weighted(rune.fullHelmet,       1f)
                weighted(ItemLibrary.Metal.dragon.fullHelmet.drops(rare = true), 1f / 256f)
                weighted(ItemLibrary.Rune.blood.rune.drops(27),      19f)
                weighted(ItemLibrary.Metal.rune.javelin.drops(8),    14f)
                weighted(ItemLibrary.Metal.rune.bolt.drops(10, 21), 6f)
                weighted(ItemLibrary.Rune.soul.rune.drops(10),       5f)
                weighted(ItemLibrary.Metal.rune.arrow.drops(8),      3f)
                weighted(ItemLibrary.Fish.shark.getSpirits(),              6f)
                weighted(listOf<Drop>(ItemLibrary.Fish.shark.getSpirits(), ItemLibrary.Metal.rune.battleaxe.drops()),  4f)
                weighted(ItemLibrary.Fish.shark.getSpirits(6),             2f)
                weighted(ItemLibrary.coin.drops(600),                  20f)
                weighted(ItemLibrary.Metal.dragon.javelinHead.drops(15),      9f)

                weighted(ItemLibrary.Metal.rune.limbs, 10f)
                weighted(ItemLibrary.mediumBones.get().getItem(25.0, "Chewed"),     3f)
                weighted(ItemLibrary.Metal.rune.bar.drops(2),                3f)

                weighted("mob.rare",    3f)
                weighted("mob.gems",    4f)
            }
        }

    }
}
