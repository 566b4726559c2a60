package com.teltavel.rsmc.plugins.builtin.mobs.nether

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.getStack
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

                plusAssign(RSMCEquipmentSlot.FEET, mithril.boots.getStack())
                plusAssign(RSMCEquipmentSlot.LEGS, mithril.platelegs.getStack())
                plusAssign(RSMCEquipmentSlot.HEAD, mithril.helmet.getStack())

                plusAssign(InteractionHand.MAIN_HAND, ItemLibrary.Metal.mithril.greatsword.getStack())

                basicDrops(drops)

                drop("clue.hard", 0.0078125)
            }
        }

        drops {
            primary {
                weighted(ItemLibrary.smallBones.get().getItem(4.5, EntityType.PIGLIN_BRUTE), 1.0f)
            }

            secondary {
                for (i in ItemLibrary.Metal.bronze.armorItems)
                    weighted(i, 4.0f)

                for (i in ItemLibrary.Metal.mithril.armorItems)
                    weighted(i, 1.0f)

                weighted(ItemLibrary.Metal.iron.greatsword, 10f)
                weighted(ItemLibrary.Metal.steel.greatsword, 5f)
                weighted(ItemLibrary.Metal.mithril.greatsword, 3f)
                weighted(ItemLibrary.Metal.adamant.greatsword, 2f)

                weighted(ItemLibrary.Ore.iron.getSpirits(), 2f)
                weighted(ItemLibrary.Ore.coal.getSpirits(), 2f)
                weighted(ItemLibrary.Ore.mithril.getSpirits(), 1f)

                weighted(ItemLibrary.Rune.chaos.rune.drops(8), 1f)
                weighted(ItemLibrary.Rune.cosmic.rune.drops(4), 1f)
                weighted(ItemLibrary.Rune.nature.rune.drops(12), 1f)
                weighted(ItemLibrary.Rune.law.rune.drops(4), 1f)

                weighted(ItemLibrary.coin.drops(15, 50), 45f)

                weighted("mob.grimyHerbs", 10f)
                weighted("mob.gems", 1f)
                weighted(ItemLibrary.recycler.get().drops(unique = true), 1f)
            }
        }
    }

    companion object {
        val drops = BasicDrops("piglin_brute")
    }
}
