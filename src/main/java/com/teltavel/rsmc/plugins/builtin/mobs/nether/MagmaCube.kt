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
        val item = Items.f_42542_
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

        MobVariants.builtin {
            val entity = EntityType.f_20468_
            val variant = MobVariants.Builder().apply {
                with(Skills) {
                    level(CONSTITUTION, 45)
                    level(ATTACK, 52)
                    level(STRENGTH, 30)
                    level(DEFENCE, 22)
                }

                with(EquipmentStats) {
                    bonus(stab.defence, 10)
                    bonus(slash.defence, 10)
                    bonus(crush.defence, 10)
                    bonus(ranged.defence, 10)
                }

                basicDrops(drops)

                drop("clue.medium", 1.0 / 128)

                setTo("water", 1.2)
                setTo("ice", 1.2)
                setTo("fire", 0.0)

                // Combat levels per slime size
                plusAssign("sizeCheck", SizeCheck(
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
            val name = entity.registryName!!.m_135815_()
            set(name, variant.getVariant(name, listOf(entity)))
        }

        drops {
            primary {
                weighted(Items.f_42542_, 1f)
            }

            secondary {
                weighted(ItemLibrary.Metal.steel.hatchet, 4f)
                weighted(ItemLibrary.Metal.steel.fullHelmet, 4f)
                weighted(ItemLibrary.Metal.mithril.chainmail, 2f)
                weighted(ItemLibrary.Metal.adamant.helmet, 1f)
                weighted(ItemLibrary.Metal.steel.boots, 1f)

                weighted((ItemLibrary.elementalStaff.get() as ItemElementalStaff).getItem(ItemLibrary.Wood.common, ItemLibrary.Rune.fire), 3f)

                weighted(ItemLibrary.Rune.fire.rune.drops(30), 20f)
                weighted(ItemLibrary.Rune.fire.rune.drops(60), 10f)

                weighted(ItemLibrary.Rune.chaos.rune.drops(12), 5f)
                weighted(ItemLibrary.Rune.death.rune.drops(3), 3f)

                weighted(ItemLibrary.coin.drops(40), 24f)
                weighted(ItemLibrary.coin.drops(120), 20f)
                weighted(ItemLibrary.coin.drops(200), 10f)
                weighted(ItemLibrary.coin.drops(10), 7f)
                weighted(ItemLibrary.coin.drops(450), 2f)

                weighted(ItemLibrary.Ore.gold.getSpirits(), 8f)

                weighted("mob.gems", 3f)

                weighted(ItemLibrary.recycler.get().drops(damaged = true), 1f)
            }
        }
    }
}
