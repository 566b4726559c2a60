package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.DropTables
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
import com.teltavel.rsmc.plugins.builtin.mobs.summoningAndTalisman
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks

import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Skeleton : BuiltinPlugin {
    companion object {
        val drops = BasicDrops("skeleton")
    }

    override fun setup() {
        SlayerTasks.builtin {
            this["skeletons"] =
                SlayerTask.singleRating(
                    "Skeletons",
                    1.0,
                    21,
                    ItemLibrary.commonBones,
                    listOf(EntityType.f_20524_, EntityType.f_20481_, EntityType.f_20497_, EntityType.f_20525_),
                    listOf(Combat(15)),
                )
        }
        MobVariants.builtin {
            "skeleton"(
                listOf(
                    EntityType.f_20524_,
                    EntityType.f_20481_
                )
            ) {
                with(Skills) {
                    level(CONSTITUTION, 24)
                    level(DEFENCE, 17)
                    level(RANGED, 17)
                }
                with(EquipmentStats) {
                    bonus(stab.defence, 5)
                    bonus(slash.defence, 5)
                    bonus(crush.defence, -5)
                    bonus(ranged.defence, 5)
                }
                meleeType = MeleeType.SLASH

                RSMCEquipmentSlot.AMMO += ItemLibrary.Metal.iron.bolt.stack
                InteractionHand.MAIN_HAND += ItemLibrary.Metal.iron.crossbow.strung.stack
                InteractionHand.OFF_HAND += ItemLibrary.Leather.polar.buckler.stack

                basicDrops(drops)

                summoningAndTalisman()

                drop("clue.easy", 1.0 / 128.0)
            }
        }
        DropTables.builtin {
            drops.primary {
                val remains = ItemLibrary.smallBones.get()
                weighted(remains.getItem(4.5, EntityType.f_20524_), 1f)
            }
            drops.secondary {
                with(ItemLibrary.Metal) {
                    // Arrows
                    weighted(bronze.arrow.drops(2, 5), 11f)
                    weighted(iron.arrow.drops(12), 6f)
                    weighted(steel.arrow.drops(1), 1f)
                    // Weapons
                    weighted(iron.dagger, 6f)
                    weighted(iron.sword, 4f)
                    weighted(iron.hatchet, 2f)
                    weighted(iron.scimitar, 1f)
                    weighted(iron.helmet, 6f)
                    weighted(bronze.bar, 5f)
                }
                // Runes / talismans
                with(ItemLibrary.Rune) {
                    weighted(air.rune.drops(12, 15), 5f)
                    weighted(water.rune.drops(9), 3f)
                    weighted(earth.rune.drops(3), 2f)
                    weighted(fire.rune.drops(3), 2f)
                    weighted(chaos.rune.drops(3, 5), 5f)
                    weighted(cosmic.rune.drops(2), 1f)
                    weighted(nature.rune.drops(3), 1f)
                    weighted(law.rune.drops(2), 2f)
                    weighted(fire.talisman, 2f)
                }
                // Coins
                weighted(ItemLibrary.coin.drops(1, 65), 144f)
                weighted(ItemLibrary.Ore.iron.getSpirits(), 1f)
                weighted(Items.f_42405_, 1f)
                with(BuiltinDropTables) {
                    // Grimy herbs
                    weighted("mob.grimyHerbs", 41f)
                    // Gems
                    weighted("mob.gems", 3f)
                    weighted("mob.undead", 1f)
                }
            }
        }
    }
}
