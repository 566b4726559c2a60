/*
 * Sets up the evoker as a builtin mob variant with Constitution 50, Magic and Defence 40, a magic
 * power bonus of 20, a willow staff in the main hand and magic combat. It also registers a random
 * spell picker over a list of spell names that holds "fireStrike" twice. It then fills the
 * evoker's drop table. Both steps use the one companion drops object.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile.illager

import com.teltavel.rsmc.droptable.dropTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.RandomSpellSelect
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType

class Evoker : BuiltinPlugin {

    override fun setup() {
        builtin(MobVariants) {
            EntityType.f_20568_ {
                level(Skills.CONSTITUTION, 50)
                level(Skills.MAGIC, 40)
                level(Skills.DEFENCE, 40)

                bonus(EquipmentStats.powerMagic, 20)

                InteractionHand.MAIN_HAND += ItemLibrary.staff.get().getItem(ItemLibrary.Wood.willow)

                uses(CombatTypes.magic)

                "randomSpellSelect".plusAssign(RandomSpellSelect(
                        listOf(
                            "fireStrike",
                            "weaken",
                            "fireStrike"
                        )
                    ))

                // Links the variant to the companion drops object that the drops block below
                // fills.
                basicDrops(drops)
            }
        }
        drops {
            primary {
                "mob.bones".weighted(1f)
            }
            // Read as shares, the weights total 342 + 100 + 70 = 512, so the nested elemental
            // staff table is picked 70 times in 512.
            secondary {

                "mob.illager".weighted(342f)

                ItemLibrary.staff.get().getItem(ItemLibrary.Wood.common).weighted(100f)
                // Inside the nested table, each elemental rune adds one oak elemental staff at
                // weight 1, so the runes are picked equally.
                dropTable {
                    ItemLibrary.elementalStaff.get().let { staff ->
                        ItemLibrary.Rune.elemental.forEach {
                            staff.getItem(
                                    ItemLibrary.Wood.oak,
                                    it
                                ).weighted(1f)
                        }
                    }
                }.weighted(70f)
            }
        }
    }

    /**
     * Keyed "evoker" and shared by the variant setup and the drop definition in setup.
     */
    companion object {
        val drops = BasicDrops("evoker")
    }
}
