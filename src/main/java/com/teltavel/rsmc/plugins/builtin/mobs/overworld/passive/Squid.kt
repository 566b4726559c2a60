/*
 * Registers a mob variant and a matching drop table when the plugin is set up. The variant gets
 * level 5 Constitution, negative Attack, Strength and Defence bonuses, and basic drops keyed by
 * "squid". The primary table of those basic drops then gives one to three of a single item at
 * weight 1.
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

class Squid : BuiltinPlugin {

    companion object {
        /**
         * The variant and the drop table must both use this same instance, because setup links the
         * variant to it and then fills its primary table.
         */
        val drops = BasicDrops("squid")
    }

    override fun setup() {
        MobVariants.builtin {
            val type = EntityType.f_20480_
            val builder = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 5)
                bonus(Skills.ATTACK, -15)
                bonus(Skills.STRENGTH, -15)
                bonus(Skills.DEFENCE, -21)
                basicDrops(drops)
            }
            // The variant is stored under a name taken from the entity type's registry name, and
            // the !! throws if that name is null.
            val name = type.registryName!!.m_135815_()
            set(name, builder.getVariant(name, listOf(type)))
        }

        DropTables.builtin {
            val key = drops.primary
            val builder = DropTables.Builder().apply {
                Items.f_42532_.drops(1, 3).weighted(1f)
            }
            set(key, builder.table)
        }
    }
}
