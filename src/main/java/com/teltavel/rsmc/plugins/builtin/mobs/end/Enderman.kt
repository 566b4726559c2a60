/*
 * Registers the enderman with the builtin plugin system. setup first adds a monster entry with a
 * Combat(65) requirement. It then gives the Minecraft enderman variant skill levels and extra
 * drops, and finally fills the primary and secondary drop tables. The companion's BasicDrops named
 * "enderman" is handed to basicDrops inside the variant block.
 */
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
                    // The four levels are set inside with(Skills), so CONSTITUTION and the other
                    // names resolve on Skills.
                    level(CONSTITUTION, 55)
                    level(ATTACK, 80)
                    level(STRENGTH, 77)
                    level(DEFENCE, 62)
                }
                basicDrops(drops)
                summoningAndTalisman()
                // 1.0 / 128 gives 0.0078125, since a Double is used instead of integer division.
                drop("clue.hard", 1.0 / 128)
            }
        }
        drops {
            primary {
                // Bones and an ender pearl are wrapped in one list, and that list carries a single
                // weight of 1.
                listOf(
                        ItemLibrary.mediumBones.get().getItem(15.0, EntityType.ENDERMAN).drops(),
                        Items.ENDER_PEARL.drops()
                    ).weighted(1f)
            }
            // The secondary weights add up to 117.25. If entries are drawn in proportion to
            // weight, the 44-coin entry (28) comes up about 24% of the time and the black mask
            // (0.25) about 0.2%.
            secondary {
                ItemLibrary.blackMask.get().drops(announce = true).weighted(0.25f)
                with(ItemLibrary.Metal) {
                    mithril.hatchet.weighted(3f)
                    rune.dagger.weighted(1f)
                    adamant.fullHelmet.weighted(1f)
                    mithril.shield.weighted(1f)
                }
                with(ItemLibrary.Rune.nature.rune) {
                    drops(6).weighted(6f)
                    drops(4).weighted(5f)
                    drops(3).weighted(1f)
                }
                with(ItemLibrary.coin) {
                    drops(44).weighted(28f)
                    drops(132).weighted(12f)
                    drops(440).weighted(1f)
                }
                ItemLibrary.Crop.limpwurt.harvest.weighted(7f)
                with(BuiltinDropTables) {
                    "mob.grimyHerbs".weighted(13f)
                    "mob.herbSeeds".weighted(18f)
                    "mob.cropSeeds".weighted(15f)
                    "mob.gems".weighted(5f)
                }
            }
        }
    }

    companion object {
        /**
         * This is kept in the companion so every setup call reuses the same "enderman" BasicDrops.
         */
        val drops = BasicDrops("enderman")
    }
}
