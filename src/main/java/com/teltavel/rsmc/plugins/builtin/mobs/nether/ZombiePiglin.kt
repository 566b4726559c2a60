/*
 * Registers a mob variant for one entity type with combat levels, a slash melee style, a full
 * steel equipment set and drops, then fills the primary and secondary drop tables of the
 * companion's BasicDrops. The shared state is that companion drops object: the variant builder
 * links to it through basicDrops, and the later drops block fills its tables. The variant is
 * stored under a name taken from the entity type's registry name.
 */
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
        /**
         * The builder's basicDrops call and the drops block in setup both use this one
         * "zombie_piglin" instance, so they refer to the same tables.
         */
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

                // The with block makes the steel tier the receiver, so claw, defender and the
                // armour names resolve to its members, and each += puts a stack in a hand or
                // equipment slot.
                with(ItemLibrary.Metal.steel) {
                    InteractionHand.MAIN_HAND += claw.stack
                    InteractionHand.OFF_HAND += defender.stack
                    RSMCEquipmentSlot.FEET += boots.stack
                    RSMCEquipmentSlot.LEGS += platelegs.stack
                    RSMCEquipmentSlot.CHEST += chainmail.stack
                    RSMCEquipmentSlot.HEAD += helmet.stack
                }

                basicDrops(drops)

                // The .0 keeps the division in floating point, giving about 0.0078, whereas
                // integer 1 / 128 would be 0.
                drop("clue.hard", 1 / 128.0)
            }
            // The !! throws a NullPointerException if the entity type has no registry name, which
            // stops setup before set is called.
            val name = e.registryName!!.m_135815_()
            set(name, builder.getVariant(name, listOf(e)))
        }
        drops {
            primary {
                // Both primary entries sit in one list that carries a single weight.
                listOf(ItemLibrary.smallBones.get().getItem(4.5, EntityType.f_20531_, Color(63, 63, 63).rgb).drops(2), Items.f_42583_.drops()).weighted(1f)
            }
            secondary {
                with(ItemLibrary.Metal) {
                    iron.helmet.weighted(4f)
                    steel.mace.weighted(3f)
                    steel.dagger.weighted(2f)
                    iron.sword.weighted(1f)
                    iron.shield.weighted(1f)
                    steel.hatchet.weighted(1f)
                    steel.arrow.drops(5, 8).weighted(11f)
                    black.arrow.drops(5).weighted(2f)
                    adamant.arrow.weighted(3f)
                }

                with(ItemLibrary.Rune) {
                    air.rune.drops(8, 26).weighted(7f)
                    body.rune.drops(6, 12).weighted(7f)
                    chaos.rune.drops(8).weighted(1f)
                    cosmic.rune.drops(4).weighted(1f)
                    fire.rune.drops(14).weighted(1f)
                    mind.rune.drops(10).weighted(5f)
                    nature.rune.drops(12).weighted(1f)
                }

                with(ItemLibrary.Ore) {
                    iron.getSpirits().weighted(2f)
                    coal.getSpirits().weighted(2f)
                }


                // Coins have the largest weight in the secondary table, 141, against 55 for grimy
                // herbs and 11 for the steel arrows.
                ItemLibrary.coin.drops(2, 70).weighted(141f)
                // The string keys name shared tables, and the BuiltinDropTables scope lets them
                // take a weight.
                with(BuiltinDropTables) {
                    "mob.grimyHerbs".weighted(55f)
                    "mob.gems".weighted(1f)
                    "mob.undead".weighted(1f)
                }

                // Among all these entries, only herbicide is passed announce = true.
                ItemLibrary.herbicide.get().drops(announce = true).weighted(1f)
            }
        }
    }
}
