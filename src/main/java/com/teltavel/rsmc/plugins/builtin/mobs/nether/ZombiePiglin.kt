package com.teltavel.rsmc.plugins.builtin.mobs.nether

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.BuiltinDropTables
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import java.awt.Color
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class ZombiePiglin : BuiltinPlugin {

    companion object {
        val drops = BasicDrops("zombie_piglin")
    }

    override fun setup() {
        MobVariants.builtin {
            val e = EntityType.f_20531_
            val builder = MobVariants.Builder().apply {
                level(Skills.CONSTITUTION, 44)
                level(Skills.ATTACK, 16)
                level(Skills.STRENGTH, 18)
                level(Skills.DEFENCE, 20)

                meleeType = MeleeType.SLASH

                with(ItemLibrary.Metal.steel) {
                    InteractionHand.MAIN_HAND += claw.stack
                    InteractionHand.OFF_HAND += defender.stack
                    RSMCEquipmentSlot.FEET += boots.stack
                    RSMCEquipmentSlot.LEGS += platelegs.stack
                    RSMCEquipmentSlot.CHEST += chainmail.stack
                    RSMCEquipmentSlot.HEAD += helmet.stack
                }

                basicDrops(drops)

                drop("clue.hard", 1 / 128.0)
            }
            val name = e.registryName!!.m_135815_()
            set(name, builder.getVariant(name, listOf(e)))
        }
        drops {
            primary {
                weighted(listOf(ItemLibrary.smallBones.get().getItem(4.5, EntityType.f_20531_, Color(63, 63, 63).rgb).drops(2), Items.f_42583_.drops()), 1f)
            }
            secondary {
                with(ItemLibrary.Metal) {
                    weighted(iron.helmet, 4f)
                    weighted(steel.mace, 3f)
                    weighted(steel.dagger, 2f)
                    weighted(iron.sword, 1f)
                    weighted(iron.shield, 1f)
                    weighted(steel.hatchet, 1f)
                    weighted(steel.arrow.drops(5, 8), 11f)
                    weighted(black.arrow.drops(5), 2f)
                    weighted(adamant.arrow, 3f)
                }

                with(ItemLibrary.Rune) {
                    weighted(air.rune.drops(8, 26), 7f)
                    weighted(body.rune.drops(6, 12), 7f)
                    weighted(chaos.rune.drops(8), 1f)
                    weighted(cosmic.rune.drops(4), 1f)
                    weighted(fire.rune.drops(14), 1f)
                    weighted(mind.rune.drops(10), 5f)
                    weighted(nature.rune.drops(12), 1f)
                }

                with(ItemLibrary.Ore) {
                    weighted(iron.getSpirits(), 2f)
                    weighted(coal.getSpirits(), 2f)
                }


                weighted(ItemLibrary.coin.drops(2, 70), 141f)
                with(BuiltinDropTables) {
                    weighted("mob.grimyHerbs", 55f)
                    weighted("mob.gems", 1f)
                    weighted("mob.undead", 1f)
                }

                weighted(ItemLibrary.herbicide.get().drops(unique = true), 1f)
            }
        }
    }
}
