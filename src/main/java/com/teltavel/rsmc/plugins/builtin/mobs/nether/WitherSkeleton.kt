/*
 * Sets up one builtin mob as a plugin: setup() gives the variant for EntityType f_20497_ skill
 * levels, equipment bonuses, a slash melee type, red-trimmed black gear and drop rules, then fills
 * a drop table. The variant and the drops block below share the companion's BasicDrops object, so
 * the table named "wither_skeleton" is both referenced and filled in this one method.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.applyDecoration
import com.teltavel.rsmc.item.stack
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
        /**
         * Held in the companion so there is one table per class, shared by the variant and the
         * drops block.
         */
        val drops = BasicDrops("wither_skeleton")
    }

    // Gives the item a red trim
    private fun ItemStack.trimmed() = apply {
        // Because apply returns the receiver, the trimmed stack itself is what each slot below
        // receives.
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
                // A negative bonus lowers the stat, so of stab 9, slash 11 and crush -2, crush is
                // the weakest melee defence.
                bonus(EquipmentStats.crush.defence, -2)
                bonus(EquipmentStats.magic.defence, 1)
                bonus(EquipmentStats.ranged.defence, 4)
                bonus(EquipmentStats.powerMelee, 14)
                meleeType = MeleeType.SLASH

                // Inside run, boots, helmet and the rest resolve to the black metal set; each +=
                // puts one trimmed stack in that armour slot or hand.
                ItemLibrary.Metal.black.run {
                    RSMCEquipmentSlot.FEET += boots.stack.trimmed()
                    RSMCEquipmentSlot.LEGS += platelegs.stack.trimmed()
                    RSMCEquipmentSlot.CHEST += chestplate.stack.trimmed()
                    RSMCEquipmentSlot.HEAD += helmet.stack.trimmed()
                    InteractionHand.MAIN_HAND += scimitar.stack.trimmed()
                    InteractionHand.OFF_HAND += shield.stack.trimmed()
                }

                basicDrops(drops)
                // Written as 1 / 128.0 so the chance is a double; integer 1 / 128 would be 0.
                drop("clue.hard", 1 / 128.0)
            }
        }

        drops {
            primary {
                // The only primary entry, with its own colour packed as an RGB int.
                ItemLibrary.smallBones.get().getItem(4.5, EntityType.f_20497_, Color(63, 63, 63).rgb).weighted(1f)
            }
            secondary {
                ItemLibrary.Metal.run {
                    // Amounts are given as one number or as two.
                    iron.arrow.drops(2, 5).weighted(11f)
                    steel.arrow.drops(12).weighted(6f)
                    black.arrow.drops(1).weighted(1f)

                    black.dagger.weighted(6f)
                    black.sword.weighted(4f)
                    black.hatchet.weighted(2f)
                    black.scimitar.weighted(1f)
                    black.helmet.weighted(6f)
                    black.bar.weighted(5f)
                }

                ItemLibrary.Rune.run {
                    air.rune.drops(12, 15).weighted(2f)
                    water.rune.drops(9).weighted(1f)
                    earth.rune.drops(3).weighted(1f)
                    fire.rune.drops(3).weighted(5f)
                    chaos.rune.drops(3, 5).weighted(2f)
                    cosmic.rune.drops(2).weighted(2f)
                    nature.rune.drops(3).weighted(3f)
                    law.rune.drops(2).weighted(5f)

                    chaos.talisman.weighted(2f)
                }

                // The secondary weights add up to 256, so if picks are proportional, coins come up
                // 144 times in 256.
                ItemLibrary.coin.drops(2, 130).weighted(144f)
                ItemLibrary.Ore.coal.getSpirits(2).weighted(1f)

                "mob.grimyHerbs".weighted(41f)
                "mob.gems".weighted(3f)
                "mob.undead".weighted(1f)

                // Weight 1 of 256, with announce set.
                ItemLibrary.bonecrusher.get().drops(announce = true).weighted(1f)
            }
        }
    }
}
