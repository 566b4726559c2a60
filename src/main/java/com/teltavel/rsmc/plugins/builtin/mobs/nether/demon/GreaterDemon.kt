/*
 * Sets up the greater demon mob when the plugin's setup runs. It registers a combat variant with
 * fixed skill levels and slash melee, then a slayer task for the same entity, and then fills a
 * drop table. The variant, the slayer task icon and the primary drop all use the ashes item built
 * by the private getter. The shared drops object links the variant to the drop table.
 */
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

            // The variant gets its levels, melee type and basic drops from the builder, and
            // getVariant ties it to this one entity type.
            val variant = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 87)
                level(Skills.ATTACK, 76)
                level(Skills.STRENGTH, 78)
                level(Skills.DEFENCE, 81)
                this.meleeType = MeleeType.SLASH

                basicDrops(drops)
                // The clue entry sits on the variant itself, apart from the weighted secondary
                // table below.
                drop("clue.hard", 0.0078125)
            }.getVariant(entity.id.m_135815_(), listOf(entity.get()))

            // The variant is stored under the same key that was passed to getVariant.
            this[entity.id.m_135815_()] = variant
        }

        SlayerTasks.builtin {
            // A rating range of 92..92 holds only one value, and the task asks for one kill.
            this["greaterDemons"] = SlayerTask(
                displayName = "Greater Demons",
                killCount = 1.0,
                rating = 92..92,
                itemIcon = greaterDemonAshes,
                validEntities = listOf(EntityLibrary.greaterDemon.entityType.get()),
                scripts = listOf(Combat(75)),
            )
        }

        drops {
            primary {
                // Ashes are the only primary entry.
                greaterDemonAshes.weighted(1.0f)
            }

            // The secondary weights add up to 128. If they are read relative to that sum, the
            // 132-coin stack gets 40 of 128.
            secondary {
                Metal.steel.greatsword.weighted(4.0f)
                Metal.steel.hatchet.weighted(3.0f)
                Metal.steel.battleaxe.weighted(3.0f)

                Metal.adamant.shield.weighted(1.0f)
                Metal.adamant.legsTable.weighted(1.0f)

                Metal.rune.fullHelmet.weighted(1.0f)

                Rune.fire.rune.drops(75).weighted(8.0f)
                Rune.chaos.rune.drops(15).weighted(3.0f)
                Rune.death.rune.drops(5).weighted(3.0f)
                // Fire runes appear twice, as 75 and as 37, and each stack is weighted on its own.
                Rune.fire.rune.drops(37).weighted(1.0f)

                ItemLibrary.ballOfWool.get().drops(10).weighted(1.0f)

                ItemLibrary.coin.drops(132).weighted(40.0f)
                ItemLibrary.coin.drops(44).weighted(29.0f)
                ItemLibrary.coin.drops(220).weighted(10.0f)
                ItemLibrary.coin.drops(11).weighted(7.0f)
                ItemLibrary.coin.drops(460).weighted(1.0f)

                ItemLibrary.Fish.tuna.getSpirits().weighted(3.0f)

                ItemLibrary.Crafting.gold.bar.weighted(2.0f)

                "mob.demon".weighted(2.0f)

                "mob.gems".weighted(5.0f)
            }
        }
    }

    /**
     * Each read casts small ashes to ItemRemains and builds a new item through getItem.
     */
    private val greaterDemonAshes
        get() = (ItemLibrary.smallAshes.get() as ItemRemains).getItem(
            45.0,
            EntityLibrary.greaterDemon.entityType.get(),
            Color(100, 50, 50).rgb
        )


    companion object {
        // Both the variant's basicDrops call and the code outside this class can reach this shared
        // object.
        val drops = BasicDrops("greater_demon")
    }
}
