/*
 * Registers the panda as a slash-attacking mob variant with combat levels, a 1 in 128 easy clue
 * drop and the companion BasicDrops. It then defines only that BasicDrops' primary table, through
 * its own builder block rather than a separate DropTables step.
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

class Panda : BuiltinPlugin {
    override fun setup() {
        builtin(MobVariants) {
            val entityType = EntityType.f_20507_
            val builder = MobVariants.Builder()
            builder.level(Skills.CONSTITUTION, 20)
            builder.level(Skills.ATTACK, 10)
            builder.level(Skills.STRENGTH, 10)
            builder.level(Skills.DEFENCE, 5)
            builder.meleeType = MeleeType.SLASH
            builder.basicDrops(drops)
            builder.drop("clue.easy", 1 / 128.0)
            // The !! throws if the entity type has no registry name, which stops setup before the
            // variant is stored.
            val key = entityType.registryName!!.m_135815_()
            this[key] = builder.getVariant(key, listOf(entityType))
        }
        drops {
            primary {
                // The three drops share one list with a single weight, so bones, raw meat and hide
                // form one entry together. The cast throws if mediumBones is not an ItemRemains.
                listOf(
                    (ItemLibrary.mediumBones.get() as ItemRemains).getItem(15.0, EntityType.f_20507_, Colors.Leather.polar).drops(),
                    ItemLibrary.kebbit.raw.drops(),
                    ItemLibrary.Leather.common.hide.drops()
                ).weighted(1.0F)
            }
        }
    }

    companion object {
        val drops = BasicDrops("panda")
    }
}
