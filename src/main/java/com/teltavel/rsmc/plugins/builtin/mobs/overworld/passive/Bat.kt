/*
 * Registers a builtin mob variant for EntityType.f_20549_ with skill levels, defence bonuses and
 * drops, then fills the primary drop table of the shared BasicDrops named "bat". The variant and
 * the table both use the companion's drops object, so they refer to the same table.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import java.awt.Color
import net.minecraft.world.entity.EntityType

class Bat : BuiltinPlugin {

    override fun setup() {
        MobVariants.builtin {
            // Registers a variant under the entity's registry name
            EntityType.f_20549_ {
                with(Skills) {
                    level(CONSTITUTION, 8)

                    level(ATTACK, 5)
                    level(STRENGTH, 5)
                    level(DEFENCE, 5)
                }

                with(EquipmentStats) {
                    bonus(stab.defence, 2)
                    bonus(slash.defence, 2)
                    bonus(crush.defence, 5)
                    bonus(magic.defence, 2)
                }

                basicDrops(drops)

                // The divisor is a double, so the chance is about 0.0078; integer 1/128 would pass
                // 0.
                drop("clue.easy", 1 / 128.0)
            }
        }

        DropTables.builtin {
            drops.primary {
                // Color(225, 225, 200).rgb packs the three channels and an alpha of 255 into one
                // int, which goes to getItem with the entity type.
                ItemLibrary.smallBones.get().getItem(5.25, EntityType.f_20549_, Color(225, 225, 200).rgb).weighted(1.0f)
            }
        }
    }

    companion object {
        /**
         * Shared by the variant's basicDrops call and the drop table registration in setup.
         */
        val drops = BasicDrops("bat")
    }
}
