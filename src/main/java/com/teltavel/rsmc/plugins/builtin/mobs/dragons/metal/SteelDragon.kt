/*
 * Sets up steel dragon content when the plugin's setup runs: a mob variant registered under the
 * dragon's entity type, a slayer task limited to that entity, and weighted primary and secondary
 * drop tables. The companion's drops object is handed to setDragon while the variant is built, so
 * the variant and the drop definitions share one BasicDrops instance.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.metal

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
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
                // Written as 1 / 128.0 so the division is floating point, about 0.0078; 1 / 128
                // would be integer division and give 0.
                drop("clue.elite", 1 / 128.0)
            }

            // The variant is registered under the entity type's registry path
            val name = entityType.id.path
            set(name, builder.getVariant(name, listOf(entityType.get())))
        }

        // The task accepts only the steel dragon entity type, the same one the variant above is
        // registered for.
        SlayerTasks.builtin {
            set("steelDragons", SlayerTask.singleRating("Steel Dragons", 0.5, 246, ItemLibrary.Metal.steel.bar.stack,
                validEntities = listOf(EntityLibrary.MetalDragons.steel.entityType.get()),
                scripts = listOf(Combat(85)))
            )
        }

        drops {
            primary {
                // The large bones and five steel bars are grouped in one list that carries a
                // single weight.
                listOf(
                    ItemLibrary.largeBones.get().getItem(72.0, EntityLibrary.MetalDragons.steel.entityType.get()).drops(),
                    ItemLibrary.Metal.steel.bar.drops(5)
                ).weighted(weight = 1.0f)
            }
            // The weights sum to 136.5; if entries are picked in proportion to weight, the
            // announced dragon legs come up about 0.5 / 136.5, roughly 1 in 273.
            secondary {
                ItemLibrary.Metal.dragon.legsTable.drops(announce = true).weighted(weight = 0.5f)
                ItemLibrary.Metal.adamant.shield.weighted(weight = 2.0f)
                ItemLibrary.Metal.rune.dart.drops(12).weighted(weight = 7.0f)
                ItemLibrary.Metal.rune.mace.weighted(weight = 4.0f)
                ItemLibrary.Metal.rune.throwingKnife.drops(7).weighted(weight = 3.0f)
                ItemLibrary.Metal.rune.hatchet.weighted(weight = 2.0f)
                ItemLibrary.Metal.rune.fullHelmet.weighted(weight = 1.0f)
                ItemLibrary.Metal.rune.javelin.drops(7).weighted(weight = 20.0f)
                ItemLibrary.Metal.rune.bolt.drops(2, 12).weighted(weight = 6.0f)
                ItemLibrary.Rune.blood.rune.drops(20).weighted(weight = 19.0f)
                ItemLibrary.Rune.soul.rune.drops(5).weighted(weight = 5.0f)
                // Coins appear twice with different amounts; 470 coins at weight 33 is the
                // heaviest entry in the table.
                ItemLibrary.coin.drops(470).weighted(weight = 33.0f)
                ItemLibrary.coin.drops(650).weighted(weight = 10.0f)
                ItemLibrary.Metal.rune.limbs.weighted(weight = 8.0f)
                ItemLibrary.Metal.dragon.javelinHead.drops(12).weighted(weight = 5.0f)
                ItemLibrary.Metal.rune.bar.weighted(weight = 3.0f)
                "mob.rare".weighted(weight = 4.0f)
                "mob.gems".weighted(weight = 4.0f)
            }
        }
    }

    companion object {
        /**
         * Keyed "steel_dragon" and held in the companion so setup can pass the same instance to
         * the variant builder.
         */
        val drops = BasicDrops("steel_dragon")
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    override fun bindSharedProperties(properties: Map<String, Any>) {
        super.bindSharedProperties(properties)
    }
}
