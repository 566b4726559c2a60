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
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class IronDragon : BuiltinPlugin {
    companion object {
        val drops = BasicDrops("iron_dragon")
    }

    override fun setup() {
        MobVariants.builtin {
            // Registers the variant under the entity type's id path
            EntityLibrary.MetalDragons.iron.entityType {
                asd(165)
                level(Skills.CONSTITUTION, 165)
                level(Skills.MAGIC, 100)
                metalDragonBonuses()
                setDragon(drops)
                drop("clue.elite", 8.0 / 1024.0)
            }
        }

        SlayerTasks.builtin {
            this["ironDragons"] = SlayerTask.singleRating(
                "Iron Dragons",
                0.5,
                189,
                ItemLibrary.Metal.iron.bar.getStack(),
                listOf(EntityLibrary.MetalDragons.iron.entityType.get()),
                listOf(Combat(80))
            )
        }

        drops {
            primary {
                weighted(
                    listOf(
                        ItemLibrary.largeBones.get()
                            .getItem(72.0, EntityLibrary.MetalDragons.iron.entityType.get())
                            .drops(),
                        ItemLibrary.Metal.iron.bar.drops(5)
                    ),
                    1.0f
                )
            }
            secondary {
                weighted(ItemLibrary.Metal.dragon.legsTable.drops(rare = true), 0.25f)
                with(ItemLibrary.Metal.adamant) {
                    weighted(greatsword, 4.0f)
                    weighted(hatchet, 3.0f)
                    weighted(battleaxe, 3.0f)
                    weighted(shield, 1.0f)
                }

                with(ItemLibrary.Metal.rune) {
                    weighted(dart.drops(9), 7.0f)
                    weighted(throwingKnife.drops(5), 3.0f)
                    weighted(helmet, 1.0f)
                    weighted(battleaxe, 1.0f)
                }
                weighted(ItemLibrary.Metal.rune.javelin.drops(4), 20.0f)
                weighted(ItemLibrary.Metal.adamant.bolt.drops(2, 12), 6.0f)
                weighted(ItemLibrary.Rune.blood.rune.drops(15), 19.0f)
                weighted(ItemLibrary.Rune.soul.rune.drops(3), 5.0f)
                with(ItemLibrary.coin) {
                    weighted(this.drops(270), 27.0f)
                    weighted(this.drops(550), 14.0f)
                    weighted(this.drops(990), 1.0f)
                }
                weighted(ItemLibrary.Metal.rune.limbs, 5.0f)
                weighted(ItemLibrary.Metal.adamant.bar.drops(2), 3.0f)

                weighted("mob.rare", 2.0f)
                weighted("mob.gems", 3.0f)
            }
        }
    }
}
