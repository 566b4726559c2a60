package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.summoningAndTalisman
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType

class Bloodveld : BuiltinPlugin {
    companion object {
        val drops = BasicDrops("bloodveld")
    }

    override fun setup() {
        addMonsterWithTask(
            "bloodvelds",
            "Bloodvelds",
            1.0,
            76,
            { ItemLibrary.Rune.blood.rune.getStack() },
            EntityLibrary.bloodveld.entityType::get,
            50,
            listOf(Combat(50))
        )

        builtin(MobVariants) {
            val entityType = EntityLibrary.bloodveld.entityType
            set(entityType.id.path, MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 120)
                level(Skills.ATTACK, 75)
                level(Skills.STRENGTH, 45)
                level(Skills.DEFENCE, 30)
                meleeType = MeleeType.SLASH
                basicDrops(drops)
                summoningAndTalisman()
                drop("clue.hard", 1.0 / 128.0)
            }.getVariant(entityType.id.path, listOf(entityType.get())))
        }

        drops {
            primary {
                weighted(
                    ItemLibrary.smallAshes.get().getItem(
                        25.0,
                        EntityLibrary.bloodveld.entityType.get(),
                        Colors.gray.dark
                    ),
                    1f
                )
            }

            secondary {
                weighted(ItemLibrary.Metal.steel.hatchet, 4f)
                weighted(ItemLibrary.Metal.steel.fullHelmet, 4f)
                weighted(ItemLibrary.Metal.steel.scimitar, 2f)
                weighted(ItemLibrary.Metal.black.boots, 1f)
                weighted(ItemLibrary.Metal.mithril.shield, 1f)
                weighted(ItemLibrary.Metal.mithril.chainmail, 1f)
                weighted(ItemLibrary.Metal.rune.helmet, 1f)

                weighted(ItemLibrary.Rune.fire.rune.drops(60), 8f)
                weighted(ItemLibrary.Rune.blood.rune.drops(10), 5f)
                weighted(ItemLibrary.Rune.blood.rune.drops(3), 3f)
                weighted(ItemLibrary.Rune.blood.rune.drops(30), 1f)

                weighted(ItemLibrary.coin.drops(120), 28f)
                weighted(ItemLibrary.coin.drops(40), 27f)
                weighted(ItemLibrary.coin.drops(200), 10f)
                weighted(ItemLibrary.coin.drops(10), 7f)
                weighted(ItemLibrary.coin.drops(450), 1f)

                weighted(
                    listOf(
                        ItemLibrary.commonBones.drops(),
                        ItemLibrary.bigBones.drops(1, 3)
                    ),
                    10f
                )

                weighted(ItemLibrary.kebbit.raw, 3f)

                weighted(ItemLibrary.Ore.gold.getSpirits(), 2f)

                weighted("mob.grimyHerbs", 1f)
                weighted("mob.gems", 4f)
                weighted("mob.demon", 4f)
            }
        }
    }
}
