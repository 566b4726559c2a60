package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.droptable.noted
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

class RuneDragon : BuiltinPlugin {

    override fun setup() {
        builtin(MobVariants) {
            val entityType = EntityLibrary.MetalDragons.rune.entityType
            val variant = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 330)
                level(Skills.ATTACK, 284)
                level(Skills.STRENGTH, 284)
                level(Skills.DEFENCE, 276)
                level(Skills.MAGIC, 196)
                bonus(EquipmentStats.stab.defence, 30)
                bonus(EquipmentStats.slash.defence, 115)
                bonus(EquipmentStats.crush.defence, 90)
                bonus(EquipmentStats.magic.defence, 30)
                bonus(EquipmentStats.ranged.defence, 95)

                // Tertiary
                drop(RUNE_DRAGON_TERTIARY, 0.00145)
                // Primary
                setDragon(drops)
                //Master clue
                drop("clue.master", 0.0078125)
            }.getVariant(
                entityType.id.m_135815_(),
                listOf(entityType.get()),
            )

            set(entityType.id.m_135815_(), variant)
        }

        builtin(SlayerTasks) {
            set("runeDragons", SlayerTask.singleRating(
                name = "Rune Dragons",
                weight = 0.1,
                combatLevel = 380,
                baseItem = ItemLibrary.Metal.rune.bar.getStack(),
                types = listOf(EntityLibrary.MetalDragons.rune.entityType.get()),
                ratings = listOf(
                    Combat(120),
                ),
            ))
        }

        drops {
            primary {
                weighted(
                    listOf(
                        ItemLibrary.largeBones.get().getItem(72.0, EntityLibrary.MetalDragons.rune.entityType.get()).drops(),
                        ItemLibrary.Metal.rune.bar.drops(1),
                    ),
                    1f,
                )
            }
            secondary {
                with(ItemLibrary.Metal.rune) {
                    weighted(chestplate, 9f)
                    weighted(sword, 8f)
                    weighted(mace, 7f)
                    weighted(scimitar, 7f)
                    weighted(warhammer, 7f)
                    weighted(legsTable, 6f)
                }
                weighted(ItemLibrary.Metal.dragon.helmet.drops(affected = true), 1f)
                weighted(ItemLibrary.Metal.dragon.legsTable.drops(affected = true), 2f)
                weighted(ItemLibrary.Metal.rune.arrow.drops(30, 40), 8f)
                weighted(ItemLibrary.Rune.infinity.rune.drops(15, 25), 8f)
                weighted(ItemLibrary.Rune.chaos.rune.drops(75, 150), 7f)
                weighted(ItemLibrary.Rune.death.rune.drops(50, 100), 7f)
                weighted("mob.grimyHerbs", 8f)
                weighted(ItemLibrary.Metal.rune.javelinHead.drops(20, 30), 15f)
                weighted(ItemLibrary.Metal.rune.unfinishedBolt.drops(20, 30), 11f)

                weighted(ItemLibrary.Gem.dragonstone.gem.noted(1), 7f)
                weighted(ItemLibrary.Ore.rune.getSpirits(2, 5), 6f)

                weighted(ItemLibrary.Metal.dragon.javelinHead.drops(30, 40), 5f)
                weighted(ItemLibrary.Metal.dragon.unfinishedBolt.drops(20, 40), 1f)
                weighted(ItemLibrary.Rune.infinity.talisman, 1f)

                weighted("mob.rare", 1f)
            }

            RUNE_DRAGON_TERTIARY {
                weighted(ItemLibrary.Metal.dragon.limbs.drops(affected = true), 25f)
                weighted(ItemLibrary.Metal.dragon.bar.drops(affected = true), 4f)
            }
        }
    }

    companion object {
        val drops = BasicDrops("rune_dragon")

        const val RUNE_DRAGON_TERTIARY = "mob.rune_dragon_tertiary"
    }

}
