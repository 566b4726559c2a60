/*
 * Registers a built-in slayer task under the key "fish" by passing a name, two numbers, an item
 * stack and eight entity types to SlayerTask.singleRating.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Fish : BuiltinPlugin {
  override fun setup() {
    // Nothing is registered until setup runs; set stores the task under "fish", separately from
    // the "Fish" string given to singleRating.
    SlayerTasks.builtin {
      set(
        "fish",
        SlayerTask.singleRating(
          "Fish",
          1.0,
          0,
          Items.f_42527_.stack,
          listOf(
            EntityType.f_20556_,
            EntityType.f_20519_,
            EntityType.f_20480_,
            EntityType.f_147034_,
            EntityType.f_20516_,
            EntityType.f_20489_,
            EntityType.f_20455_,
            EntityType.f_20563_,
          ),
          listOf()
        )
      )
    }
  }
}
