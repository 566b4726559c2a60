package com.teltavel.rsmc.plugins.builtin.mobs.nether.demon

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.ItemLibrary.Metal
import com.teltavel.rsmc.library.item.ItemLibrary.Rune
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import java.awt.Color

class GreaterDemon : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            val entity = EntityLibrary.greaterDemon.entityType

            val variant = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 87)
                level(Skills.ATTACK, 76)
                level(Skills.STRENGTH, 78)
                level(Skills.DEFENCE, 81)
                this.meleeType = MeleeType.SLASH

                basicDrops(this, drops)
                drop("clue.hard", 0.0078125)
            }.getVariant(entity.id.m_135815_(), listOf(entity.get()))

            this[entity.id.m_135815_()] = variant
        }

        SlayerTasks.builtin {
            this["greaterDemons"] = SlayerTask(
                name = "Greater Demons",
                weight = 1.0,
                level = 92..92,
                xpItem = greaterDemonAshes,
                entities = listOf(EntityLibrary.greaterDemon.entityType.get()),
                combats = listOf(Combat(75)),
            )
        }

        drops {
            primary {
                weighted(greaterDemonAshes, 1.0f)
            }

            secondary {
                weighted(Metal.steel.greatsword, 4.0f)
                weighted(Metal.steel.hatchet, 3.0f)
                weighted(Metal.steel.battleaxe, 3.0f)

                weighted(Metal.adamant.shield, 1.0f)
                weighted(Metal.adamant.legsTable, 1.0f)

                weighted(Metal.rune.fullHelmet, 1.0f)

                weighted(Rune.fire.rune.drops(75), 8.0f)
                weighted(Rune.chaos.rune.drops(15), 3.0f)
                weighted(Rune.death.rune.drops(5), 3.0f)
                weighted(Rune.fire.rune.drops(37), 1.0f)

                weighted(ItemLibrary.ballOfWool.get().drops(10), 1.0f)

                weighted(ItemLibrary.coin.drops(132), 40.0f)
                weighted(ItemLibrary.coin.drops(44), 29.0f)
                weighted(ItemLibrary.coin.drops(220), 10.0f)
                weighted(ItemLibrary.coin.drops(11), 7.0f)
                weighted(ItemLibrary.coin.drops(460), 1.0f)

                weighted(ItemLibrary.Fish.tuna.getSpirits(), 3.0f)

                weighted(ItemLibrary.Crafting.gold.bar, 2.0f)

                weighted("mob.demon", 2.0f)

                weighted("mob.gems", 5.0f)
            }
        }
    }

    private val greaterDemonAshes
        get() = (ItemLibrary.smallAshes.get() as ItemRemains).getItem(
            45.0,
            EntityLibrary.greaterDemon.entityType.get(),
            Color(100, 50, 50).rgb
        )


    companion object {
        val drops = BasicDrops("greater_demon")
    }
}
