/*
 * Registers zombie content in three builtin registries: a slayer task, a mob variant with combat
 * stats, and a drop table set. The companion's single BasicDrops("zombie") object ties the variant
 * and the drop tables together. The variant hands it to basicDrops, while the DropTables block
 * fills its primary and secondary tables.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.hostile

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.getSpirits
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.basicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.summoningAndTalisman
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

class Zombie : BuiltinPlugin {
    override fun setup() {
        // The task lists seven entity types, but the variant below covers only the first five, so
        // the last two count for the task without getting these zombie stats or drops.
        SlayerTasks.builtin {
            set("zombies", SlayerTask.singleRating("Zombies", 1.0, 13, Items.f_42583_.stack, listOf(
                EntityType.f_20501_,
                EntityType.f_20562_,
                EntityType.f_20458_,
                EntityType.f_20530_,
                EntityType.f_20502_,
                EntityType.f_20500_,
                EntityType.f_20531_
            ), listOf(
                Combat(10)
            )))
        }

        // Every entity type in this list gets the levels, melee type and drops set in the block.
        MobVariants.builtin {
            "zombie"(listOf(
                EntityType.f_20501_,
                EntityType.f_20562_,
                EntityType.f_20458_,
                EntityType.f_20530_,
                EntityType.f_20502_
            )) {
                level(Skills.CONSTITUTION, 22)
                level(Skills.ATTACK, 8)
                level(Skills.STRENGTH, 9)
                level(Skills.DEFENCE, 10)
                meleeType = MeleeType.SLASH
                // Passes the shared companion object, so this variant draws from the same tables
                // that DropTables.builtin fills further down.
                basicDrops(drops)
                summoningAndTalisman()
                // The chance is 1.0 / 128, about 0.0078, written as a Double division so it is not
                // truncated to zero.
                drop("clue.easy", 1.0 / 128)
            }
        }

        DropTables.builtin {
            // This is the only weighted entry in the primary table. It pairs small bones with the
            // same item used as the slayer task's icon.
            drops.primary {
                listOf(ItemLibrary.smallBones.get().getItem(4.5, EntityType.f_20501_).drops(), Items.f_42583_.drops()).weighted(1f)
            }

            // The secondary weights sum to 256: 28 for equipment and arrows, 23 for runes, 4 for
            // spirits, 142 for coins, 2 for the tinderbox and 57 for the shared tables.
            drops.secondary {
                ItemLibrary.Metal.bronze.helmet.weighted(4f)

                ItemLibrary.Metal.iron.mace.weighted(3f)
                ItemLibrary.Metal.iron.dagger.weighted(2f)
                ItemLibrary.Metal.bronze.sword.weighted(1f)
                ItemLibrary.Metal.bronze.shield.weighted(1f)
                ItemLibrary.Metal.iron.hatchet.weighted(1f)

                ItemLibrary.Metal.iron.arrow.drops(5, 8).weighted(11f)
                ItemLibrary.Metal.steel.arrow.drops(5).weighted(2f)
                ItemLibrary.Metal.mithril.arrow.drops(1).weighted(3f)

                ItemLibrary.Rune.air.rune.drops(4, 13).weighted(7f)
                ItemLibrary.Rune.body.rune.drops(3, 6).weighted(7f)
                ItemLibrary.Rune.chaos.rune.drops(4).weighted(1f)
                ItemLibrary.Rune.cosmic.rune.drops(2).weighted(1f)
                ItemLibrary.Rune.fire.rune.drops(7).weighted(1f)
                ItemLibrary.Rune.mind.rune.drops(5).weighted(5f)
                ItemLibrary.Rune.nature.rune.drops(6).weighted(1f)

                ItemLibrary.Ore.copper.getSpirits().weighted(2f)
                ItemLibrary.Ore.tin.getSpirits().weighted(2f)

                // Coins take 142 of the 256 weight, about 55% if weights are relative.
                ItemLibrary.coin.drops(1, 35).weighted(142f)

                ItemLibrary.tinderbox.get().weighted(2f)

                // References to shared mob drop tables
                "mob.grimyHerbs".weighted(55f)
                "mob.gems".weighted(1f)
                "mob.undead".weighted(1f)
            }
        }
    }

    companion object {
        /**
         * This one instance is shared by the variant setup and the drop tables, so both refer to
         * the "zombie" drops.
         */
        val drops = BasicDrops("zombie")
    }
}
