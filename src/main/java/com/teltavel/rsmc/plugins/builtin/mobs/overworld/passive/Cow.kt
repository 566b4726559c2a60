/*
 * Registers, during setup, a slayer task keyed "cows", a mob variant for one entity type with a
 * Constitution level, combat bonuses and a beginner clue drop, and a primary drop table for that
 * same entity. The companion's BasicDrops instance links the variant to the table:
 * basicDrops(drops) points the variant at it, and the DropTables block fills its primary entry.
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

class Cow : BuiltinPlugin {
  override fun setup() {
    // The task lists two entity types, but the variant and drop table below are set only for the
    // first.
    SlayerTasks.builtin {
      set(
        "cows",
        SlayerTask.singleRating(
          "Cows",
          1.0,
          0,
          Items.f_42454_.stack,
          listOf(EntityType.f_20557_, EntityType.f_20504_),
          listOf()
        )
      )
    }

    MobVariants.builtin {
      // The variant is keyed by a string taken from the entity's registry name; the !! throws if
      // that name is null.
      EntityType.f_20557_.let { entity ->
        entity.registryName!!.m_135815_().let { name ->
          set(name, MobVariants.Builder().run {
            level(Skills.CONSTITUTION, 8)
            bonus(Skills.ATTACK, -15)
            bonus(Skills.STRENGTH, -15)
            bonus(Skills.DEFENCE, -21)
            basicDrops(drops)
            // The 128.0 keeps this floating-point division, giving 0.0078125 per kill; integer 1 /
            // 128 would be 0.
            drop("clue.beginner", 1 / 128.0)
            // Called last so the variant is built after all level, bonus and drop settings above.
            getVariant(name, listOf(entity))
          })
        }
      }
    }

    DropTables.builtin {
      ItemLibrary.smallBones.get().let { remains ->
        EntityType.f_20557_.let { entity ->
          set(
            drops.primary, DropTables.Builder().run {
              // All three entries share one weighted group of weight 1.0f.
              listOf(
                remains.getItem(4.5, entity).drops(),
                ItemLibrary.Leather.common.hide.drops(),
                Items.f_42579_.drops()
              ).weighted(1.0f)

              // The run block returns the finished table, which is stored under drops.primary.
              table
            }
          )
        }
      }
    }
  }

  companion object {
    /**
     * Shared by the variant and the drop table so both use the same key.
     */
    val drops = BasicDrops("cow")
  }
}
