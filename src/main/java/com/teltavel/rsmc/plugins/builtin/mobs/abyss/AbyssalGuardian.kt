/*
 * Builds the abyssal guardian's mob variant: its skill levels, equipment bonuses, stab melee style
 * and drops. setup then fills the shared BasicDrops table, which the variant reads through
 * basicDrops.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.abyss

import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType

class AbyssalGuardian: BuiltinPlugin {
    companion object {
        /**
         * A single table keyed abyssal_guardian is used both by the variant below and by the drops
         * block at the end of setup.
         */
        val drops = BasicDrops("abyssal_guardian")
    }

    override fun setup() {
        MobVariants.builtin {
            val entityTypeObject = EntityLibrary.abyssalGuardian.entityType
            // The variant is registered under this name and is built for this entity type only.
            val name = entityTypeObject.id.m_135815_()
            this[name] = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 55)
                level(Skills.ATTACK, 30)
                level(Skills.STRENGTH, 90)
                level(Skills.DEFENCE, 30)

                bonus(Skills.ATTACK, 15)
                bonus(EquipmentStats.stab.defence, 70)
                bonus(EquipmentStats.slash.defence, 70)
                bonus(EquipmentStats.crush.defence, 70)
                bonus(EquipmentStats.magic.defence, 150)
                bonus(EquipmentStats.ranged.defence, 70)
                bonus(EquipmentStats.powerMelee, 5)

                meleeType = MeleeType.STAB

                basicDrops(drops)
                // Writing 256.0 makes this floating-point division, about 0.0039. With 1 / 256 it
                // would be integer division, giving zero.
                drop("clue.medium", 1 / 256.0)
            }.getVariant(name, listOf(entityTypeObject.get()))
        }

        drops {
            // Small ashes are the sole primary entry, with weight 1. The values 12.5 and the
            // guardian's entity type are passed straight to getItem.
            primary { ItemLibrary.smallAshes.get().getItem(12.5, EntityLibrary.abyssalGuardian.entityType.get()).weighted(1f) }
            secondary { "mob.abyssal".weighted(1f) }
        }
    }
}
