/*
 * Sets up the magma cube as a built-in monster. setup() first registers it with
 * addMonsterWithTask, then builds and stores a mob variant with its skill levels, defence bonuses,
 * element values, size-based levels and drops, and finally defines primary and secondary drop
 * pools. The variant pulls in the BasicDrops object held in the companion through basicDrops, so
 * that object is shared by every MagmaCube instance.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.nether

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.SizeCheck
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class MagmaCube : BuiltinPlugin {
    companion object {
        val drops = BasicDrops("magma_cube")
    }

    override fun setup() {
        // This item is also the only entry in the primary drop pool below.
        val item = Items.f_42542_
        // Combat(25) is the only task script passed in.
        addMonsterWithTask(
            "magmaCubes",
            "Magma Cubes",
            1.0,
            43,
            MagmaCubeSetupClosure(item),
            MagmaCubeSetupClosure2,
            30,
            listOf(Combat(25))
        )

        // The variant is built for this one entity type and stored under the entity's registry
        // path.
        MobVariants.builtin {
            val entity = EntityType.f_20468_
            val variant = MobVariants.Builder().apply {
                with(Skills) {
                    // These base levels equal the "4" row of the size table below. Each size step
                    // down lowers every level by 5, from 50/57/35/27 at size 8 to 35/42/20/12 at
                    // size 1.
                    level(CONSTITUTION, 45)
                    level(ATTACK, 52)
                    level(STRENGTH, 30)
                    level(DEFENCE, 22)
                }

                with(EquipmentStats) {
                    // All four listed defence styles get the same bonus of 10.
                    bonus(stab.defence, 10)
                    bonus(slash.defence, 10)
                    bonus(crush.defence, 10)
                    bonus(ranged.defence, 10)
                }

                basicDrops(drops)

                // 1.0 / 128 is about 0.0078, so one medium clue per 128 kills on average.
                drop("clue.medium", 1.0 / 128)

                "water" setTo 1.2
                "ice" setTo 1.2
                "fire" setTo 0.0

                // Combat levels per slime size
                "sizeCheck".plusAssign(SizeCheck(
                    mapOf(
                        "8" to mapOf(
                            Skills.CONSTITUTION to 50,
                            Skills.ATTACK to 57,
                            Skills.STRENGTH to 35,
                            Skills.DEFENCE to 27
                        ),
                        "4" to mapOf(
                            Skills.CONSTITUTION to 45,
                            Skills.ATTACK to 52,
                            Skills.STRENGTH to 30,
                            Skills.DEFENCE to 22
                        ),
                        "2" to mapOf(
                            Skills.CONSTITUTION to 40,
                            Skills.ATTACK to 47,
                            Skills.STRENGTH to 25,
                            Skills.DEFENCE to 17
                        ),
                        "1" to mapOf(
                            Skills.CONSTITUTION to 35,
                            Skills.ATTACK to 42,
                            Skills.STRENGTH to 20,
                            Skills.DEFENCE to 12
                        ),
                    )
                ))
            }
            // The `!!` throws if the entity type has no registry name, and this runs before
            // anything is stored.
            val name = entity.registryName!!.m_135815_()
            set(name, variant.getVariant(name, listOf(entity)))
        }

        drops {
            primary {
                // With a single weighted entry, this item comes up on every primary roll.
                Items.f_42542_.weighted(1f)
            }

            secondary {
                // The secondary weights add up to exactly 128, so each weight reads as "n in 128".
                // For example, the 40-coin entry at 24 has a 24/128 share.
                ItemLibrary.Metal.steel.hatchet.weighted(4f)
                ItemLibrary.Metal.steel.fullHelmet.weighted(4f)
                ItemLibrary.Metal.mithril.chainmail.weighted(2f)
                ItemLibrary.Metal.adamant.helmet.weighted(1f)
                ItemLibrary.Metal.steel.boots.weighted(1f)

                (ItemLibrary.elementalStaff.get() as ItemElementalStaff).getItem(ItemLibrary.Wood.common, ItemLibrary.Rune.fire).weighted(3f)

                // Fire runes have two stack sizes, and the larger stack of 60 is half as likely as
                // the stack of 30.
                ItemLibrary.Rune.fire.rune.drops(30).weighted(20f)
                ItemLibrary.Rune.fire.rune.drops(60).weighted(10f)

                ItemLibrary.Rune.chaos.rune.drops(12).weighted(5f)
                ItemLibrary.Rune.death.rune.drops(3).weighted(3f)

                // Together the five coin entries hold 63 of the 128 weight, nearly half of all
                // secondary rolls.
                ItemLibrary.coin.drops(40).weighted(24f)
                ItemLibrary.coin.drops(120).weighted(20f)
                ItemLibrary.coin.drops(200).weighted(10f)
                ItemLibrary.coin.drops(10).weighted(7f)
                ItemLibrary.coin.drops(450).weighted(2f)

                ItemLibrary.Ore.gold.getSpirits().weighted(8f)

                "mob.gems".weighted(3f)

                // At weight 1 this ties with the adamant helmet and steel boots as the rarest
                // entries, and it is the only drop created with announce = true.
                ItemLibrary.recycler.get().drops(announce = true).weighted(1f)
            }
        }
    }
}
