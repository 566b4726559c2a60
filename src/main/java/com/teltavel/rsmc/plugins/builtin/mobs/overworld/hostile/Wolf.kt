/*
 * Registers wolf content in the same way as the spider: a slayer task gated by Combat(20), a mob
 * variant with level 10 in four combat skills, and a drop table. The companion BasicDrops key
 * links the variant to the table. Wolf differs from the spider by using no stat bonuses. Its table
 * includes bones built from a library ItemRemains.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.Colors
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
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType

class Wolf : BuiltinPlugin {
    companion object {
        val drops = BasicDrops("wolf")
    }

    override fun setup() {
        // The task item is the polar hide, which is also one of the table's drops.
        SlayerTasks.builtin {
            set("wolves", SlayerTask.singleRating(
                "Wolves",
                1.0,
                11,
                ItemLibrary.Leather.polar.hide.stack,
                listOf(EntityType.WOLF),
                listOf(Combat(20))
            ))
        }
        MobVariants.builtin {
            val entity = EntityType.WOLF
            // Variant is keyed by the entity's registry path
            val name = entity.registryName!!.path
            set(name,
                MobVariants.Builder().apply {
                    // All four combat levels are 10, and no bonus calls follow.
                    level(Skills.CONSTITUTION, 10)
                    level(Skills.ATTACK, 10)
                    level(Skills.STRENGTH, 10)
                    level(Skills.DEFENCE, 10)
                    meleeType = MeleeType.STAB
                    basicDrops(drops)
                    // This uses the easy clue key at the same 0.0078125 weight as the spider's
                    // beginner clue.
                    drop("clue.easy", 0.0078125)
                }.getVariant(name, listOf(entity))
            )
        }
        DropTables.builtin {
            set(drops.primary, DropTables.Builder().apply {
                // The cast throws ClassCastException if the library entry is not an ItemRemains.
                // getItem then takes 4.5, the wolf type and the polar leather colour.
                val smallBones = ItemLibrary.smallBones.get() as ItemRemains
                listOf(
                    smallBones.getItem(4.5, EntityType.WOLF, Colors.Leather.polar).drops(),
                    ItemLibrary.kebbit.raw.drops(),
                    ItemLibrary.Leather.polar.hide.drops(),
                ).weighted(1f)
            }.table)
        }
    }
}
