/*
 * Registers the abyssal leech as a builtin mob variant on setup. The variant gets its skill
 * levels, an attack bonus and defence and melee power bonuses, and it attacks with slash. It also
 * gets a 1/256 medium clue drop and basic drops tied to the companion BasicDrops. The primary and
 * secondary drop tables are then declared in the same setup call.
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

class AbyssalLeech : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            // Registers a variant named after the entity type's id
            EntityLibrary.abyssalLeech.entityType {
                with(Skills) {
                    level(CONSTITUTION, 10)
                    level(ATTACK, 95)
                    level(STRENGTH, 5)
                    level(DEFENCE, 25)

                    bonus(ATTACK, 100)
                }
                with(EquipmentStats) {
                    bonus(stab.defence, 50)
                    bonus(slash.defence, 50)
                    bonus(crush.defence, 100)
                    bonus(magic.defence, 50)
                    bonus(ranged.defence, 10)
                    bonus(powerMelee, 10)
                }

                meleeType = MeleeType.SLASH

                basicDrops(drops)

                // 1 / 256.0 divides an Int by a Double, so it evaluates to 0.00390625; written as
                // 1 / 256 it would be integer division and give 0.
                drop("clue.medium", 1 / 256.0)
            }
        }

        drops {
            primary {
                // Small ashes are the only entry, weighted 1f, so every roll of the primary table
                // picks them.
                ItemLibrary.smallAshes.get().getItem(4.0, EntityLibrary.abyssalLeech.entityType.get()).weighted(1f)
            }
            secondary {
                "mob.abyssal".weighted(1f)
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so that one instance keyed "abyssal_leech" serves
         * basicDrops(drops) during registration.
         */
        val drops = BasicDrops("abyssal_leech")
    }
}
