package com.teltavel.rsmc.plugins.builtin.mobs.nether

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.applyDecoration
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType

import java.awt.Color

import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.ItemStack

class WitherSkeleton : BuiltinPlugin {
    companion object {
        val drops = BasicDrops("wither_skeleton")
    }

    // Gives the item a red trim
    private fun ItemStack.trimmed() = apply {
        applyDecoration(DecorationLayer.TRIM, 0xFF0000)
    }

    override fun setup() {
        MobVariants.builtin {
            EntityType.f_20497_ {
                level(Skills.CONSTITUTION, 59)
                level(Skills.ATTACK, 32)
                level(Skills.STRENGTH, 35)
                level(Skills.DEFENCE, 36)
                bonus(Skills.ATTACK, 15)
                bonus(EquipmentStats.stab.defence, 9)
                bonus(EquipmentStats.slash.defence, 11)
                bonus(EquipmentStats.crush.defence, -2)
                bonus(EquipmentStats.magic.defence, 1)
                bonus(EquipmentStats.ranged.defence, 4)
                bonus(EquipmentStats.powerMelee, 14)
                meleeType = MeleeType.SLASH

                ItemLibrary.Metal.black.run {
                    plusAssign(RSMCEquipmentSlot.FEET, getStack(boots).trimmed())
                    plusAssign(RSMCEquipmentSlot.LEGS, getStack(platelegs).trimmed())
                    plusAssign(RSMCEquipmentSlot.CHEST, getStack(chestplate).trimmed())
                    plusAssign(RSMCEquipmentSlot.HEAD, getStack(helmet).trimmed())
                    plusAssign(InteractionHand.MAIN_HAND, getStack(scimitar).trimmed())
                    plusAssign(InteractionHand.OFF_HAND, getStack(shield).trimmed())
                }

                basicDrops(drops)
                drop("clue.hard", 1 / 128.0)
            }
        }

        drops {
            primary {
                weighted(
                    ItemLibrary.smallBones.get().getItem(4.5, EntityType.f_20497_, Color(63, 63, 63).rgb),
                    1f)
            }
            secondary {
                ItemLibrary.Metal.run {
                    weighted(iron.arrow.drops(2, 5), 11f)
                    weighted(steel.arrow.drops(12), 6f)
                    weighted(black.arrow.drops(1), 1f)

                    weighted(black.dagger, 6f)
                    weighted(black.sword, 4f)
                    weighted(black.hatchet, 2f)
                    weighted(black.scimitar, 1f)
                    weighted(black.helmet, 6f)
                    weighted(black.bar, 5f)
                }

                ItemLibrary.Rune.run {
                    weighted(air.rune.drops(12, 15), 2f)
                    weighted(water.rune.drops(9), 1f)
                    weighted(earth.rune.drops(3), 1f)
                    weighted(fire.rune.drops(3), 5f)
                    weighted(chaos.rune.drops(3, 5), 2f)
                    weighted(cosmic.rune.drops(2), 2f)
                    weighted(nature.rune.drops(3), 3f)
                    weighted(law.rune.drops(2), 5f)

                    weighted(chaos.talisman, 2f)
                }

                weighted(ItemLibrary.coin.drops(2, 130), 144f)
                weighted(ItemLibrary.Ore.coal.getSpirits(2), 1f)

                weighted("mob.grimyHerbs", 41f)
                weighted("mob.gems", 3f)
                weighted("mob.undead", 1f)

                weighted(ItemLibrary.bonecrusher.get().drops(unique = true), 1f)
            }
        }
    }
}
