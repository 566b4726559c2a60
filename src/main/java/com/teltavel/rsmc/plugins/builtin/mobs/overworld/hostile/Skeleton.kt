/*
 * Sets up skeletons for the mod in setup(): a slayer task, a "skeleton" mob variant with its
 * combat stats, gear and drops, and the contents of that variant's drop tables. The companion
 * `drops` object links the parts: the variant attaches it through basicDrops(drops), and the
 * DropTables block fills in its primary and secondary tables. All three registrations run in one
 * setup() call, each inside a builtin block of its registry.
 */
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
            // The task lists four entity types, but the variant below applies only to the first
            // two of them.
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
                    // These are flat levels for the variant, set through Skills' members inside
                    // the with block.
                    level(CONSTITUTION, 24)
                    level(DEFENCE, 17)
                    level(RANGED, 17)
                }
                with(EquipmentStats) {
                    bonus(stab.defence, 5)
                    bonus(slash.defence, 5)
                    // Crush is the only negative defence bonus here, so crush attacks meet lower
                    // defence than stab, slash or ranged.
                    bonus(crush.defence, -5)
                    bonus(ranged.defence, 5)
                }
                meleeType = MeleeType.SLASH

                // Gear is added slot by slot with +=: iron bolts as ammo, a strung iron crossbow
                // in the main hand and a polar buckler in the off hand.
                RSMCEquipmentSlot.AMMO += ItemLibrary.Metal.iron.bolt.stack
                InteractionHand.MAIN_HAND += ItemLibrary.Metal.iron.crossbow.strung.stack
                InteractionHand.OFF_HAND += ItemLibrary.Leather.polar.buckler.stack

                basicDrops(drops)

                summoningAndTalisman()

                // This is a separate easy clue drop with a chance of 1 in 128.
                drop("clue.easy", 1.0 / 128.0)
            }
        }
        DropTables.builtin {
            drops.primary {
                val remains = ItemLibrary.smallBones.get()
                remains.getItem(4.5, EntityType.f_20524_).weighted(1f)
            }
            // The secondary weights add up to 256: 42 for arrows, weapons and the bar, 23 for
            // runes and the talisman, 144 for coins, 1 each for the two single items, and 45 for
            // the named tables. Coins therefore take 144 of the 256.
            drops.secondary {
                with(ItemLibrary.Metal) {
                    // Arrows
                    bronze.arrow.drops(2, 5).weighted(11f)
                    iron.arrow.drops(12).weighted(6f)
                    steel.arrow.drops(1).weighted(1f)
                    // Weapons
                    iron.dagger.weighted(6f)
                    iron.sword.weighted(4f)
                    iron.hatchet.weighted(2f)
                    iron.scimitar.weighted(1f)
                    iron.helmet.weighted(6f)
                    bronze.bar.weighted(5f)
                }
                // Runes / talismans
                with(ItemLibrary.Rune) {
                    air.rune.drops(12, 15).weighted(5f)
                    water.rune.drops(9).weighted(3f)
                    earth.rune.drops(3).weighted(2f)
                    fire.rune.drops(3).weighted(2f)
                    chaos.rune.drops(3, 5).weighted(5f)
                    cosmic.rune.drops(2).weighted(1f)
                    nature.rune.drops(3).weighted(1f)
                    law.rune.drops(2).weighted(2f)
                    fire.talisman.weighted(2f)
                }
                // Coins
                ItemLibrary.coin.drops(1, 65).weighted(144f)
                ItemLibrary.Ore.iron.getSpirits().weighted(1f)
                Items.f_42405_.weighted(1f)
                // These named tables are referenced by string key inside BuiltinDropTables, with
                // 41, 3 and 1 of the weight.
                with(BuiltinDropTables) {
                    // Grimy herbs
                    "mob.grimyHerbs".weighted(41f)
                    // Gems
                    "mob.gems".weighted(3f)
                    "mob.undead".weighted(1f)
                }
            }
        }
    }
}
