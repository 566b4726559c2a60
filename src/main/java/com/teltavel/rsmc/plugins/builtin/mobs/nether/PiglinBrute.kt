/*
 * Registers the piglin brute as a builtin mob variant and declares its loot. The setup method
 * first sets the entity's skill levels, slash melee style, mithril armour and greatsword, and
 * passes the companion drop set to basicDrops. It then declares a primary table and a weighted
 * secondary table of bones, equipment, ore spirits, runes, coins, herbs, gems and recycler items.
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
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType

class PiglinBrute : BuiltinPlugin {
    override fun setup() {
        MobVariants.builtin {
            EntityType.PIGLIN_BRUTE {
                level(Skills.CONSTITUTION, 50)
                level(Skills.ATTACK, 30)
                level(Skills.STRENGTH, 30)
                level(Skills.DEFENCE, 30)

                meleeType = MeleeType.SLASH

                val mithril = ItemLibrary.Metal.mithril

                RSMCEquipmentSlot.FEET += mithril.boots.stack
                RSMCEquipmentSlot.LEGS += mithril.platelegs.stack
                RSMCEquipmentSlot.HEAD += mithril.helmet.stack

                InteractionHand.MAIN_HAND += ItemLibrary.Metal.mithril.greatsword.stack

                basicDrops(drops)

                // The rate 0.0078125 equals 1 in 128.
                drop("clue.hard", 0.0078125)
            }
        }

        drops {
            primary {
                // This is the only primary entry, so its weight of 1.0 makes it the sole primary
                // choice.
                ItemLibrary.smallBones.get().getItem(4.5, EntityType.PIGLIN_BRUTE).weighted(1.0f)
            }

            secondary {
                // Each bronze armour item weighs 4 against 1 for each mithril one, so a given
                // bronze piece is four times as likely as a given mithril piece.
                for (i in ItemLibrary.Metal.bronze.armorItems)
                    i.weighted(4.0f)

                for (i in ItemLibrary.Metal.mithril.armorItems)
                    i.weighted(1.0f)

                // The greatsword weights sum to 20, so iron takes half of that share and adamant a
                // tenth.
                ItemLibrary.Metal.iron.greatsword.weighted(10f)
                ItemLibrary.Metal.steel.greatsword.weighted(5f)
                ItemLibrary.Metal.mithril.greatsword.weighted(3f)
                ItemLibrary.Metal.adamant.greatsword.weighted(2f)

                ItemLibrary.Ore.iron.getSpirits().weighted(2f)
                ItemLibrary.Ore.coal.getSpirits().weighted(2f)
                ItemLibrary.Ore.mithril.getSpirits().weighted(1f)

                ItemLibrary.Rune.chaos.rune.drops(8).weighted(1f)
                ItemLibrary.Rune.cosmic.rune.drops(4).weighted(1f)
                ItemLibrary.Rune.nature.rune.drops(12).weighted(1f)
                ItemLibrary.Rune.law.rune.drops(4).weighted(1f)

                // At 45, coins carry the heaviest single weight in the secondary table.
                ItemLibrary.coin.drops(15, 50).weighted(45f)

                "mob.grimyHerbs".weighted(10f)
                "mob.gems".weighted(1f)
                ItemLibrary.recycler.get().drops(announce = true).weighted(1f)
            }
        }
    }

    companion object {
        /**
         * The same instance is handed to basicDrops inside the variant block.
         */
        val drops = BasicDrops("piglin_brute")
    }
}
