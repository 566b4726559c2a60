package com.teltavel.rsmc.plugins.builtin.mobs.end

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.BuiltinDropTables
import com.teltavel.rsmc.plugins.builtin.mobs.addMonsterWithTask
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.summoningAndTalisman
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Enderman : BuiltinPlugin {
    override fun setup() {
        addMonsterWithTask(
            "endermen",
            "Endermen",
            1.0,
            80,
            Items.ENDER_PEARL::stack,
            { EntityType.ENDERMAN },
            58,
            listOf(
                Combat(65)
            )
        )
        MobVariants.builtin {
            EntityType.ENDERMAN {
                with(Skills) {
                    level(CONSTITUTION, 55)
                    level(ATTACK, 80)
                    level(STRENGTH, 77)
                    level(DEFENCE, 62)
                }
                basicDrops(drops)
                summoningAndTalisman()
                drop("clue.hard", 1.0 / 128)
            }
        }
        drops {
            primary {
                weighted(
                    listOf(
                        ItemLibrary.mediumBones.get().getItem(15.0, EntityType.ENDERMAN).drops(),
                        Items.ENDER_PEARL.drops()
                    ),
                    1f
                )
            }
            secondary {
                weighted(ItemLibrary.blackMask.get().drops(rare = true), 0.25f)
                with(ItemLibrary.Metal) {
                    weighted(mithril.hatchet, 3f)
                    weighted(rune.dagger, 1f)
                    weighted(adamant.fullHelmet, 1f)
                    weighted(mithril.shield, 1f)
                }
                with(ItemLibrary.Rune.nature.rune) {
                    weighted(drops(6), 6f)
                    weighted(drops(4), 5f)
                    weighted(drops(3), 1f)
                }
                with(ItemLibrary.coin) {
                    weighted(drops(44), 28f)
                    weighted(drops(132), 12f)
                    weighted(drops(440), 1f)
                }
                weighted(ItemLibrary.Crop.limpwurt.harvest, 7f)
                with(BuiltinDropTables) {
                    weighted("mob.grimyHerbs", 13f)
                    weighted("mob.herbSeeds", 18f)
                    weighted("mob.cropSeeds", 15f)
                    weighted("mob.gems", 5f)
                }
            }
        }
    }

    companion object {
        val drops = BasicDrops("enderman")
    }
}
