/*
 * Registers the piglin as a built-in mob with Constitution, Ranged and Defence levels, a mithril
 * throwing knife and a full highland leather kit, then attaches the companion drop object and a
 * hard-clue chance. setup then fills primary and secondary drop pools.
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
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType

class Piglin : BuiltinPlugin {
    companion object {
        /**
         * Held in the companion, so every Piglin plugin instance shares this one drop object, and
         * setup both attaches it and fills it.
         */
        val drops = BasicDrops("piglin")
    }

    override fun setup() {
        MobVariants.builtin {
            EntityType.PIGLIN {
                level(Skills.CONSTITUTION, 50)
                level(Skills.RANGED, 30)
                level(Skills.DEFENCE, 30)

                InteractionHand.MAIN_HAND += ItemLibrary.Metal.mithril.throwingKnife.stack
                // Inside apply, boots, legs, chest, cowl and buckler resolve against the highland
                // leather set, so all five pieces come from the same tier.
                ItemLibrary.Leather.highland.apply {
                    RSMCEquipmentSlot.FEET += boots.stack
                    RSMCEquipmentSlot.LEGS += legs.stack
                    RSMCEquipmentSlot.CHEST += chest.stack
                    RSMCEquipmentSlot.HEAD += cowl.stack
                    InteractionHand.OFF_HAND += buckler.stack
                }

                basicDrops(drops)
                // 1 in 128 chance of a hard clue
                drop("clue.hard", 1.0 / 128)
            }
        }

        drops {
            primary {
                // With one entry in the primary pool, small bones are the only primary outcome.
                ItemLibrary.smallBones.get().getItem(4.5, EntityType.PIGLIN).weighted(1F)
            }
            secondary {
                // Weights compare only against other secondary entries: each common leather piece
                // (5) is five times as likely as each highland piece (1).
                ItemLibrary.Leather.common.armorItems.forEach { it.weighted(5F) }
                ItemLibrary.Leather.highland.armorItems.forEach { it.weighted(1F) }
                ItemLibrary.Metal.iron.throwingKnife.drops(5, 15).weighted(10F)
                ItemLibrary.Metal.steel.throwingKnife.drops(5, 10).weighted(5F)
                ItemLibrary.Metal.mithril.throwingKnife.drops(2, 5).weighted(3F)
                ItemLibrary.Metal.adamant.throwingKnife.drops(1, 3).weighted(2F)
                ItemLibrary.Ore.iron.getSpirits().weighted(2F)
                ItemLibrary.Ore.coal.getSpirits().weighted(2F)
                ItemLibrary.Ore.mithril.getSpirits().weighted(1F)
                ItemLibrary.Rune.chaos.rune.drops(8).weighted(1F)
                ItemLibrary.Rune.cosmic.rune.drops(4).weighted(1F)
                ItemLibrary.Rune.nature.rune.drops(12).weighted(1F)
                ItemLibrary.Rune.law.rune.drops(4).weighted(1F)
                // At 45, coins outweigh every other secondary entry.
                ItemLibrary.coin.drops(15, 50).weighted(45F)
                "mob.grimyHerbs".weighted(10F)
                "mob.gems".weighted(1F)
                ItemLibrary.recycler.get().drops(announce = true).weighted(1F)
            }
        }
    }
}
