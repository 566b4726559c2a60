/*
 * Defines a low-level ranged mob's levels and its two-pool drop table. setup() links the variant
 * to the shared BasicDrops, then DropTables.builtin fills the primary and secondary pools on that
 * same instance.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Blocks

class SnowGolem: BuiltinPlugin {

    companion object {
        val drops = BasicDrops("snow_golem")
    }

    override fun setup() {
        MobVariants.builtin {
            val entity = EntityType.f_20528_
            entity {
                level(Skills.CONSTITUTION, 4)
                level(Skills.RANGED, 10)
                level(Skills.DEFENCE, 3)

                // No meleeType is set here, and the only attack-style level given is RANGED.
                basicDrops(drops)
            }
        }

        DropTables.builtin {
            drops.primary {
                // The primary pool holds a single entry, between 1 and 10 of this item.
                Items.f_42452_.drops(
                        1,
                        10
                        ).weighted(1f)
            }
            // The secondary weights add up to 25. Read as relative weights, that gives 76% for the
            // first block (19/25), 4% for the second and 20% for 1 to 5 of the item.
            drops.secondary {
                Blocks.f_50133_.weighted(19f)
                Blocks.f_50127_.weighted(1f)
                Items.f_42452_.drops(
                    1,
                    5
                ).weighted(5f)
            }
        }
    }

}
