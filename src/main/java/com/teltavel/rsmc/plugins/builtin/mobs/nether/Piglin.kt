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
        val drops = BasicDrops("piglin")
    }

    override fun setup() {
        MobVariants.builtin {
            EntityType.PIGLIN {
                level(Skills.CONSTITUTION, 50)
                level(Skills.RANGED, 30)
                level(Skills.DEFENCE, 30)

                InteractionHand.MAIN_HAND += ItemLibrary.Metal.mithril.throwingKnife.stack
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
                weighted(ItemLibrary.smallBones.get().getItem(4.5, EntityType.PIGLIN), 1F)
            }
            secondary {
                ItemLibrary.Leather.common.armorItems.forEach { weighted(it, 5F) }
                ItemLibrary.Leather.highland.armorItems.forEach { weighted(it, 1F) }
                weighted(ItemLibrary.Metal.iron.throwingKnife.drops(5, 15), 10F)
                weighted(ItemLibrary.Metal.steel.throwingKnife.drops(5, 10), 5F)
                weighted(ItemLibrary.Metal.mithril.throwingKnife.drops(2, 5), 3F)
                weighted(ItemLibrary.Metal.adamant.throwingKnife.drops(1, 3), 2F)
                weighted(ItemLibrary.Ore.iron.getSpirits(), 2F)
                weighted(ItemLibrary.Ore.coal.getSpirits(), 2F)
                weighted(ItemLibrary.Ore.mithril.getSpirits(), 1F)
                weighted(ItemLibrary.Rune.chaos.rune.drops(8), 1F)
                weighted(ItemLibrary.Rune.cosmic.rune.drops(4), 1F)
                weighted(ItemLibrary.Rune.nature.rune.drops(12), 1F)
                weighted(ItemLibrary.Rune.law.rune.drops(4), 1F)
                weighted(ItemLibrary.coin.drops(15, 50), 45F)
                weighted("mob.grimyHerbs", 10F)
                weighted("mob.gems", 1F)
                weighted(ItemLibrary.recycler.get().drops(unique = true), 1F)
            }
        }
    }
}
