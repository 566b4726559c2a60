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
                basicDrops(drops)
                summoningAndTalisman()
                drop("clue.easy", 1.0 / 128)
            }
        }

        DropTables.builtin {
            drops.primary {
                weighted(listOf(ItemLibrary.smallBones.get().getItem(4.5, EntityType.f_20501_).drops(), Items.f_42583_.drops()), 1f)
            }

            drops.secondary {
                weighted(ItemLibrary.Metal.bronze.helmet, 4f)

                weighted(ItemLibrary.Metal.iron.mace, 3f)
                weighted(ItemLibrary.Metal.iron.dagger, 2f)
                weighted(ItemLibrary.Metal.bronze.sword, 1f)
                weighted(ItemLibrary.Metal.bronze.shield, 1f)
                weighted(ItemLibrary.Metal.iron.hatchet, 1f)

                weighted(ItemLibrary.Metal.iron.arrow.drops(5, 8), 11f)
                weighted(ItemLibrary.Metal.steel.arrow.drops(5), 2f)
                weighted(ItemLibrary.Metal.mithril.arrow.drops(1), 3f)

                weighted(ItemLibrary.Rune.air.rune.drops(4, 13), 7f)
                weighted(ItemLibrary.Rune.body.rune.drops(3, 6), 7f)
                weighted(ItemLibrary.Rune.chaos.rune.drops(4), 1f)
                weighted(ItemLibrary.Rune.cosmic.rune.drops(2), 1f)
                weighted(ItemLibrary.Rune.fire.rune.drops(7), 1f)
                weighted(ItemLibrary.Rune.mind.rune.drops(5), 5f)
                weighted(ItemLibrary.Rune.nature.rune.drops(6), 1f)

                weighted(ItemLibrary.Ore.copper.getSpirits(), 2f)
                weighted(ItemLibrary.Ore.tin.getSpirits(), 2f)

                weighted(ItemLibrary.coin.drops(1, 35), 142f)

                weighted(ItemLibrary.tinderbox.get(), 2f)

                // References to shared mob drop tables
                weighted("mob.grimyHerbs", 55f)
                weighted("mob.gems", 1f)
                weighted("mob.undead", 1f)
            }
        }
    }

    companion object {
        val drops = BasicDrops("zombie")
    }
}
