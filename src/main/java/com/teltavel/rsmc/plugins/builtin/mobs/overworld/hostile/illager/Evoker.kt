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

                plusAssign(
                    InteractionHand.MAIN_HAND,
                    ItemLibrary.staff.get().getItem(ItemLibrary.Wood.willow)
                )

                uses(CombatTypes.magic)

                plusAssign(
                    "randomSpellSelect", RandomSpellSelect(
                        listOf(
                            "fireStrike",
                            "weaken",
                            "fireStrike"
                        )
                    )
                )

                basicDrops(drops)
            }
        }
        drops {
            primary {
                weighted("mob.bones", 1f)
            }
            secondary {

                weighted("mob.illager", 342f)

                weighted(ItemLibrary.staff.get().getItem(ItemLibrary.Wood.common), 100f)
                weighted(dropTable {
                    ItemLibrary.elementalStaff.get().let { staff ->
                        ItemLibrary.Rune.elemental.forEach {
                            weighted(
                                staff.getItem(
                                    ItemLibrary.Wood.oak,
                                    it
                                ), 1f
                            )
                        }
                    }
                }, 70f)
            }
        }
    }

    companion object {
        val drops = BasicDrops("evoker")
    }
}
