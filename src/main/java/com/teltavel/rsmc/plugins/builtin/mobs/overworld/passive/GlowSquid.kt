/*
 * Registers a mob variant named "glow_squid" for one entity type, and a primary drop table for it.
 * The companion's BasicDrops instance is passed to the variant through basicDrops and also
 * supplies the table key, which links the two.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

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

class GlowSquid : BuiltinPlugin {
  override fun setup() {
    MobVariants.builtin {
      "glow_squid".let { name ->
        MobVariants.Builder().run {
          level(Skills.CONSTITUTION, 5)
          bonus(Skills.ATTACK, -15)
          bonus(Skills.STRENGTH, -15)
          bonus(Skills.DEFENCE, -21)
          basicDrops(drops)
          set(name, getVariant(name, listOf(EntityType.f_147034_)))
        }
      }
    }

    DropTables.builtin {
      set(drops.primary, DropTables.Builder().apply {
        // A single entry of 1 to 3 items in one weighted group of weight 1.0f; apply returns the
        // builder so .table can be read afterwards.
        Items.f_151056_.drops(1, 3).weighted(1.0f)
      }.table)
    }
  }

  companion object {
    /**
     * The same key is used by basicDrops and by the table set above.
     */
    val drops = BasicDrops("glow_squid")
  }
}
