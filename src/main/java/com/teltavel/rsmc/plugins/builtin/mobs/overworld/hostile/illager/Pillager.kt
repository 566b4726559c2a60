/*
 * Sets up the pillager as a builtin mob variant with Constitution 50, Ranged and Defence 40, a
 * ranged power bonus of 20 and ranged combat. It carries a strung steel crossbow and steel bolts
 * in the ammo slot. It then fills the pillager's drop table through the same companion drops
 * object it hands to basicDrops.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.illager

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType

class Pillager : BuiltinPlugin {

    override fun setup() {
        builtin(MobVariants) {
            EntityType.f_20513_ {
                level(Skills.CONSTITUTION, 50)
                level(Skills.RANGED, 40)
                level(Skills.DEFENCE, 40)

                bonus(EquipmentStats.powerRanged, 20)

                // Inside run, crossbow and bolt resolve to steel's members.
                ItemLibrary.Metal.steel.run {
                    InteractionHand.MAIN_HAND += crossbow.strung.stack
                    RSMCEquipmentSlot.AMMO += bolt.stack
                }

                uses(CombatTypes.ranged)

                basicDrops(drops)
            }
        }
        drops {
            primary {
                "mob.bones".weighted(1f)
            }
            secondary {
                "mob.illager".weighted(342f)

                // Each listOf groups a strung crossbow with bolt.drops(4, 8) as one weighted
                // entry. With the illager share of 342, the bronze set comes 100 times in 512 and
                // the iron set 70 times in 512.
                ItemLibrary.Metal.run {
                    bronze.run {
                        listOf(
                                crossbow.strung.drops(),
                                bolt.drops(4, 8)
                            ).weighted(100f)
                    }
                    iron.run {
                        listOf(
                                crossbow.strung.drops(),
                                bolt.drops(4, 8)
                            ).weighted(70f)
                    }
                }
            }
        }
    }

    /**
     * Keyed "pillager" and shared by the variant setup and the drop definition in setup.
     */
    companion object {
        val drops = BasicDrops("pillager")
    }
}
