/*
 * Registers the abyssal walker as a builtin mob variant. It has high constitution, strength and
 * defence but low attack, and 75 in each defence bonus except crush. It gets a 1/256 medium clue
 * drop and basic drops bound to its own BasicDrops.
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

class AbyssalWalker : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            // Registers a variant named after the entity type's id
            EntityLibrary.abyssalWalker.entityType {
                with(Skills) {
                    level(CONSTITUTION, 95)
                    level(ATTACK, 5)
                    level(STRENGTH, 100)
                    level(DEFENCE, 95)

                    bonus(ATTACK, 5)
                }
                with(EquipmentStats) {
                    bonus(stab.defence, 75)
                    bonus(slash.defence, 75)
                    bonus(crush.defence, 10)
                    bonus(magic.defence, 75)
                    bonus(ranged.defence, 75)
                    bonus(powerMelee, 10)
                }

                // No meleeType is assigned here, unlike the leech, so the walker keeps whatever
                // value the variant builder holds by default.
                basicDrops(drops)

                drop("clue.medium", 1 / 256.0)
            }
        }

        drops {
            primary {
                // The small ashes item is built for the walker's own entity type, so it is not
                // shared with the leech's entry.
                ItemLibrary.smallAshes.get().getItem(25.0, EntityLibrary.abyssalWalker.entityType.get()).weighted(1f)
            }
            secondary {
                "mob.abyssal".weighted(1f)
            }
        }
    }


    companion object {
        /**
         * A single instance keyed "abyssal_walker" is what basicDrops(drops) binds the variant to.
         */
        val drops = BasicDrops("abyssal_walker")
    }
}
