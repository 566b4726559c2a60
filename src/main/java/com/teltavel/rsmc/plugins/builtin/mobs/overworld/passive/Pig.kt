/*
 * Registers pig content into three builtin registries when setup runs: a slayer task keyed "pigs",
 * a mob variant that sets one entity type's stats and drops, and a primary drop table. The
 * companion's shared BasicDrops value joins the variant's basicDrops call to the table filled in
 * DropTables, so both use the same "pig" drops.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Pig : BuiltinPlugin {

    override fun setup() {
        SlayerTasks.builtin {
            // The validEntities list holds six entity types, and a kill of any of them counts
            // toward this task, not only the type configured below.
            this["pigs"] = SlayerTask.singleRating(
                "Pigs",
                1.0,
                0,
                itemIcon = Items.f_42485_.stack,
                validEntities = listOf(
                    EntityType.f_20510_,
                    EntityType.f_20511_,
                    EntityType.f_20512_,
                    EntityType.f_20531_,
                    EntityType.f_20456_,
                    EntityType.f_20500_
                ),
                emptyList()
            )
        }

        MobVariants.builtin {
            EntityType.f_20510_ {
                with(Skills) {
                    // Constitution is set to level 5, and the negative bonuses reduce attack,
                    // strength and defence.
                    level(CONSTITUTION, 5)

                    bonus(ATTACK, -15)
                    bonus(STRENGTH, -15)
                    bonus(DEFENCE, -21)
                }

                basicDrops(drops)

                // 1.0 / 128.0 is 0.0078125, the value passed for the beginner clue drop.
                drop("clue.beginner", 1.0 / 128.0)
            }
        }

        DropTables.builtin {
            drops.primary {
                // The smallBones entry is cast to ItemRemains, so a library item of any other type
                // throws ClassCastException during setup.
                listOf(
                    (ItemLibrary.smallBones.get() as ItemRemains).getItem(4.5, EntityType.f_20510_).drops(),
                    Items.f_42485_.drops()
                ).weighted(1f)
            }
        }
    }

    companion object {
        /**
         * One shared instance, so the variant and the drop table both refer to the same "pig"
         * drops.
         */
        val drops = BasicDrops("pig")
    }

}
