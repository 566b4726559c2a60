/*
 * Registers combat levels and drops for one neutral overworld mob. setup() first gives the
 * entity's variant its levels, a slash melee style, the shared drop table and an extra clue drop,
 * then fills that table's primary pool.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.neutral

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.world.entity.EntityType

class PolarBear: BuiltinPlugin {

    companion object {
        /**
         * The same instance is linked to the variant through basicDrops and filled by the primary
         * block below, so both steps must use this object.
         */
        val drops = BasicDrops("polar_bear")
    }

    override fun setup() {
        MobVariants.builtin {
            val entity = EntityType.f_20514_
            entity {
                level(Skills.CONSTITUTION, 27)
                level(Skills.ATTACK, 17)
                level(Skills.STRENGTH, 18)
                level(Skills.DEFENCE, 15)
                meleeType = MeleeType.SLASH
                basicDrops(drops)
                // This sits outside the basic table, at 1/128.0, about 0.78% per kill.
                drop("clue.medium", 1 / 128.0)
            }
        }

        drops {
            drops.primary {
                // The three entries are weighted 1f together as one list. The remains entry casts
                // the medium bones library item to ItemRemains, and that cast throws if the item
                // is any other type.
                listOf(
                    (ItemLibrary.mediumBones.get() as ItemRemains).getItem(15.0, EntityType.f_20514_, Colors.Leather.polar).drops(),
                    ItemLibrary.kebbit.raw.drops(),
                    ItemLibrary.Leather.polar.hide.drops()).weighted(1f)
            }
        }
    }

}
