/*
 * Registers one builtin slayer task keyed "rabbits" when setup runs, with the same rating
 * arguments as the pig task.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Rabbit : BuiltinPlugin {

    override fun setup() {
        SlayerTasks.builtin {
            // Only a single entity type is listed, so kills of other mobs never count toward this
            // task.
            this["rabbits"] = SlayerTask.singleRating(
                "Rabbits",
                1.0,
                0,
                itemIcon = Items.f_42649_.stack,
                validEntities = listOf(EntityType.f_20517_),
                emptyList()
            )
        }
    }

}
