/*
 * Registers a builtin "chickens" slayer task for EntityType.f_20555_, a mob variant for that type
 * with a skill level, bonuses and drops, and the primary drop table of the shared BasicDrops named
 * "chicken". Items.f_42402_ appears in both the slayer task and the drop list.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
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

class Chicken : BuiltinPlugin {

    override fun setup() {
        SlayerTasks.builtin {
            set("chickens", SlayerTask.singleRating(
                "Chickens",
                1.0,
                0,
                Items.f_42402_.stack,
                listOf(EntityType.f_20555_),
                emptyList()
            ))
        }

        MobVariants.builtin {
            // Registers a variant under the entity's registry name
            EntityType.f_20555_ {
                with(Skills) {
                    level(CONSTITUTION, 2)

                    // Unlike CONSTITUTION, which is set as a level, these three skills get
                    // negative values through bonus.
                    bonus(ATTACK, -47)
                    bonus(STRENGTH, -42)
                    bonus(DEFENCE, -42)
                }

                basicDrops(drops)

                // The divisor is a double, so the chance is about 0.0078; integer 1/128 would pass
                // 0.
                drop("clue.beginner", 1 / 128.0)
            }
        }

        DropTables.builtin {
            drops.primary {
                // The three entries are grouped into one list, and the weight 1.0f is applied to
                // the list as a whole, not to each entry.
                listOf(
                    ItemLibrary.smallBones.get().getItem(4.5, EntityType.f_20555_).drops(),
                    Items.f_42402_.drops(5, 15),
                    Items.f_42581_.drops(),
                ).weighted(1.0f)
            }
        }
    }

    companion object {
        val drops = BasicDrops("chicken")
    }
}
